/*
 * Parses a list of channels, each with its documents, from the top-level "data" array. It skips
 * the shared status parsing, so resultCode stays 0 and errorMessage stays null.
 */
package com.gallevio.sensesupport_android_v2.entity.channel;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelAndDocumentResponse extends BaseResponse {
   private ArrayList<ChannelAndDocumentBean> channelAndDocumentBeans;


    public ArrayList<ChannelAndDocumentBean> getChannelAndDocumentBeans() {
        return channelAndDocumentBeans;
    }

    public void setChannelAndDocumentBeans(ArrayList<ChannelAndDocumentBean> channelAndDocumentBeans) {
        this.channelAndDocumentBeans = channelAndDocumentBeans;
    }

    @Override
    public void parseJson(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            // getJSONArray throws when "data" is missing or is not an array, and the catch turns
            // that into an unchecked RuntimeException for the caller, unlike the sibling
            // responses, which only print it.
            JSONArray jsonArray = object.getJSONArray("data");

            ArrayList<ChannelAndDocumentBean> channelAndDocumentBeans = new ArrayList<ChannelAndDocumentBean>();
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jo = (JSONObject) jsonArray.opt(i); //jsonArray.get(i)获取的就是Object
                ChannelAndDocumentBean bean = new ChannelAndDocumentBean(jo);
                channelAndDocumentBeans.add(bean);
            }
            // Set only after all elements convert, so a failure leaves the previous list in place.
            setChannelAndDocumentBeans(channelAndDocumentBeans);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
