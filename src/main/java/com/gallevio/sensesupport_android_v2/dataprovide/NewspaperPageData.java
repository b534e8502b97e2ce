/*
 * Serves the pages of a newspaper, a newspaper looked up by publish date, and a share picture for
 * one page. Each call builds its map with buildParams and hands it to BaseData's request with a
 * typed response and callback. Only the share-picture call first wraps the map in a Request, so
 * that it can turn on progress display. The calls are independent of each other.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPagePicResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

public class NewspaperPageData extends BaseData {
    public static NewspaperPageData instance;

    private NewspaperPageData() {
    }

    public static NewspaperPageData getInstance() {
        // Double-checked lazy creation: the lock is taken only while the instance is still null.
        if (instance == null)
            synchronized (NewspaperPageData.class) {
                if (instance == null)
                    instance = new NewspaperPageData();
            }
        return instance;
    }

    /**
     * 根据通过newspaper_id获取对应所有版面
     *
     * @param context      上下文
     * @param newspaperId  纸质报纸ID
     * @param usId         备版Cde
     * @param pwd          备版Pass
     * @param masterCallback 回调
     */
    public void getListOfNewspaper(Context context, int newspaperId, String usId, String pwd, MasterCallback masterCallback) {
        // Page is fixed at 1 and page size at 100, so one call asks for at most the first 100
        // pages of a newspaper.
        RequestMap params = buildParams().p("mod", "newspaper_page").p("f", "list_of_newspaper").p("newspaper_id", newspaperId).p("UserAccount", usId).p("UserPass", pwd).p("p", 1).p("ps", 100);
        request(context, params, new NewspaperPageResponse(), masterCallback);
    }

    /**
     * getOneByPublishDate
     *
     * @param context      上下文
     * @param publishDate  发布日期
     * @param masterCallback 回调
     */
    public void getOneByPublishDate(Context context, String publishDate, MasterCallback masterCallback) {
        // The channel id is fixed at 15 instead of coming from the caller, unlike
        // NewspaperData.getNewOne, which sends the same mod and f with a chosen channel.
        RequestMap params = buildParams().p("mod", "newspaper").p("f", "new").p("channel_id", 15).p("publish_date", publishDate);
        request(context, params, new NewspaperResponse(), masterCallback);
    }

    public void getNewspaperPageSharePic(Context context, int newsSharePage, MasterCallback masterCallback){
        RequestMap params = buildParams().p("mod", "newspaper_page").p("f", "get_newspaper_page_share_pic").p("newspaper_page_id", newsSharePage);
        // Building the Request explicitly, instead of passing params straight to request, is what
        // allows setShowProgress(true) to be set before sending.
        Request request = new Request(params);
        request.setShowProgress(true);
        request(context, request, new NewspaperPagePicResponse(), masterCallback);
    }
}
