/*
 * Parses a comment-count reply: base fields through parseBaseData, then comment_count from the
 * top-level object when resultCode is 1.
 */
package com.gallevio.sensesupport_android_v2.entity.comment;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论数，读取顶层的 comment_count；结果码不为1时为0
 */
public class CommentCountResponse extends BaseResponse {
	private int commentCount;

	public int getCommentCount() {
		return commentCount;
	}

	@Override
	public void parseJson(String jsonResult) {
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			parseBaseData(jsonObject);
			if (resultCode == 1) {
				// optInt returns 0 when comment_count is missing or is not a number.
				commentCount = jsonObject.optInt("comment_count");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
