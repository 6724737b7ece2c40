/*
 * Runs background tasks on one shared thread pool built when the class loads. Tasks wait in a
 * queue of up to 128 before threads above the core count start. Idle threads, core threads
 * included, exit after 30 seconds, so an unused pool holds no threads.
 */
package app.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.LogUtils;

/**
 * 异步任务调度类，封装线程池
 */
public class AsyncExecutor {

    static {
        LogUtils.buildTag(AsyncExecutor.class);
    }

    // ====== 线程池参数 ======
    // CPU 核心数
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    // 核心线程数，至少 2，最多为 CPU 数 -1 与 4 中的较小值
    private static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    // 最大线程数
    private static final int maxPoolSize = 2 * cpuCount + 1;

    // ====== 自定义 ThreadFactory ======
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Threads are numbered from 1 for the whole life of the pool, so names stay distinct as
        // threads time out and are replaced.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTaskExecutor #" + threadNumber.getAndIncrement());
        }
    };

    // ====== 工作队列 ======
    // 有界队列，容量 128
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    // ====== 真正的线程池 ======
    private static final ThreadPoolExecutor executor;

    static {
        executor = new ThreadPoolExecutor(
                corePoolSize,                 // 核心线程数
                maxPoolSize,                  // 最大线程数
                30L, TimeUnit.SECONDS,        // 空闲线程存活时间
                workQueue,                    // 工作队列
                threadFactory                 // 自定义线程工厂
        );
        // 允许核心线程超时退出
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * 提交异步任务
     *
     * @param task Runnable 任务
     */
    public static void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * 获取线程池实例
     */
    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }
}
