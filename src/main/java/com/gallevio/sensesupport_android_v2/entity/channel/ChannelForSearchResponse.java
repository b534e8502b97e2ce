/*
 * Parses channel search results after the status fields, keeping beans only when the server code
 * is exactly 1.
 */
package com.gallevio.sensesupport_android_v2.entity.channel;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelForSearchResponse extends BaseResponse {

    /**
     * Starts as an empty list, so the getter returns non-null before parsing unless null is set
     * explicitly.
     */
    private ArrayList<ChannelForSearchBean> channelForSearchBeans = new ArrayList<ChannelForSearchBean>();

    public ArrayList<ChannelForSearchBean> getChannelForSearchBeans() {
        return channelForSearchBeans;
    }

    public void setChannelForSearchBeans(
            ArrayList<ChannelForSearchBean> channelForSearchBeans) {
        this.channelForSearchBeans = channelForSearchBeans;
    }

    @Override
    public void parseJson(String jsonStr) {
        try {
            JSONObject jObj = new JSONObject(jsonStr);
            parseBaseData(jObj);
            ArrayList<ChannelForSearchBean> channelForSearchBeans = new ArrayList<ChannelForSearchBean>();
            // Stricter than the >= 0 checks in the activity and agree responses: a code of 0 or 2
            // gives an empty list.
            if (this.resultCode == 1) {
                JSONArray documentBeansArray = jObj.optJSONArray("data");
                // A missing "data" array gives length 0 and therefore an empty list.
                int len = documentBeansArray == null ? 0 : documentBeansArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = documentBeansArray.optJSONObject(i);
                    ChannelForSearchBean bean = new ChannelForSearchBean(obj);
                    channelForSearchBeans.add(bean);
                }

            }
            // Replaced on every successful parse; malformed JSON leaves the earlier list in place.
            setChannelForSearchBeans(channelForSearchBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
