package com.gallevio.sensesupport_android_v2.http.listener;

/**
 * Reports how many bytes have been written so far out of contentLength.
 */
public interface IUploadProgressListener {
    /**
     * 传递参数
     *
     * @param bytesWritten  当前写入数据
     * @param contentLength 总体长度
     */
    void onProgress(long bytesWritten, long contentLength);
}
