/*
 * Builds a single-threaded named executor and a Handler bound to the main looper.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorUtils {

    public static ThreadPoolExecutor newNamedExecutor(String name) {
        // With a core size of 0 and an unbounded queue, tasks queue up and run one at a time on a
        // single thread, which exits after 15 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque(),
            runnable -> {
                Thread thread = new Thread(runnable, name);
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            }
        );
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static Handler mainHandler() {
        // From API 28, createAsync gives a handler whose messages are not held back by synchronous
        // barriers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return HandlerFactory.createHandler(Looper.getMainLooper());
        }
        return new Handler(Looper.getMainLooper());
    }

    public abstract static class HandlerFactory {

        public static Handler createHandler(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
