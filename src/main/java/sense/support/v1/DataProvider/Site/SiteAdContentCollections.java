/*
 * Holds the ad contents parsed from one server reply, each made empty and then filled by
 * SiteAdContentBean.ParseJson.
 */
package sense.support.v1.DataProvider.Site;

import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告内容的集合
 */
public class SiteAdContentCollections extends ArrayList<SiteAdContentBean> {

    /**
     * 解析Json数据：result_code 与 site_ad_content.site_ad_content_list
     *
     * @param jsonString
     */
    public void ParseJson(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            // The list is looked up before result_code is checked, so a reply without
            // site_ad_content.site_ad_content_list throws, is caught below, and adds nothing.
            JSONArray array = root.getJSONObject("site_ad_content").getJSONArray("site_ad_content_list");
            if (root.getInt("result_code") >= 0) {
                // Items are appended, so a second parse adds to the contents already held.
                for (int i = 0; i < array.length(); i++) {
                    SiteAdContentBean item = new SiteAdContentBean();
                    item.ParseJson((JSONObject) array.opt(i));
                    this.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
