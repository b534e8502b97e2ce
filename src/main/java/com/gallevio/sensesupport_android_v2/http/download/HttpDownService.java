/*
 * Declares the streamed, resumable GET that the download manager calls.
 */
package com.gallevio.sensesupport_android_v2.http.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * des:下载
 */
public interface HttpDownService {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
