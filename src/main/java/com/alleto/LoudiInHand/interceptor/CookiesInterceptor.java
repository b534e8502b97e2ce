/*
 * An OkHttp interceptor that passes each request on unchanged and returns the response untouched,
 * but first inspects the response's Set-Cookie headers; if any of them mentions UID or USERNAME,
 * the whole header list is handed to MobCookieManager for the given domain and the root path.
 */
package com.alleto.LoudiInHand.interceptor;

import com.gallevio.sensesupport_android_v2.http.cookie.MobCookieManager;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录 Cookie 拦截器
 */

public class CookiesInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        //1. 首先获取Request对象
        Request request = chain.request();

        //2. 继续操作，则执行Response对象
        okhttp3.Response  response = chain.proceed(request);

        //3. 获取响应头中的 Set-Cookie
        List<String> cookiesList = response.headers("Set-Cookie");

        for (String cookisStr : cookiesList) {
            // The break makes sure the list is stored only once, even when several headers match.
            if (cookisStr.contains("UID") || cookisStr.contains("USERNAME")) {
                MobCookieManager.addCookies(".news.example", ".news.example", "/", cookiesList);
                break;
            }
        }
        return response;
    }
}
