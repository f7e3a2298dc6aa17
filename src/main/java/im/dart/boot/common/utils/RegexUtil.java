/*
 * Checks whether a string is a dotted-quad IPv4 address.
 */
package im.dart.boot.common.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtil {

    /**
     * The alternatives cover 250-255, 200-249, 100-199 and 0-99, none with a leading zero, so "01"
     * fails.
     */
    private static final String PART = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final Pattern IPV4 = Pattern.compile("(" + PART + "\\.){3}" + PART);

    /**
     * 是否IPv4地址
     */
    public static boolean isIPv4(String ip) {
        // matches() needs the whole string to fit the pattern, and a null argument throws
        // NullPointerException.
        return IPV4.matcher(ip).matches();
    }
}
