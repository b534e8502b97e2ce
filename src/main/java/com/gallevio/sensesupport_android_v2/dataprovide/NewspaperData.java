/*
 * Fetches the latest newspaper for a given channel through a lazily created singleton. It passes a
 * new NewspaperResponse and the callback to BaseData's request.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 纸质日报
 */
public class NewspaperData extends BaseData {
    public static NewspaperData instance;

    private NewspaperData() {
    }

    public static NewspaperData getInstance() {
        // The instance is checked once without the lock and again inside it, so concurrent first
        // calls build only one instance.
        if (instance == null)
            synchronized (NewspaperData.class) {
                if (instance == null)
                    instance = new NewspaperData();
            }
        return instance;
    }

    /**
     * 获取最新的纸质日报数据
     *
     * @param context     上下文
     * @param channelId   频道ID 数据来源自资讯主页接口里面channel下面那个描述为图文直播
     * @param masterCallback 回调
     */
    public void getNewOne(Context context, int channelId, MasterCallback masterCallback) {
        // NewspaperPageData.getOneByPublishDate sends this same mod and f, but with channel 15
        // fixed and a publish date added.
        RequestMap params = buildParams().p("mod", "newspaper").p("f", "new").p("channel_id", channelId);
        request(context,  params, new NewspaperResponse(), masterCallback);
    }
}
