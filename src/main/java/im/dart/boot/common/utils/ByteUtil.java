/*
 * Reads and writes single bits of a long bitmap.
 */
package im.dart.boot.common.utils;

/**
 * 位图工具, pos 0为最低位
 */
public class ByteUtil {

    /**
     * 设置位图第pos位
     */
    public static long setBitmap(long bitmap, int pos, boolean value) {
        // Example: bitmap 5 (101) with pos 1 set true gives 7, and with pos 0 set false gives 4.
        return value ? bitmap | 1L << pos : bitmap & ~(1L << pos);
    }

    /**
     * 读取位图第pos位
     */
    public static boolean getBitmap(long bitmap, int pos) {
        return (bitmap >>> pos & 1L) == 1L;
    }
}
