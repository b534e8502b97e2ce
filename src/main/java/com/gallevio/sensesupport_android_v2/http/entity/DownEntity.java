/*
 * Describes one file download: where to fetch it, where to save it, how much has been read out of
 * the total, the error text, and the service and listener attached to it. The state is stored as a
 * plain int, and getState and setState translate between that int and DownState values, so the
 * number can be stored or compared while callers work with the enum.
 */
package com.gallevio.sensesupport_android_v2.http.entity;

import com.gallevio.sensesupport_android_v2.http.download.DownState;
import com.gallevio.sensesupport_android_v2.http.download.HttpDownService;
import com.gallevio.sensesupport_android_v2.http.listener.HttpDownloadListener;

public class DownEntity {

    static final long serialVersionUID = 42L;
    /**
     * Defaults to true, so progress updates are on unless turned off.
     */
    private boolean updateProgress = true;
    /**
     * Starts at 0, which getState reports as START until a state is set.
     */
    private int stateInt;//下载状态
    private long totalCount;//文件总大小
    private long readLength;//读取长度
    private String url;//下载链接
    /**
     * Default of 700 between progress updates, used unless setUpdateIntervalTime changes it.
     */
    private long updateIntervalTime = 700;//更新时间间隔
    private String savePath;//文件保存本地路径
    private String errorMessage;//异常信息
    private int connectionTime = 10;//连接超时时间
    private HttpDownService service;//下载服务
    private HttpDownloadListener listener;//下载回调


    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public boolean isUpdateProgress() {
        return updateProgress;
    }

    public void setUpdateProgress(boolean updateProgress) {
        this.updateProgress = updateProgress;
    }

    public long getUpdateIntervalTime() {
        return updateIntervalTime;
    }

    public void setUpdateIntervalTime(long updateIntervalTime) {
        this.updateIntervalTime = updateIntervalTime;
    }

    public HttpDownService getService() {
        return service;
    }

    public void setService(HttpDownService service) {
        this.service = service;
    }

    public HttpDownloadListener getListener() {
        return listener;
    }

    public void setListener(HttpDownloadListener listener) {
        this.listener = listener;
    }

    public int getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(int connectionTime) {
        this.connectionTime = connectionTime;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getStateInt() {
        return stateInt;
    }

    public void setStateInt(int stateInt) {
        this.stateInt = stateInt;
    }

    /**
     * Maps the stored int to DownState: 0 START, 1 DOWN, 2 PAUSE, 3 STOP, 4 ERROR, and every other
     * value, such as 5 or -1, to FINISH, so an unrecognised number never fails but reads as
     * finished.
     */
    public DownState getState() {
        switch (getStateInt()) {
            case 0: {
                return DownState.START;
            }

            case 1: {
                return DownState.DOWN;
            }

            case 2: {
                return DownState.PAUSE;
            }

            case 3: {
                return DownState.STOP;
            }

            case 4: {
                return DownState.ERROR;
            }

            default: {
                return DownState.FINISH;
            }
        }
    }

    /**
     * Stores whatever int the enum's getState returns, so the pairing with the switch above
     * depends on those numbers lining up.
     */
    public void setState(DownState state) {
        setStateInt(state.getState());
    }
}
