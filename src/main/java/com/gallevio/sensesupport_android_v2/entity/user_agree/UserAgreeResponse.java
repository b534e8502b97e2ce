/*
 * Turns a JSON response string into this response object: parseBaseData fills the inherited base
 * fields, then the agree count is read from the "data" object when resultCode is positive.
 */
package com.gallevio.sensesupport_android_v2.entity.user_agree;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 User赞返回类
 * 
 *
 */
public class UserAgreeResponse extends BaseResponse{
	//统计数量
	private int agreeCount;

	public int getAgreeCount() {
		return agreeCount;
	}

	public void setAgreeCount(int agreeCount) {
		this.agreeCount = agreeCount;
	}
	
	@Override
	public void parseJson(String jsonString) {
		try {
			JSONObject tJsonObject = new JSONObject(jsonString);
			parseBaseData(tJsonObject);
			// If resultCode is zero or negative, agreeCount keeps its previous value; if the JSON
			// is malformed, the exception is printed and parsing stops.
			if (resultCode > 0) {
				JSONObject objectData = tJsonObject.optJSONObject("data");
				if (objectData != null) {
					setAgreeCount(objectData.optInt("AgreeCount"));
				} else {
					setAgreeCount(0);
				}
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
	}
	
	
	
	
}
