/*
 * Records a visit to an item. addVisit sends the channel, table type, table id, title and tag as a
 * form to module visit, function create. It takes no callback, so nothing is reported back to the
 * caller.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;

import java.util.HashMap;

/**
 * 功能:访问数据
 */


public class VisitData extends BaseData {

    /**
     * 添加访问数据
     * @param context 上下文
     * @param channelId 栏目id
     * @param tableType 表类型
     * @param tableId 表主键
     * @param visitTitle 标题
     * @param visitTag 标签
     */
    public void addVisit(Context context, int channelId, int tableType, int tableId, String visitTitle, String visitTag) {
        RequestMap params = buildParams().p("mod", "visit").p("f", "create");
        HashMap<String, Object> forms = new HashMap<>();
        forms.put("channel_id", channelId);
        forms.put("table_type", tableType);
        forms.put("table_id", tableId);
        forms.put("visit_title", visitTitle);
        forms.put("visit_tag", visitTag);

        Request request = Request.buildMixRequest(forms, params);
        // Uses the request overload with neither a response type nor a callback.
        request(context, request);
    }

    public static VisitData instance = null;

    private VisitData() {}

    /**
     * Lazily creates the shared instance, rechecking inside the class lock so that only one is
     * ever built.
     */
    public static VisitData getInstance() {
        if (instance == null) {
            synchronized (VisitData.class) {
                if (instance == null) {
                    instance = new VisitData();
                }
            }
        }
        return instance;
    }

}
