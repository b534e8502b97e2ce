/*
 * Splits a query string on '&', then splits each item at its first '='; each call returns a new
 * HashMap.
 */
package com.alleto.LoudiInHand.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 把 "a=1&b=2" 形式的查询串拆成键值表；值保持原样（不解码），无 '=' 的项值为空串
 */
public class UrlParamsUtil {

    public static Map<String, Object> getUrlParams(String param) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (param == null || param.length() == 0) {
            return map;
        }
        String[] params = param.split("&");
        for (String item : params) {
            if (item.length() == 0) {
                continue;
            }
            // Only the first '=' splits, so "a=b=c" gives key a and value "b=c". A repeated key
            // keeps its last value, and "=x" gives key "".
            int index = item.indexOf('=');
            if (index < 0) {
                map.put(item, "");
            } else {
                map.put(item.substring(0, index), item.substring(index + 1));
            }
        }
        return map;
    }
}
