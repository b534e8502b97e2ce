/*
 * Holds the ad slots parsed from one server reply, each filled through SiteAd.ParseJson.
 */
package sense.support.v1.DataProvider.Site;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位的集合
 */
public class SiteAdCollections extends ArrayList<SiteAd> {

    /**
     * 解析Json数据：result_code 与 site_ad.site_ad_list
     *
     * @param jsonString
     */
    public void ParseJson(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            // The list is looked up before result_code is checked, so a reply without
            // site_ad.site_ad_list throws, is caught below, and adds nothing.
            JSONArray array = root.getJSONObject("site_ad").getJSONArray("site_ad_list");
            if (root.getInt("result_code") >= 0) {
                // Appends to any items already held.
                for (int i = 0; i < array.length(); i++) {
                    SiteAd item = new SiteAd();
                    item.ParseJson((JSONObject) array.opt(i));
                    this.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
