/*
 * Parses a JSON reply into CommentBean objects taken from comment.comment_list, and reads a
 * separate comment_count value, after the base fields are parsed. When resultCode is not 1 the
 * list is replaced by an empty one and the count is left alone.
 */
package com.gallevio.sensesupport_android_v2.entity.comment;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentResponse extends BaseResponse {
	/**
	 * Starts as an empty list, so the getter does not return null before parsing or when a
	 * JSONException is thrown before the list is assigned.
	 */
	private ArrayList<CommentBean> commentBeans = new ArrayList<CommentBean>();
	private int CommentCount;

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	public ArrayList<CommentBean> getCommentBeans() {
		return commentBeans;
	}

	public void setCommentBeans(ArrayList<CommentBean> commentBeans) {
		this.commentBeans = commentBeans;
	}

	@Override
	public void parseJson(String jsonResult) {
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			this.parseBaseData(jsonObject);
			ArrayList<CommentBean> commentBeans = new ArrayList<CommentBean>();
			if (resultCode == 1) {
				JSONArray jsonArray = jsonObject.optJSONObject("comment").optJSONArray("comment_list");
				// Only the number of elements in this reply's array, used as the loop bound; the
				// stored count is read separately from comment_count.
				int commentCount = jsonArray.length();
				for (int i = 0; i < commentCount; i++) {
					JSONObject jsonObj = jsonArray.optJSONObject(i);
					CommentBean bean = new CommentBean(jsonObj);
					commentBeans.add(bean);
				}
				// comment_count sits at the top level of the response
				this.setCommentCount(jsonObject.optInt("comment_count"));
			}
			this.setCommentBeans(commentBeans);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
