/*
 * Parses a site config response into at most one SiteConfig. The object at
 * site_config.site_config_list is parsed and added only when the top-level result_code is zero or
 * more. Any JSON error is logged and leaves the list unchanged.
 */
package sense.support.v1.DataProvider.Site;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteConfigCollections extends ArrayList<SiteConfig> {

    public void ParseJson(String strJson) {
        try {
            JSONObject jo = new JSONObject(strJson);
            JSONObject siteConfig = jo.getJSONObject("site_config");
            jo = new JSONObject(strJson);
            int resultCode = jo.getInt("result_code");
            if (resultCode >= 0) {
                    jo = siteConfig.getJSONObject("site_config_list");
                    SiteConfig item = new SiteConfig();
                    item.ParseJson(jo);
                    add(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
