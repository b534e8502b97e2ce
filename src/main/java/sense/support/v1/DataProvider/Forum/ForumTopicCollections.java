/*
 * Holds the forum topics parsed from one server reply, building each ForumTopicBean from its JSON
 * element.
 */
package sense.support.v1.DataProvider.Forum;

import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛主题的集合
 */
public class ForumTopicCollections extends ArrayList<ForumTopicBean> {

    /**
     * 解析Json数据：result_code 与 forum_topic.forum_topic_list
     *
     * @param jsonString
     */
    public void ParseJson(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            // The list is looked up before result_code is checked, so a reply without it throws,
            // is caught below, and adds nothing.
            JSONArray array = root.getJSONObject("forum_topic").getJSONArray("forum_topic_list");
            if (root.getInt("result_code") >= 0) {
                // Items are appended, so a second call adds to the earlier topics.
                for (int i = 0; i < array.length(); i++) {
                    this.add(new ForumTopicBean((JSONObject) array.opt(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
