/*
 * Parses an advertisement list reply. After the shared header fields are read, a resultCode of
 * zero or above leads to each entry of site_ad_content.site_ad_content_list being turned into a
 * SiteAdContentBean, in array order. The list is built in a local variable and assigned only at
 * the end, so a failure partway through leaves the earlier list in place.
 */
package com.gallevio.sensesupport_android_v2.entity.site_ad;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementResponse extends BaseResponse {
    private ArrayList<SiteAdContentBean> adList;
    public ArrayList<SiteAdContentBean> getAdList() {
        return adList;
    }
    public void setAdList(ArrayList<SiteAdContentBean> adList) {
        this.adList = adList;
    }

    /**
     * Starts with an empty list, so getAdList returns a list rather than null even when parsing is
     * skipped because of a negative resultCode.
     */
    public AdvertisementResponse() {
        adList = new ArrayList<SiteAdContentBean>();
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject object = new JSONObject(json);

            parseBaseData(object);

            if (resultCode >= 0)
            {
                JSONArray adListJsonArray = object.optJSONObject("site_ad_content").optJSONArray("site_ad_content_list");

                ArrayList<SiteAdContentBean> adList =new ArrayList<>(adListJsonArray.length());

                for (int i = 0, size = adListJsonArray.length(); i < size; i++)
                {
                    JSONObject adObj = adListJsonArray.optJSONObject(i);

                    SiteAdContentBean adContentBean =new SiteAdContentBean(adObj);

                    adList.add(adContentBean);
                }
                setAdList(adList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
