/*
 * Holds the comments from one server reply, plus the total count that reply reports. ParseJson
 * fills both from a raw JSON string.
 */
package sense.support.v1.DataProvider.Comment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论的集合及评论总数
 */
public class CommentCollections extends ArrayList<Comment> {

    /**
     * Stays 0 until a parse with a result_code of zero or more.
     */
    private int CommentCount;

    /**
     * 评论总数(comment_count)
     */
    public int getCommentCount() {
        return CommentCount;
    }

    /**
     * 解析Json数据：result_code、comment_count 与 comment.comment_list
     *
     * @param jsonString
     */
    public void ParseJson(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            // The list is looked up before result_code is checked. A reply without
            // comment.comment_list throws here, is caught below, and leaves both the list and the
            // count unchanged.
            JSONArray array = root.getJSONObject("comment").getJSONArray("comment_list");
            if (root.getInt("result_code") >= 0) {
                CommentCount = root.optInt("comment_count");
                // Items are appended, so parsing a second reply adds to the comments already held.
                for (int i = 0; i < array.length(); i++) {
                    Comment item = new Comment();
                    item.ParseJson((JSONObject) array.opt(i));
                    this.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
