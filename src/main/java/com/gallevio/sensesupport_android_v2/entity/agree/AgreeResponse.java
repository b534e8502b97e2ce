/*
 * Parses a page of liked items from the top-level "data" array into AgreeBean objects, after
 * reading the status fields.
 */
package com.gallevio.sensesupport_android_v2.entity.agree;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgreeResponse extends BaseResponse {
    private ArrayList <AgreeBean> agrees;

    public ArrayList<AgreeBean> getAgrees() {
        return agrees;
    }

    public void setAgrees(ArrayList<AgreeBean> agrees) {
        this.agrees = agrees;
    }

    @Override
    public void parseJson(String jsonStr) {
        try {
            JSONObject jObj = new JSONObject(jsonStr);
            parseBaseData(jObj);
            // A negative code leaves agrees unset, which means null on a fresh instance; a missing
            // array gives an empty list.
            if (resultCode >= 0) {
                ArrayList<AgreeBean> agrees = new ArrayList<>();
                JSONArray array = jObj.optJSONArray("data");
                for (int i = 0;array != null && i < array.length();i++){
                    // A non-object element gives null here; AgreeBean catches the resulting
                    // exception, so a bean with all defaults is still added.
                    AgreeBean agreeBean = new AgreeBean(array.optJSONObject(i));
                    agrees.add(agreeBean);
                }
                setAgrees(agrees);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
