/*
 * Parses a forum topic list response into ForumTopicBean objects in the same steps as the reply
 * and favorites responses. parseBaseData runs first, then, for a non-negative resultCode, one bean
 * is built per element of "forum_topic"."forum_topic_list".
 */
package com.gallevio.sensesupport_android_v2.entity.forum;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛帖子的返回类
 */
public class ForumResponse extends BaseResponse {
    private ArrayList<ForumTopicBean> forums; // 后台返回的主体数据

    public ArrayList<ForumTopicBean> getForums() {
        return forums;
    }

    public void setForums(ArrayList<ForumTopicBean> forums) {
        this.forums = forums;
    }


    @Override
    public void parseJson(String paraJson) {
        try {
            JSONObject json = new JSONObject(paraJson);
            this.parseBaseData(json);
            // Set even on a negative code or a missing array, so getForums returns an empty list
            // rather than null after a successful parse.
            ArrayList<ForumTopicBean> forumTopicBeans = new ArrayList<ForumTopicBean>();
            if (resultCode >= 0) {
                JSONObject forumTopic = json.optJSONObject("forum_topic");
                JSONArray jsonArray = forumTopic == null ? null : forumTopic.optJSONArray("forum_topic_list");
                int length = jsonArray == null ? 0 : jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // A non-object element yields null, which is passed to the ForumTopicBean
                    // constructor as is.
                    JSONObject obj = jsonArray.optJSONObject(i);
                    ForumTopicBean forumTopicBean = new ForumTopicBean(obj);
                    forumTopicBeans.add(forumTopicBean);
                }
            }
            setForums(forumTopicBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
