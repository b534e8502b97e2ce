/*
 * Server addresses and HTTP settings: base and test domains, cookie domain, success code, site id
 * and ad click URL.
 */
package com.alleto.LoudiInHand.constant;

public class HttpConstant {

    /**
     * http请求成功
     */
    public static final int HTTP_REQUEST_SUCCESS = 1;
    /**
     * http请求地址
     */
    public static final String HTTP_REQUEST_URL = "https://api.newsportal.example";
    /**
     * 测试域名
     */
    public static final String DOMAIN_TEST = "https://test.mediagroup.example";
    /**
     * 线上域名
     */
    public static final String DOMAIN = "https://api.newsportal.example";
    /**
     * Cookie域名
     */
    public static final String COOKIES = ".api.newsportal.example";
    /**
     * As a static final int, this value is inlined at compile time into any code that uses it.
     */
    public static final int CONFIG_SITE_ID = 1;
    /**
     * 广告url
     */
    public static final String AD_URL = "https://api.newsportal.example/default.php?mod=site_ad_content&a=click_and_go_url";
}
