/*
 * Groups three stateless callback interfaces that receive a response string, an ApiException, or a
 * cached string respectively.
 */
package com.gallevio.sensesupport_android_v2.http.listener;

import com.gallevio.sensesupport_android_v2.http.exception.ApiException;

public class AbsLoadingObserver {
    public interface ObserverOnNextListener {
        void observerOnNext(String response);
    }

    public interface ObserverOnErrorListener {
        void observerOnError(ApiException exception);
    }

    public interface ObserverOnCacheListener {
        void observerOnCache(String cache);
    }
}
