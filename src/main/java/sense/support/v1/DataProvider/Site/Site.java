/*
 * Holds a site's id and base URL. The data classes put the URL in front of their
 * "/default.php?..." paths, so it must be set before any request runs.
 */
package sense.support.v1.DataProvider.Site;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * 站点：各数据类以站点地址拼接请求Url
 */
public class Site {

    private int SiteId;
    private String SiteUrl;

    public int getSiteId() {
        return SiteId;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }

    public String getSiteUrl() {
        return SiteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        SiteUrl = siteUrl;
    }

    /**
     * 解析json
     *
     * @param jsonObject
     */
    public void ParseJson(JSONObject jsonObject) {
        // SiteId is set before SiteUrl is read, so a reply missing SiteUrl keeps the new id while
        // the URL stays at its earlier value.
        try {
            setSiteId(jsonObject.getInt("SiteId"));
            setSiteUrl(StringUtil.filterNull(jsonObject.getString("SiteUrl")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
