/*
 * Helpers for server strings: null-like checks, http URL detection, percent-encoding and decoding,
 * and removing named query parameters while keeping any fragment.
 */
package com.gallevio.sensesupport_android_v2.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串帮助类
 */
public class StringUtil {

    /**
     * 为null、空白或者字符串"null"（服务端的空值）时返回true
     */
    public static boolean isNull(Object object) {
        if (object == null) {
            return true;
        }
        // Any object is checked through its trimmed toString, and the text null matches in any
        // case, so " NULL " counts as empty.
        String str = object.toString().trim();
        return str.length() == 0 || "null".equalsIgnoreCase(str);
    }

    /**
     * 空值转为空串
     */
    public static String filterNull(String str) {
        return isNull(str) ? "" : str;
    }

    /**
     * 是否为 http:// 或 https:// 开头的地址
     */
    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * URL编码
     *
     * @param str     原字符串
     * @param charset 编码，如 utf-8
     */
    public static String urlEncoder(String str, String charset) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, charset);
        } catch (UnsupportedEncodingException e) {
            // On an unsupported charset the input comes back unencoded.
            e.printStackTrace();
            return str;
        }
    }

    /**
     * 与js的decodeURIComponent相同：+ 号保留，不当作空格
     */
    public static String decodeURIComponent(String str) throws UnsupportedEncodingException {
        // URLDecoder turns + into a space, so each + is first rewritten as %2B, which decodes back
        // to +: a+b%20c becomes a+b c.
        return URLDecoder.decode(str.replace("+", "%2B"), "UTF-8");
    }

    /**
     * 去掉地址中指定名称的参数，如 device_id、device_id_md5
     *
     * @param url    地址，没有参数时原样返回
     * @param params 要去掉的参数名
     */
    public static String removeParams(String url, String[] params) {
        if (url == null || !url.contains("?")) {
            return url;
        }
        String fragment = "";
        // The fragment is split off first so that it is re-attached unchanged and its contents are
        // never read as parameters.
        int fragmentIndex = url.indexOf('#');
        if (fragmentIndex > -1) {
            fragment = url.substring(fragmentIndex);
            url = url.substring(0, fragmentIndex);
        }
        int queryIndex = url.indexOf('?');
        String base = url.substring(0, queryIndex);
        List<String> removeList = Arrays.asList(params);
        StringBuilder query = new StringBuilder();
        // For example, p?a=1&device_id=x&b with device_id removed gives p?a=1&b; if every pair is
        // removed the ? is dropped too.
        for (String pair : url.substring(queryIndex + 1).split("&")) {
            String name = pair.contains("=") ? pair.substring(0, pair.indexOf('=')) : pair;
            // Empty pairs from && or a trailing & are skipped; a pair without = uses the whole
            // pair as its name.
            if (pair.length() == 0 || removeList.contains(name)) {
                continue;
            }
            query.append(query.length() == 0 ? "" : "&").append(pair);
        }
        return (query.length() == 0 ? base : base + "?" + query) + fragment;
    }
}
