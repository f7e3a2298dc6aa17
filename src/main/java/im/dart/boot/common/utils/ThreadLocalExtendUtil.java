/*
 * Keeps a per-thread key-value map. A new thread starts with a copy of the entries held by the
 * thread that created it.
 */
package im.dart.boot.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 可传给子线程的线程内键值存储
 */
public class ThreadLocalExtendUtil {

    /**
     * childValue runs when a child thread is constructed, so only entries set before that point
     * are passed on.
     */
    private static final ThreadLocal<Map<String, Object>> LOCAL = new InheritableThreadLocal<Map<String, Object>>() {
        @Override
        protected Map<String, Object> initialValue() {
            return new HashMap<>();
        }

        @Override
        protected Map<String, Object> childValue(Map<String, Object> parent) {
            // The map is copied, so later writes in either thread stay invisible to the other. The
            // values themselves are shared references.
            return new HashMap<>(parent);
        }
    };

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
        // Storing null keeps the key but maps it to null, which get() returns the same as an
        // absent key.
        LOCAL.get().put(key, value);
    }
}
