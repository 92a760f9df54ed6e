package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorUtils {

    public static ThreadPoolExecutor newNamedExecutor(String str) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque(),
            (ThreadFactory) runnable -> {
                Thread thread = new Thread(runnable, str);
                thread.setPriority(10);
                return thread;
            }
        );
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static Handler mainHandler() {
        if (Build.VERSION.SDK_INT >= 28) {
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
