/*
 * Runs all data requests on one fixed pool of five threads; extra tasks wait in the pool's
 * unbounded queue.
 */
package sense.support.v1.Tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据请求共用的线程池
 */
public class ThreadPoolUtils {

    private static final ExecutorService Pool = Executors.newFixedThreadPool(5);

    private ThreadPoolUtils() {
    }

    /**
     * 在线程池中执行任务
     *
     * @param runnable
     */
    public static void execute(Runnable runnable) {
        Pool.execute(runnable);
    }
}
