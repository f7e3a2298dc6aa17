/*
 * Checks IPUtil's printed self-test, that Runner absorbs a failed host lookup, and the bounds of
 * RegexUtil's IPv4 check.
 */
package im.dart.boot.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class IPUtilTest {

    @Test
    void printsEachAddressOfStubHostsWithItsCheck() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured through an autoflushing stream, and the finally block restores
        // System.out even if test() throws.
        System.setOut(new PrintStream(printed, true));
        try {
            IPUtil.test();
        } finally {
            System.setOut(out);
        }
        // Each line holds an address followed by its IPv4 check, so the IPv6 loopback prints
        // false. %n matches the platform line separator that println uses.
        assertEquals(String.format("127.0.0.1 : true%n0:0:0:0:0:0:0:1 : false%n127.0.0.2 : true%n"), printed.toString());
    }

    @Test
    void unknownHostIsPrintedNotThrown() {
        // If the lookup throws, safeRun prints the exception instead of rethrowing it.
        assertDoesNotThrow(() -> Runner.safeRun(() -> InetAddress.getByName("missing.example")));
    }

    @Test
    void isIPv4Bounds() {
        assertTrue(RegexUtil.isIPv4("255.0.10.199"));
        // 256 fails because each part allows at most 255, and three parts fail because exactly
        // four are needed.
        assertFalse(RegexUtil.isIPv4("256.1.1.1"));
        assertFalse(RegexUtil.isIPv4("1.2.3"));
    }
}
