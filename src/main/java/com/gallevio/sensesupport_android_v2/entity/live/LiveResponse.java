/*
 * Parses a live-list reply into LiveBean objects: after parseBaseData, a resultCode of 1 leads to
 * live.live_list being walked in order and replacing liveList; any other code or malformed JSON
 * leaves liveList as it was, null on a new instance.
 */
package com.gallevio.sensesupport_android_v2.entity.live;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播列表 响应实体
 *
 */
public class LiveResponse extends BaseResponse {

    private ArrayList<LiveBean> liveList ;

    public ArrayList<LiveBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(ArrayList<LiveBean> liveList) {
        this.liveList = liveList;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            parseBaseData(jsonObject);

            if (resultCode == 1) {

                JSONObject liveObject = jsonObject.optJSONObject("live");
                // With resultCode 1 the reply must carry a live object holding a live_list array,
                // since both results are used without a null check.
                JSONArray jsonArray = liveObject.optJSONArray("live_list");

                ArrayList<LiveBean> liveList = new ArrayList<LiveBean>(jsonArray.length());
                LiveBean liveBean = null;
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    // optJSONObject gives null for a non-object element and LiveBean then keeps
                    // all defaults, so such an entry still takes a slot; a three-element array
                    // always yields three beans.
                    JSONObject jObj = jsonArray.optJSONObject(i);
                    liveBean = new LiveBean(jObj);
                    liveList.add(liveBean);
                }
                setLiveList(liveList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
