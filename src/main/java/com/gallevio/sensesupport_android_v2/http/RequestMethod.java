package com.gallevio.sensesupport_android_v2.http;

/**
 *
 * 请求方式 POST-表单
 *
 *         GET-普通表单提交
 *
 *         MIX-多文件和表单提交
 *
 */
public enum RequestMethod {
    /**
     * Reordering these constants changes their ordinal values.
     */
    POST,
    GET,
    MIX
}
