// Stand-in for the statistics SDK's task executor (com.meizu.statsapp.v3.TaskExecutor): one background
// thread that runs the SDK's tasks in the order they are queued.
package com.meizu.statsapp.v3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

class TaskExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "statsapp-task");
            thread.setDaemon(true);
            return thread;
        }
    });

    static void execute(Runnable task) {
        executor.execute(task);
    }
}
