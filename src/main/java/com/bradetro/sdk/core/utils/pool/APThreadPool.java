/*
 * Runs background work on one shared pool of four threads, built with NetworkClient's thread
 * factory. The executor is a static field set by the first constructor call, so every instance
 * from getInstance shares it. Runnables go straight to the pool. The supplier/consumer form
 * computes a value on a pool thread and then hands it to the consumer through
 * ThreadUtils.postToMain. Task methods skip work while the executor is null.
 */
package com.bradetro.sdk.core.utils.pool;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bradetro.sdk.immersion.util.ThreadUtils;
import com.bradetro.sdk.network.NetworkClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Keep
public class APThreadPool {

    private static final int DEFAULT_POOL_SIZE = 4;

    /**
     * Static, so it belongs to the class and not to an instance; it is assigned only in the
     * constructor and never shut down here.
     */
    private static ExecutorService executorService;

    private static APThreadPool sInstance;

    private APThreadPool() {
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(DEFAULT_POOL_SIZE, new NetworkClient.NetworkThreadFactory());
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static APThreadPool getInstance() {

        if (sInstance == null) {
            synchronized (APThreadPool.class) {
                if (sInstance == null) {
                    sInstance = new APThreadPool();
                }
            }
        }
        return sInstance;
    }


    public void exec(Runnable runnable) {
        if (executorService != null) {
            executorService.execute(runnable);
        }
    }


    public ExecutorService getExecutorService() {
        return executorService;
    }


    /**
     * The Future from submit is dropped, so an exception thrown by the runnable is stored in that
     * Future and not reported, unlike exec.
     */
    public void submit(Runnable runnable) {
        if (executorService != null) {
            executorService.submit(runnable);
        }
    }


    // Computes the result on the pool, then hands it to the consumer through ThreadUtils.
    public <T> void exec(final ResultSupplier<T> supplier, final ResultConsumer<T> consumer) {
        // With no supplier there is nothing to compute, so nothing is scheduled and the consumer
        // is never called.
        if (executorService == null || supplier == null) {
            return;
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                // A supplier that throws gives null here, so the consumer sees the same value for
                // a failure as for a genuine null result.
                final T result = getResult();

                // A null consumer still lets the supplier run for its side effects; only the post
                // is skipped.
                if (consumer == null) {
                    return;
                }

                ThreadUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions from the consumer are printed and swallowed so they do not
                        // escape the posted runnable.
                        try {
                            consumer.onResult(result);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            private T getResult() {
                T result = null;
                try {
                    result = supplier.compute();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }

    public interface ResultSupplier<T> {
        @Nullable
        T compute();
    }

    public interface ResultConsumer<T> {
        void onResult(@Nullable T t);
    }
}
