/*
 * A thread pool sized from the CPU count that queues tasks without limit.
 */
package app.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor extends ThreadPoolExecutor {
    //cpu数
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    //核心线程数
    private static final int corePoolSize = cpuCount+1;
    //最大线程数
    private static final int maxPoolSize = 2*cpuCount+1;
    //空闲线程的存活时长
    private static final long keepAliveTime = 1L;

    public BackgroundExecutor() {
        // An unbounded LinkedBlockingQueue never reports full, so ThreadPoolExecutor queues extra
        // tasks instead of growing past corePoolSize. For example, 4 CPUs give at most 5 threads
        // rather than 9. The 1 ms keep-alive covers only threads above the core count.
        this(corePoolSize,
                maxPoolSize,
                keepAliveTime, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>());
    }

    private BackgroundExecutor(int corePoolSize,
                              int maximumPoolSize,
                              long keepAliveTime,
                              TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit, workQueue);
    }
}
