/*
 * Parses a full manage client response into a list of Mod, one per element of
 * manage_client_mod.manage_client_mod_list, kept only when result_code is zero or above.
 */
package sense.support.v1.DataProvider.Mod;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//栏目
public class ModCollections extends ArrayList<Mod> {

    public void ParseJson(String json) {
        try {
            //注意，有外壳对象。如：{"ret":true,"did":1,"dataList":[...]} 该String相当于外壳对象。
            JSONArray jsonArray = new JSONObject(json).getJSONObject("manage_client_mod").getJSONArray("manage_client_mod_list");

            // The array is looked up first, so a response without it adds nothing whatever the
            // code. Repeated calls append rather than replace.
            int result_code = new JSONObject(json).getInt("result_code");
            if (result_code >= 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    Mod item = new Mod();
                    item.ParseJson((JSONObject) jsonArray.opt(i));
                    this.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
