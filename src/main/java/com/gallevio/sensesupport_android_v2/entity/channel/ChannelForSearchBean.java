/*
 * Holds one channel search result: ids, a type, a name and two counts, all read in the constructor
 * from keys named like the fields.
 */
package com.gallevio.sensesupport_android_v2.entity.channel;

import org.json.JSONObject;

public class ChannelForSearchBean {
    /**
     * There is no no-argument constructor, so instances are only created from JSON.
     */
    private int ChannelId;
    private int ChannelType;
    private String ChannelName;
    /**
     * CollectNewsCount and NewsCount are separate keys; a response that carries only one of them
     * leaves the other at 0.
     */
    private int CollectNewsCount;
    private int NewsCount;
    private int CollectChannelId;

    /**
     * Each key is read with optInt or optString, so missing keys give 0 or "", and the constructor
     * does not throw for a non-null object.
     */
    public ChannelForSearchBean(JSONObject jsonObject) {
        setChannelId(jsonObject.optInt("ChannelId"));
        setChannelName(jsonObject.optString("ChannelName"));
        setCollectChannelId(jsonObject.optInt("CollectChannelId"));
        setChannelType(jsonObject.optInt("ChannelType"));
        setNewsCount(jsonObject.optInt("NewsCount"));
        setCollectNewsCount(jsonObject.optInt("CollectNewsCount"));
    }

    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int channelId) {
        ChannelId = channelId;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public int getCollectChannelId() {
        return CollectChannelId;
    }

    public void setCollectChannelId(int collectChannelId) {
        CollectChannelId = collectChannelId;
    }

    public int getChannelType() {
        return ChannelType;
    }

    public void setChannelType(int channelType) {
        ChannelType = channelType;
    }

    public int getNewsCount() {
        return NewsCount;
    }

    public void setNewsCount(int newsCount) {
        NewsCount = newsCount;
    }

    public int getCollectNewsCount() {
        return CollectNewsCount;
    }

    public void setCollectNewsCount(int collectNewsCount) {
        CollectNewsCount = collectNewsCount;
    }

}
