// Stand-in for the Facebook SDK's FacebookSdk: only its background executor.
package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class FacebookSdk {
    private static ExecutorService executor;

    private FacebookSdk() {
    }

    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "FacebookSdk");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return executor;
    }
}
