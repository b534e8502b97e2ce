/*
 * Checked exception that carries an int error code next to the message and keeps the underlying
 * failure as its cause.
 */
package com.gallevio.sensesupport_android_v2.http.exception;

/**
 * 交给 MasterCallback.error 的异常：错误码和可显示的错误信息，原始异常为cause
 */
public class ApiException extends Exception {
    private int code;

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
