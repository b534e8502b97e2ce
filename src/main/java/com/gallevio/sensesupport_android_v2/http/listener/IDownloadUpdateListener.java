package com.gallevio.sensesupport_android_v2.http.listener;

/**
 * Receives the byte counts during a download, and done flags the final update.
 */
public interface IDownloadUpdateListener {
    /**
     * 下载文件过程中进行数据信息回调
     *
     * @param readLength 下载长度
     * @param totalCount 全部长度
     * @param done       是否下载完成
     */
    void update(long readLength, long totalCount, boolean done);
}
