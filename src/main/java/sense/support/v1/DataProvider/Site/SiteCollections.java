/*
 * Turns a site list response into Site objects held in this list. ParseJson reads the array at
 * site.site_list and checks the top-level result_code, adding one parsed Site per element only
 * when that code is zero or more. A JSON error is logged, ends parsing and leaves the list as
 * filled so far.
 */
package sense.support.v1.DataProvider.Site;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteCollections extends ArrayList<Site> {

    public void ParseJson(String strJson) {
        try {
            JSONObject jo = new JSONObject(strJson);
            jo = jo.getJSONObject("site");
            JSONArray ja = jo.getJSONArray("site_list");
            jo = new JSONObject(strJson);
            int resultCode = jo.getInt("result_code");
            if (resultCode >= 0) {
                for (int i = 0; i < ja.length(); i++) {
                    jo = (JSONObject) ja.opt(i);
                    Site item = new Site();
                    item.ParseJson(jo);
                    add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
