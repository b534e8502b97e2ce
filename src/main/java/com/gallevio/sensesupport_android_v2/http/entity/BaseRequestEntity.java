/*
 * Holds the settings shared by every request type: target address, loading dialog, timeout, retry
 * timing and cache policy. Only the address, the dialog flags and the cache flag with its key have
 * setters. The timeout, retry and cache lifetime values keep the defaults set here.
 */
package com.gallevio.sensesupport_android_v2.http.entity;

import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;
import com.gallevio.sensesupport_android_v2.http.listener.IObservable;

/**
 * 请求的公共配置：服务地址、加载框、超时、失败重试和缓存。子类（Request、UploadRequest）给出具体的请求
 */
public abstract class BaseRequestEntity implements IObservable {
    /** 服务地址，为空时用 CSWBHttpMaster 中配置的 baseUrl */
    private String serviceUrl;
    /** 是否显示加载框 */
    private boolean showProgress = false;
    /** 加载框能否取消（取消即取消请求） */
    private boolean cancelProgress = false;
    /** 连接超时时间，单位：秒 */
    private long connectionTime = 10;
    /** 连接失败或超时后的重试次数 */
    private int retryCount = 1;
    /** 第一次重试前的等待时间，单位：毫秒 */
    private long retryDelay = 500;
    /** 之后每次重试多等待的时间，单位：毫秒 */
    private long retryIncreaseDelay = 500;
    /** 是否缓存结果（以 cacheUrl 为key） */
    private boolean cache = false;
    /**
     * Key under which the result is cached; it is set together with the cache flag through
     * setCache and can be null when caching is off.
     */
    private String cacheUrl;
    /** 有网络时缓存的有效时间，单位：秒 */
    private int cacheNetWorkTime = 60;
    /** 无网络时缓存的有效时间，单位：秒 */
    private int cacheNoNetWorkTime = 24 * 60 * 60;

    public String getServiceUrl() {
        // Null or empty falls back to the shared base URL. It is looked up on every call, so a
        // later change to the base URL takes effect.
        if (serviceUrl == null || serviceUrl.length() == 0) {
            return CSWBHttpMaster.getInstance().getBaseUrl();
        }
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isCancelProgress() {
        return cancelProgress;
    }

    public void setCancelProgress(boolean cancelProgress) {
        this.cancelProgress = cancelProgress;
    }

    public long getConnectionTime() {
        return connectionTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * With the defaults, the single retry waits 500 ms; a second retry would wait 500 + 500 = 1000
     * ms.
     */
    public long getRetryDelay() {
        return retryDelay;
    }

    public long getRetryIncreaseDelay() {
        return retryIncreaseDelay;
    }

    public boolean isCache() {
        return cache;
    }

    /**
     * 缓存结果，cacheUrl 为缓存的key，同一个key只保存最新的结果
     */
    public void setCache(boolean cache, String cacheUrl) {
        // The flag and the key are set in one call; passing false still stores the given key.
        this.cache = cache;
        this.cacheUrl = cacheUrl;
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    /**
     * 60 seconds while a network is available, and 24 * 60 * 60 = 86400 seconds (one day) without
     * one.
     */
    public int getCacheNetWorkTime() {
        return cacheNetWorkTime;
    }

    public int getCacheNoNetWorkTime() {
        return cacheNoNetWorkTime;
    }
}
