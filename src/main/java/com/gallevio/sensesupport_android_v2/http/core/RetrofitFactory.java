/*
 * Builds a new Retrofit instance for each request entity. The OkHttp client gets the entity's
 * connect timeout, a body-level logging interceptor, and then the shared application and network
 * interceptors from CSWBHttpMaster. Responses are converted to plain strings and returned as
 * RxJava 2 observables against the entity's base URL.
 */
package com.gallevio.sensesupport_android_v2.http.core;

import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;
import com.gallevio.sensesupport_android_v2.http.entity.BaseRequestEntity;
import com.gallevio.sensesupport_android_v2.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 创建Retrofit对象的工厂
 */
public class RetrofitFactory {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static RetrofitFactory instance;

    public static RetrofitFactory getInstance(){
        if (instance == null){
            synchronized (RetrofitFactory.class){
                if (instance == null){
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    public Retrofit build(BaseRequestEntity entity){
        // 手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the connect timeout comes from the entity, in seconds; read and write timeouts keep
        // OkHttp's own defaults. Logging is added first, so it sees requests before the shared
        // interceptors change them.
        builder.connectTimeout(entity.getConnectionTime(), TimeUnit.SECONDS)
                // 使用自定义日志拦截器
                .addInterceptor(getHttpLoggingInterceptor());

        List<Interceptor> interceptors = CSWBHttpMaster.getInstance().getInterceptor();
        // A null or empty list adds nothing.
        if (interceptors != null && interceptors.size() != 0){
            for (Interceptor i : interceptors) {
                builder.addInterceptor(i);
            }
        }

        // Network interceptors run only for calls that reach the network and see the request as
        // actually sent.
        List<Interceptor> networkInterceptors = CSWBHttpMaster.getInstance().getNetworkInterceptor();
        if (networkInterceptors != null && networkInterceptors.size() != 0){
            for (Interceptor i : networkInterceptors) {
                builder.addNetworkInterceptor(i);
            }
        }

        // The scalars converter is what lets endpoints return String. Retrofit rejects a base URL
        // whose path does not end in '/'.
        return new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                // 添加Retrofit到RxJava的转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(entity.getServiceUrl())
                .build();
    }

    // 日志拦截器
    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // BODY level logs the headers and full body of every request and response through
        // LogUtil.d under the tag "response".
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> LogUtil.d("response","网络请求日志："+message));
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }
}
