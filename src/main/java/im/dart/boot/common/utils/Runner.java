/*
 * Runs work that may throw checked exceptions, printing any failure instead of passing it on.
 */
package im.dart.boot.common.utils;

/**
 * 安全执行
 */
public class Runner {

    /**
     * 可抛出异常的任务
     */
    public interface Task {
        void run() throws Exception;
    }

    /**
     * 执行任务, 异常打印到标准错误后返回
     */
    public static void safeRun(Task task) {
        try {
            task.run();
        } catch (Exception e) {
            // Only Exception is caught, so an Error still propagates.
            e.printStackTrace();
        }
    }
}
