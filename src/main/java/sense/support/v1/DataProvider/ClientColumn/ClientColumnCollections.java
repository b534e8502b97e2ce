/*
 * Parses a client column list response into ColumnBean items appended to this list.
 */
package sense.support.v1.DataProvider.ClientColumn;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;

/// <summary>
/// @description 前端栏目数据模型的集合
/// </summary>
public class ClientColumnCollections extends ArrayList<ColumnBean> {
    /**
     * Reads client_column.client_column_list and adds a ColumnBean per element only when
     * result_code is zero or more; the string is parsed a second time for that check. A missing
     * key or malformed JSON is caught and leaves the list as it was.
     */
    public void ParseJson(String pJsonStr) {
        try {
            JSONObject obj = new JSONObject(pJsonStr);
            JSONObject objSub = obj.getJSONObject("client_column");
            JSONArray List = objSub.getJSONArray("client_column_list");
            if (new JSONObject(pJsonStr).getInt("result_code") >= 0) {
                for (int a = 0; a < List.length(); a++) {
                    ColumnBean t = new ColumnBean();
                    t.ParseJson((JSONObject) List.opt(a));
                    this.add(t);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
