/*
 * Plain entity for one cached reply: row id, cache key, raw body and save time in milliseconds,
 * read and written through ResponseCacheEntityDao.
 */
package com.gallevio.sensesupport_android_v2.http.cache;

/**
 * 请求结果缓存（表 RESPONSE_CACHE_ENTITY，见 ResponseCacheEntityDao）
 */
public class ResponseCacheEntity {
    /**
     * Stays null until the row is inserted; the boxed Long lets the DAO assign the key.
     */
    private Long id;
    /** 缓存的key */
    private String url;
    /** 请求返回的原始内容 */
    private String result;
    /** 保存时间，单位：毫秒 */
    private long time;

    public ResponseCacheEntity(Long id, String url, String result, long time) {
        this.id = id;
        this.url = url;
        this.result = result;
        this.time = time;
    }

    /**
     * For new entries before they are inserted: the id stays null.
     */
    public ResponseCacheEntity(String url, String result, long time) {
        this(null, url, result, time);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
