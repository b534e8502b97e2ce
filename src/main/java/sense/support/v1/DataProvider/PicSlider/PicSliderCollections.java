/*
 * Parses a full slider response into a list of PicSlider, one per element of
 * pic_slider.pic_slider_list, added only when result_code is zero or above.
 */
package sense.support.v1.DataProvider.PicSlider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicSliderCollections extends ArrayList<PicSlider> {

    public void ParseJson(String json) {
        try {
            //注意，有外壳对象。如：{"ret":true,"did":1,"dataList":[...]} 该String相当于外壳对象。
            JSONArray jsonArray = new JSONObject(json).getJSONObject("pic_slider").getJSONArray("pic_slider_list");

            // The array is fetched before the code is checked, so a response lacking it adds
            // nothing. Each call appends to the existing list.
            int result_code = new JSONObject(json).getInt("result_code");
            if (result_code >= 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    PicSlider item = new PicSlider();
                    item.ParseJson((JSONObject) jsonArray.opt(i));
                    this.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
