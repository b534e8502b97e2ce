/*
 * Holds an integer event code, which the constructor requires, plus optional string, integer, map
 * and refresh-flag payloads that are attached afterwards through setters. The constants are
 * grouped by hundreds: 200s for small video, 300 news column, 400 comments, 500s user, 600
 * service, 700s web view, 800 home, 900s returning from background, 1000 to 1002 pay and newspaper
 * orders, 1100 audio and 1200 favourites. Receivers compare getEventCode() against these ints to
 * decide what the event means.
 */
package com.alleto.LoudiInHand.eventbus;

import java.util.HashMap;

public class StringEvent {


    public final static int EVENT_SMALL_VIDEO_SMOOTH_ITEM = 200;
    public final static int EVENT_SMALL_VIDEO_REFRESH_ITEM = 201;
    public final static int EVENT_SMALL_VIDEO_CLOSE = 202;
    public final static int EVENT_SMALL_VIDEO_LIKE = 203;
    public final static int EVENT_SMALL_VIDEO_READ = 204;
    public final static int EVENT_SMALL_VIDEO_SHARE = 205;
    public final static int EVENT_CHILI_VIDEO_LIKE = 206;

    public final static int EVENT_NEWS_COLUMN_REFRESH = 300;

    public final static int EVENT_NEWS_COMMENT_REFRESH = 400;


    public final static int EVENT_USER_LOGIN = 500;
    public final static int EVENT_USER_LOGOUT = 501;
    public final static int EVENT_USER_WX_LOGIN = 502;
    public final static int EVENT_USER_SHOW_SHARE = 503;

    public final static int EVENT_UNBIND_SERVICE = 600;


    public final static int EVENT_WEB_VIEW_FINISH = 700;

    public final static int EVENT_WEB_VIEW_CAN_GO_BACK = 701;

    public final static int EVENT_JUMP_HOME = 800;

    public final static int EVENT_APP_BACKGROUND_TO_FRONT_REFRESH_NEWS = 900;
    public final static int EVENT_APP_BACKGROUND_TO_FRONT_REFRESH_AD = 901;

    public final static int EVENT_WECHAT_PAY = 1000;

    public final static int EVENT_NEWSPAPER_ORDER_LIST_CLICK = 1001;

    public final static int EVENT_NEWSPAPER_ORDER_LIST_BUY_CLICK = 1002;

    public final static int EVENT_CALL_RECORD_AUDIO = 1100;

    public final static int EVENT_USER_FAVORITE = 1200;

    private int eventCode;

    private String stringValue;

    private int intValue;

    /**
     * Arbitrary values keyed by string; this stays null until setParams is called, and the stored
     * map is the caller's own instance.
     */
    private HashMap<String, Object> params;

    /**
     * Defaults to false, so an event reads as not needing a refresh unless setNeedRefresh(true) is
     * called.
     */
    private boolean isNeedRefresh = false;


    /**
     * Only the code is set here; stringValue and params start as null and intValue as 0.
     */
    public StringEvent(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        isNeedRefresh = needRefresh;
    }
}
