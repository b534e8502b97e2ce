/*
 * Parses a forum reply list response into ForumPostBean objects. parseJson passes the object to
 * BaseResponse.parseBaseData. Then, if the inherited resultCode is not negative, it reads
 * "forum_post"."forum_post_list" and builds one bean per element in array order.
 */
package com.gallevio.sensesupport_android_v2.entity.forum;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛回复的返回类
 */
public class ForumPostResponse extends BaseResponse {
    private ArrayList<ForumPostBean> forumsPost; // 后台返回的主体数据

    public ArrayList<ForumPostBean> getForumsPost() {
        return forumsPost;
    }

    public void setForumsPost(ArrayList<ForumPostBean> forumsPost) {
        this.forumsPost = forumsPost;
    }


    @Override
    public void parseJson(String paraJson) {
        try {
            JSONObject json = new JSONObject(paraJson);
            this.parseBaseData(json);
            // Created before the result check, so forumsPost is an empty list, not null, after a
            // negative code or a missing list.
            ArrayList<ForumPostBean> forumPostBeans = new ArrayList<ForumPostBean>();
            if (resultCode >= 0) {
                JSONObject forumPost = json.optJSONObject("forum_post");
                JSONArray jsonArray = forumPost == null ? null : forumPost.optJSONArray("forum_post_list");
                int length = jsonArray == null ? 0 : jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    ForumPostBean forumPostBean = new ForumPostBean(obj);
                    forumPostBeans.add(forumPostBean);
                }
            }
            setForumsPost(forumPostBeans);
        } catch (JSONException e) {
            // Text that is not a JSON object lands here and setForumsPost is skipped, so any
            // earlier list stays in place.
            e.printStackTrace();
        }

    }
}
