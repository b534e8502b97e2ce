/*
 * Turns a client column class list response into ClientColumnClass items appended to this list.
 */
package sense.support.v1.DataProvider.ClientColumn;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/// <summary>
/// @description 前端栏目分类数据模型的集合
/// </summary>
public class ClientColumnClassCollections extends ArrayList<ClientColumnClass> {

    /**
     * Reads client_column_class.client_column_class_list, then adds one item per element only when
     * the top-level result_code is zero or more; a missing key ends parsing through the caught
     * JSONException before anything is added.
     */
    public void ParseJson(String pJsonStr) {
        try {
            JSONObject obj = new JSONObject(pJsonStr);
            JSONObject objSub = obj.getJSONObject("client_column_class");
            JSONArray List = objSub.getJSONArray("client_column_class_list");
            if (new JSONObject(pJsonStr).getInt("result_code") >= 0) {
                for (int a = 0; a < List.length(); a++) {
                    ClientColumnClass t = new ClientColumnClass();
                    t.ParseJson((JSONObject) List.opt(a));
                    this.add(t);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
