/*
 * Fixed set of download states, each paired with an int code from 0 to 5 that getState returns.
 */
package com.gallevio.sensesupport_android_v2.http.download;

/**
 * 下载状态，state 与 DownEntity.getState 中的数字对应
 */
public enum DownState {
    START(0),
    DOWN(1),
    PAUSE(2),
    STOP(3),
    ERROR(4),
    FINISH(5);

    private int state;

    DownState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
