/*
 * Generates increasing long IDs from the clock.
 */
package im.dart.boot.common.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 数据ID生成
 */
public class UUID {

    private static final AtomicLong LAST = new AtomicLong();

    /**
     * 由当前时间生成进程内不重复的正数ID
     */
    public static Long uid() {
        // Multiplying millis by 1000 leaves room for 1000 IDs per millisecond before IDs run ahead
        // of the clock.
        long now = System.currentTimeMillis() * 1000;
        // Taking the maximum keeps IDs strictly increasing even when the clock repeats.
        // updateAndGet retries under contention, so concurrent callers never receive the same
        // value.
        return LAST.updateAndGet(last -> Math.max(last + 1, now));
    }
}
