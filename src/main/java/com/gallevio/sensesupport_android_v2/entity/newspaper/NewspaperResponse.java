/*
 * Parses the home-page reply. parseBaseData reads the common fields, then a NewspaperIndexBean is
 * built from the nested newspaper object only when resultCode is 1 and that object exists;
 * otherwise the getter returns null on a fresh instance.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页请求返回JavaBean
 */
public class NewspaperResponse extends BaseResponse {


	public NewspaperResponse() {
	}

	private NewspaperIndexBean newspaperIndexBean;

	public NewspaperIndexBean getNewspaperIndexBean() {
		return newspaperIndexBean;
	}

	public void setNewspaperIndexBean(NewspaperIndexBean newspaperIndexBean) {
		this.newspaperIndexBean = newspaperIndexBean;
	}

	public void parseJson(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			parseBaseData(jsonObject);
			JSONObject newspaperObject = jsonObject.optJSONObject("newspaper");
			if (resultCode == 1 && newspaperObject != null) {
				newspaperIndexBean = new NewspaperIndexBean(newspaperObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
