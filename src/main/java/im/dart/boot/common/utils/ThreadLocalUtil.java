/*
 * Keeps a per-thread key-value map that is not passed on to child threads.
 */
package im.dart.boot.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 线程内键值存储
 */
public class ThreadLocalUtil {

    /**
     * withInitial gives each thread its own empty HashMap on first access, so no thread ever sees
     * another thread's map.
     */
    private static final ThreadLocal<Map<String, Object>> LOCAL = ThreadLocal.withInitial(HashMap::new);

    /**
     * 取值, 无则null
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        return (T) LOCAL.get().get(key);
    }

    /**
     * 存值
     */
    public static void set(String key, Object value) {
        LOCAL.get().put(key, value);
    }
}
