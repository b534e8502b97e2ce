/*
 * Logs a failed call's message and turns the throwable into an error stream through
 * ExceptionFactory.analysisException. This fits an RxJava error-resume step, so subscribers get
 * the converted exception in place of the raw one.
 */
package com.gallevio.sensesupport_android_v2.http.map;

import android.util.Log;

import com.gallevio.sensesupport_android_v2.http.exception.ExceptionFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ExceptionFunc implements Function<Throwable, Observable> {
    @Override
    public Observable apply(Throwable throwable) {
        Log.e("response", "-------->" + throwable.getMessage());
        // The original throwable is not rethrown; only the object built by ExceptionFactory
        // reaches downstream onError.
        return Observable.error(ExceptionFactory.analysisException(throwable));
    }
}
