/*
 * Retry policy for RxJava retryWhen. Each upstream error is mapped either to a timer, whose tick
 * makes retryWhen subscribe again, or to an error, which ends the stream. A counter for each
 * subscription limits the retries and lengthens each wait.
 */
package com.gallevio.sensesupport_android_v2.http.map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 失败重连：只有连接失败和超时才重试，最多 count 次，第n次重试前等待 delay + (n-1) * increaseDelay 毫秒；
 * 其它错误和用完次数后的错误原样向下传递
 */
public class RetryWhenNetworkFunc implements Function<Observable<? extends Throwable>, Observable<?>> {
    /**
     * Defaults of the no-argument constructor: 3 retries, waiting 3000, 6000 and 9000 ms.
     */
    private int count = 3;
    private long delay = 3000;
    private long increaseDelay = 3000;

    public RetryWhenNetworkFunc() {
    }

    public RetryWhenNetworkFunc(int count, long delay, long increaseDelay) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> errors) {
        // One counter per subscription: retryWhen calls apply once for each subscriber.
        final int[] retried = {0};
        return errors.flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
            // HTTP status errors and UnknownHostException are not in this list, so they are never
            // retried here.
            boolean networkError = throwable instanceof ConnectException
                    || throwable instanceof SocketTimeoutException
                    || throwable instanceof TimeoutException;
            if (networkError && retried[0] < count) {
                // retried[0] counts the earlier retries, so with delay 500 and increaseDelay 500
                // the waits are 500, 1000 and 1500 ms.
                long wait = delay + retried[0] * increaseDelay;
                retried[0]++;
                return Observable.timer(wait, TimeUnit.MILLISECONDS);
            }
            // Emitting an error here makes retryWhen pass that throwable downstream and stop
            // retrying.
            return Observable.error(throwable);
        });
    }
}
