/*
 * Tests values for null or emptiness.
 */
package im.dart.boot.common.utils;

import java.util.Collection;

/**
 * 空值检查
 */
public class Checker {

    /**
     * null、空字符串或空集合
     */
    public static boolean isEmpty(Object obj) {
        // Arrays, maps and other types count as non-empty whenever they are non-null, and a string
        // of spaces is non-empty.
        return obj == null
                || obj instanceof CharSequence && ((CharSequence) obj).length() == 0
                || obj instanceof Collection && ((Collection<?>) obj).isEmpty();
    }

    /**
     * 非空
     */
    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * null或0
     */
    public static boolean emptyOrZero(Long num) {
        // The null check runs first and short-circuits, so a null is never unboxed.
        return num == null || num == 0L;
    }
}
