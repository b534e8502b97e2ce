/*
 * OkHttp interceptor that replaces each response body with a wrapper whose source counts bytes as
 * they are read. The wrapper passes the content type and length through unchanged. Every read
 * reports the running total, the declared length and an end flag to the listener. Progress is
 * reported on whichever thread reads the body, and at the pace it reads.
 */
package com.gallevio.sensesupport_android_v2.http.interceptor;

import com.gallevio.sensesupport_android_v2.http.listener.IDownloadUpdateListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度拦截器：包装响应体，每读一段就把已读长度和总长度告诉监听者（HttpDownObserver）
 */
public class DownloadInterceptor implements Interceptor {
    private IDownloadUpdateListener listener;

    public DownloadInterceptor(IDownloadUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is sent unchanged; only the body of the returned response is wrapped.
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new DownloadResponseBody(response.body(), listener))
                .build();
    }

    private static class DownloadResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final IDownloadUpdateListener listener;
        private BufferedSource bufferedSource;

        DownloadResponseBody(ResponseBody responseBody, IDownloadUpdateListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                // Built once and reused, so every read goes through the same counting source and
                // the running total is never reset.
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // Counts the bytes actually delivered, which can be fewer than byteCount.
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns -1 at the end of the body
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (listener != null) {
                        // The length passed on is -1 when the server gave none, and the done flag
                        // is true only on the read that returned -1.
                        listener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
