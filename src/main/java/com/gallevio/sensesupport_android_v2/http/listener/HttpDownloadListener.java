package com.gallevio.sensesupport_android_v2.http.listener;

import com.gallevio.sensesupport_android_v2.http.entity.DownEntity;

/**
 * Subclasses must implement onStart, updateProgress, onComplete and onNext. onStop, onError and
 * onPause do nothing unless overridden.
 */
public abstract class HttpDownloadListener<T> {
    /**
     * 下载初始化
     */
    public abstract void onStart();

    /**
     * 下载过程中更新
     *
     * @param readLength 已读取长度
     * @param totalCount 文件总大小
     */
    public abstract void updateProgress(long readLength, long totalCount);

    /**
     * 结束
     *
     * @param downEntity 包含相关下载信息
     */
    public abstract void onComplete(DownEntity downEntity);

    /**
     * 停止下载
     */
    public void onStop() {

    }

    /**
     * 下载失败
     *
     * @param downEntity 包含相关下载信息
     */
    public void onError(DownEntity downEntity) {

    }

    /**
     * 暂停
     */
    public void onPause() {

    }

    /**
     * 回调
     */
    public abstract void onNext(T t);
}
