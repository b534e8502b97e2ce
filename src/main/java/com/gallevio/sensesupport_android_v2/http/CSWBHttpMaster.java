/*
 * Holds one shared network-request configuration that setup code fills in through chained setters
 * and request code reads back through the getters. Each setter returns the same instance, so calls
 * can be chained on getInstance(). isComplete() should be called before the values are used, since
 * it rejects a missing base URL or loading layout. Interceptors are kept in two separate lists in
 * the order they were added.
 */
package com.gallevio.sensesupport_android_v2.http;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * 描述 ：CSWB开放框架网络请求配置文件
 */
public class CSWBHttpMaster {
    private static CSWBHttpMaster instance;
    private int loadingLayoutId;
    private String baseUrl;
    /**
     * Application-level interceptors, kept in the order they were added; networkInterceptor keeps
     * its own list.
     */
    private List<Interceptor> interceptor = new ArrayList<>();
    private List<Interceptor> networkInterceptor = new ArrayList<>();

    public String getBaseUrl() {
        return baseUrl;
    }

    public CSWBHttpMaster baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public int getLoadingLayoutId() {
        return loadingLayoutId;
    }

    public CSWBHttpMaster loadingLayoutId(int loadingLayoutId) {
        this.loadingLayoutId = loadingLayoutId;
        return this;
    }

    /**
     * A null interceptor throws UnsupportedOperationException instead of being added; non-null
     * ones are appended, so adding the same one twice keeps both entries.
     */
    public CSWBHttpMaster interceptor(Interceptor interceptor) {
        if (interceptor == null)
            throw new UnsupportedOperationException("传入的拦截器不能为null");
        this.interceptor.add(interceptor);
        return this;
    }

    /**
     * Returns the live list rather than a copy, so changes a caller makes to it change this
     * configuration.
     */
    public List<Interceptor> getInterceptor() {
        return interceptor;
    }

    public CSWBHttpMaster networkInterceptor(Interceptor interceptor) {
        if (interceptor == null)
            throw new UnsupportedOperationException("传入的拦截器不能为null");
        this.networkInterceptor.add(interceptor);
        return this;
    }

    public List<Interceptor> getNetworkInterceptor() {
        return networkInterceptor;
    }

    /**
     * Fails fast with NullPointerException when baseUrl is null or empty or when loadingLayoutId
     * is still 0, because 0 is the value meaning "not set".
     */
    public void isComplete() {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new NullPointerException("baseUrl为空，请在Application中初始化");
        }
        if (loadingLayoutId == 0) {
            throw new NullPointerException("loadingLayoutId为空，请在Application中初始化");
        }
    }

    private CSWBHttpMaster() {

    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static CSWBHttpMaster getInstance() {
        if (instance == null) {
            synchronized (CSWBHttpMaster.class) {
                if (instance == null) {
                    instance = new CSWBHttpMaster();
                }
            }
        }
        return instance;
    }
}
