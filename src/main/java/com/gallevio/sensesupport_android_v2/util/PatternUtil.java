/*
 * Keeps everything up to the first /, ? or # after an http or https scheme, matched
 * case-insensitively, and appends a slash; other input returns unchanged.
 */
package com.gallevio.sensesupport_android_v2.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则相关
 */
public class PatternUtil {

    /**
     * 取出地址的 scheme://host[:port]/ 部分，作为Retrofit的baseUrl
     *
     * @param url 完整地址，如 http://host:8080/dir/app.apk
     * @return 如 http://host:8080/ ；不是http地址时原样返回
     */
    public static String getBasUrl(String url) {
        Matcher matcher = Pattern.compile("^(https?://[^/?#]+)", Pattern.CASE_INSENSITIVE).matcher(url);
        if (matcher.find()) {
            return matcher.group(1) + "/";
        }
        return url;
    }
}
