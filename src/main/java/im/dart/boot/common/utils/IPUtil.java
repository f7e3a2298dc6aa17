/*
 * Resolves three fixed hostnames and prints each address next to RegexUtil's IPv4 verdict, so its
 * output depends on live DNS.
 */
package im.dart.boot.common.utils;

import java.net.InetAddress;

/**
 * 解析域名并检查是否为IPv4地址.
 */
public class IPUtil {

    public static void test() {
        // getByName throws the checked UnknownHostException; one failed lookup ends the lambda and
        // skips the remaining hosts.
        Runner.safeRun(()->{

            String ip1 = InetAddress.getByName("www.youtube.com").getHostAddress();
            System.out.println(ip1+" : "+RegexUtil.isIPv4(ip1));

            String ip2 = InetAddress.getByName("host.example").getHostAddress();
            System.out.println(ip2+" : "+RegexUtil.isIPv4(ip2));

            String ip3 = InetAddress.getByName("www.baidu.com").getHostAddress();
            System.out.println(ip3+" : "+RegexUtil.isIPv4(ip3));

        });
    }


}
