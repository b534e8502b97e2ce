/*
 * Loads video and live content: two document_news channel listings, one live listing, and a live
 * like call that also returns the view count. Every call sends its values as params only, with no
 * form map. Replies reach the callback as NewsResponse, LiveResponse or LiveLikeResponse.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.entity.live.LiveLikeResponse;
import com.gallevio.sensesupport_android_v2.entity.live.LiveResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 功能:视频数据
 */


public class VideoData extends BaseData {

    /**
     * 获取视频主页推荐视频数据
     * @param context 上下文
     * @param channel_id 栏目id
     * @param p 页码
     * @param ps 每页条数
     * @param order 排序
     * @param callback 回调
     */
    public void getRecommendVideoData(Context context, int channel_id, int p, int ps, int order, MasterCallback callback) {
        // The only difference from getVideoSubjectData is the extra show_in_client_index of -1;
        // both calls parse the reply as NewsResponse.
        request(context, buildParams().p("mod", "document_news").p("f", "list_of_channel")
                .p("channel_id", channel_id)
                .p("show_in_client_index", -1)
                .p("order", order)
                .p("p", p)
                .p("ps", ps), new NewsResponse(), callback);
    }

    /**
     * 获取直播频道相关的数据
     * @param context 上下文
     * @param channel_id 栏目id
     * @param p 页码
     * @param ps 每页条数
     * @param order 排序
     * @param callback 回调
     */
    public void getLiveData(Context context, int channel_id, int p, int ps, int order, MasterCallback callback) {
        // Lists live entries for a channel with the same order and paging params as the video
        // calls.
        request(context, buildParams().p("mod", "live").p("f", "")
                .p("channel_id", channel_id)
                .p("order", order)
                .p("p", p)
                .p("ps", ps), new LiveResponse(), callback);
    }

    /**
     * 直播点赞(增加并获取浏览数)
     * @param context 上下文
     * @param live_id 直播id
     * @param callback 回调
     */
    public void likeLive(Context context, int live_id, MasterCallback callback) {
        // Only live_id is sent, and the reply is parsed as LiveLikeResponse.
        request(context, buildParams().p("mod", "live").p("f", "add_and_get_view_count")
                .p("live_id", live_id), new LiveLikeResponse(), callback);
    }


    /**
     * 获取视频专题数据
     * @param context 上下文
     * @param channel_id 栏目id
     * @param p 页码
     * @param ps 每页条数
     * @param order 排序
     * @param callback 回调
     */
    public void getVideoSubjectData(Context context, int channel_id, int p, int ps, int order, MasterCallback callback) {
        // Uses the same module and function as getRecommendVideoData but leaves out
        // show_in_client_index.
        request(context, buildParams().p("mod", "document_news").p("f", "list_of_channel")
                .p("channel_id", channel_id)
                .p("order", order)
                .p("p", p)
                .p("ps", ps), new NewsResponse(), callback);
    }


    public static VideoData instance = null;

    private VideoData() {}

    /**
     * Returns the single lazily created instance; the recheck inside the lock keeps concurrent
     * first calls from creating two.
     */
    public static VideoData getInstance() {
        if (instance == null) {
            synchronized (VideoData.class) {
                if (instance == null) {
                    instance = new VideoData();
                }
            }
        }
        return instance;
    }

}
