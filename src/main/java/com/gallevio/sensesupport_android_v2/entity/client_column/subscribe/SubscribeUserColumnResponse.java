/*
 * Builds SubscribeUserColumn entries from client_user_column.client_user_column_list in a JSON
 * reply, after the base fields are read from the top-level object. Each array element becomes one
 * entry in array order, and keys missing from an element fall back to optInt's zero. The list is
 * only set on resultCode 1 and a parse that finishes; otherwise it keeps its prior value, null for
 * a new instance.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  @Description: 客户端用户栏目表返回结果BEAN
 */
public class SubscribeUserColumnResponse extends BaseResponse {
	private ArrayList<SubscribeUserColumn> subscribeUserColumns;
	

	/**
	 * @return the subscribeUserColumns
	 */
	public ArrayList<SubscribeUserColumn> getSubscribeUserColumns() {
		return subscribeUserColumns;
	}

	/**
	 * @param subscribeUserColumns the subscribeUserColumns to set
	 */
	public void setSubscribeUserColumns(
			ArrayList<SubscribeUserColumn> subscribeUserColumns) {
		this.subscribeUserColumns = subscribeUserColumns;
	}

	/* (non-Javadoc)
	 * @see com.gallevio.sensesupport_android_v2.entity.BaseResponse#parseJson(java.lang.String)
	 */
	@Override
	public void parseJson(String jsonResult) {
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			this.parseBaseData(jsonObject);

			if(resultCode==1){
				// Reassigns jsonObject to the nested client_user_column object before the list is
				// read from it.
				jsonObject=jsonObject.optJSONObject("client_user_column");
				JSONArray jsonArray = jsonObject.optJSONArray("client_user_column_list");
				
				ArrayList<SubscribeUserColumn> subscribeUserColumnList = new ArrayList<SubscribeUserColumn>(jsonArray.length());
				for (int i = 0, count = jsonArray.length(); i < count; i++) {
					subscribeUserColumnList.add(new SubscribeUserColumn(jsonArray.optJSONObject(i)));
				}
				this.setSubscribeUserColumns(subscribeUserColumnList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
