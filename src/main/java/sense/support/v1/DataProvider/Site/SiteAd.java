/*
 * Holds one ad slot's id, site id and name, filled only by ParseJson; there are no getters.
 */
package sense.support.v1.DataProvider.Site;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * 广告位
 */
public class SiteAd {

    private int SiteAdId;
    private int SiteId;
    private String SiteAdName;

    /**
     * 解析json
     *
     * @param jsonObject
     */
    public void ParseJson(JSONObject jsonObject) {
        try {
            // Fields are assigned in order, so a missing key throws and leaves that field and the
            // ones after it unchanged.
            SiteAdId = jsonObject.getInt("SiteAdId");
            SiteId = jsonObject.getInt("SiteId");
            SiteAdName = StringUtil.filterNull(jsonObject.getString("SiteAdName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
