/*
 * Unchecked exception that carries an int error code beside its message; ResultFunc throws it with
 * RESULT_ERROR.
 */
package com.gallevio.sensesupport_android_v2.http.exception;

/**
 * 请求链中自己抛出的运行时错误（如结果数据不可用、下载写文件失败），HttpRequestObserver 按它的错误码转为 ApiException
 */
public class HttpTimeException extends RuntimeException {
    private int code;

    public HttpTimeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
