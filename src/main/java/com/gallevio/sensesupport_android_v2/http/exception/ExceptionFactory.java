/*
 * Maps a failure from the request chain to an ApiException by checking its type in a fixed order;
 * the original throwable is kept as the cause.
 */
package com.gallevio.sensesupport_android_v2.http.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * 把请求过程中的异常转为 ApiException。HTTP 错误的错误码就是HTTP状态码
 */
public class ExceptionFactory {
    /** 未知错误，与 HttpRequestObserver 对其它错误用的错误码相同 */
    public static final int UNKNOWN_ERROR = 4098;
    /** 连接服务器失败 */
    public static final int CONNECT_ERROR = 4101;
    /** 连接超时 */
    public static final int TIMEOUT_ERROR = 4102;
    /** 返回的数据不可用 */
    public static final int RESULT_ERROR = 4103;

    public static ApiException analysisException(Throwable e) {
        // Checked first, so an HTTP error response never reaches the generic branch, and its code
        // is the HTTP status.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new ApiException(e, httpException.code(), "服务器错误：" + httpException.code());
        }
        // UnknownHostException also counts as a connection failure, for example when a host name
        // cannot be resolved while offline.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, CONNECT_ERROR, "连接服务器失败");
        }
        if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR, "连接超时");
        }
        // Anything else gets UNKNOWN_ERROR with the throwable's own message, which may be null.
        return new ApiException(e, UNKNOWN_ERROR, e.getMessage());
    }
}
