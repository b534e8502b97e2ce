/*
 * Lets a request build its Observable from a caller-supplied Retrofit instance.
 */
package com.gallevio.sensesupport_android_v2.http.listener;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public interface IObservable {
    Observable getObservable(Retrofit retrofit);
}
