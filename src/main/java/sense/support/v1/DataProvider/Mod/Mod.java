/*
 * Represents one menu group from the manage client response: an id, a name, a description and a
 * list of ModItem entries. ParseJson fills these from an already unwrapped JSON object, building
 * one ModItem per element of its "items" array. ParseJsonForOne takes a whole response string,
 * reads "result_code", and calls ParseJson on the nested "manage_client_mod_list" object only when
 * that code is zero or above.
 */
package sense.support.v1.DataProvider.Mod;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.StringUtil;

//栏目
public class Mod {

    public int getManageClientModClassId() {
        return ManageClientModClassId;
    }

    public void setManageClientModClassId(int value) {
        ManageClientModClassId = value;
    }

    private int ManageClientModClassId;

    public String getManageClientModClassName() {
        return ManageClientModClassName;
    }

    public void setManageClientModClassName(String value) {
        ManageClientModClassName = value;
    }

    private String ManageClientModClassName;

    public String getManageClientModClassDes() {
        return ManageClientModClassDes;
    }

    public void setManageClientModClassDes(String value) {
        ManageClientModClassDes = value;
    }

    private String ManageClientModClassDes;



    public ArrayList<ModItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ModItem> items) {
        this.items = items;
    }

    private ArrayList<ModItem> items;

    /**
     * Keys are read top to bottom. A missing or mistyped key throws JSONException, which is
     * printed and swallowed, so fields set before it keep their new values and the rest keep their
     * old ones.
     */
    public void ParseJson(JSONObject data) {

        try {
            this.setManageClientModClassId(((data.getInt("ManageClientModClassId"))));
            this.setManageClientModClassName(StringUtil.filterNull(data.getString("ManageClientModClassName")));
            this.setManageClientModClassDes(StringUtil.filterNull(data.getString("ManageClientModClassDes")));
            JSONArray jsonArray_Interest = data.getJSONArray("items");
            ArrayList<ModItem> itmes = new ArrayList<ModItem>();
            for (int i = 0; i < jsonArray_Interest.length(); i++) {
                ModItem modItem = new ModItem();
                modItem.ParseJson((JSONObject) jsonArray_Interest.get(i));
                itmes.add(modItem);
            }
            // Reached only when every element parsed, so a failure part way through leaves the
            // previous items list in place.
            this.setItems(itmes);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when "result_code" cannot be read. For example, {"result_code":-2} returns -2 and
     * leaves every field untouched.
     */
    public int ParseJsonForOne(String json) {
        int result_code = 0;
        try {
            result_code = new JSONObject(json).getInt("result_code");
            if (result_code >= 0) {
                ParseJson(new JSONObject(json).getJSONObject("manage_client_mod_list"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result_code;
    }

}
