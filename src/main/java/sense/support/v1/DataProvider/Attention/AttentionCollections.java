/*
 * Parses a list reply. It fetches the wei_xin_spider_list array under wei_xin_article_spider, and
 * only when the top-level result_code is 0 or more does it build one Attention per row and append
 * it. A missing key or bad JSON adds nothing.
 */
package sense.support.v1.DataProvider.Attention;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信文章收集列表集合
 */
public class AttentionCollections extends ArrayList<Attention> {
    public void ParseJson(String json) {
        try {
            JSONArray rowArray = new JSONObject(json).getJSONObject("wei_xin_article_spider")
                    .getJSONArray("wei_xin_spider_list");
            if (new JSONObject(json).getInt("result_code") >= 0) {
                for (int i = 0; i < rowArray.length(); i++) {
                    Attention newModel = new Attention();
                    newModel.ParseJson((JSONObject) rowArray.opt(i));
                    this.add(newModel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
