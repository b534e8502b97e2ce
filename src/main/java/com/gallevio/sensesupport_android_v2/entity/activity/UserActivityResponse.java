/*
 * Parses the activity list response: status fields first, then one bean per entry in
 * activity.activity_list when the code is not negative.
 */
package com.gallevio.sensesupport_android_v2.entity.activity;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserActivityResponse extends BaseResponse {
	private ArrayList<UserActivityBean> activityBeans;

	public ArrayList<UserActivityBean> getActivityBeans() {
		return activityBeans;
	}

	public void setActivityBeans(ArrayList<UserActivityBean> activityBeans) {
		this.activityBeans = activityBeans;
	}

	@Override
	public void parseJson(String jsonStr) {
		try {
			JSONObject jObj = new JSONObject(jsonStr);
            parseBaseData(jObj);
			// The list is set even when the code is negative or the nested keys are missing, so
			// after a successful parse getActivityBeans returns an empty list rather than null.
			ArrayList<UserActivityBean> activityBeans = new ArrayList<UserActivityBean>();
			if (resultCode >= 0) {
				JSONObject activity = jObj.optJSONObject("activity");
				JSONArray array = activity == null ? null : activity.optJSONArray("activity_list");
				for (int i = 0, len = array == null ? 0 : array.length(); i < len; i++) {
					JSONObject obj = array.optJSONObject(i);
					UserActivityBean activityBean = new UserActivityBean(obj);
					activityBeans.add(activityBean);
				}
			}
			setActivityBeans(activityBeans);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
