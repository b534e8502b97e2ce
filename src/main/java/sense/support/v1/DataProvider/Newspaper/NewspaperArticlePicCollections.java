/*
 * Holds the pictures of one newspaper article, parsed from a server reply into
 * NewspaperArticlePicBean items.
 */
package sense.support.v1.DataProvider.Newspaper;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticlePicBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子报文章图片的集合
 */
public class NewspaperArticlePicCollections extends ArrayList<NewspaperArticlePicBean> {

    /**
     * 解析Json数据：result_code 与 newspaper_article_pic.newspaper_article_pic_list
     *
     * @param jsonString
     */
    public void ParseJson(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            // The list is looked up before result_code is checked, so a reply without it throws,
            // is caught below, and the collection stays as it was.
            JSONArray array = root.getJSONObject("newspaper_article_pic").getJSONArray("newspaper_article_pic_list");
            if (root.getInt("result_code") >= 0) {
                // Items are appended, so reusing one instance piles up pictures from several
                // replies.
                for (int i = 0; i < array.length(); i++) {
                    this.add(new NewspaperArticlePicBean((JSONObject) array.opt(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
