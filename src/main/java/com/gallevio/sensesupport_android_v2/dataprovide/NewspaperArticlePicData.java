/*
 * Requests the pictures attached to one newspaper article through a lazily created singleton and
 * BaseData's request.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticlePicResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

public class NewspaperArticlePicData extends BaseData {
    public static NewspaperArticlePicData instance;

    private NewspaperArticlePicData() {
    }

    public static NewspaperArticlePicData getInstance() {
        // The outer check avoids the lock once the instance exists, and the inner check stops a
        // second construction when two threads race past the first.
        if (instance == null)
            synchronized (NewspaperArticlePicData.class) {
                if (instance == null) {
                    instance = new NewspaperArticlePicData();
                }
            }
        return instance;
    }

    /**
     * 获取文章配图
     *
     * @param context          上下文
     * @param articleId        纸质文章ID
     * @param masterCallback        回调
     */
    public void getList(Context context, int articleId, MasterCallback masterCallback){
        // Page and page size are fixed at 1 and 20 rather than taken from the caller, so only that
        // first page can be asked for.
        RequestMap params = buildParams().p("mod", "newspaper_article_pic").p("f", "list").p("newspaper_article_id", articleId).p("p", 1).p("ps", 20);
        request(context, params, new NewspaperArticlePicResponse(), masterCallback);
    }
}
