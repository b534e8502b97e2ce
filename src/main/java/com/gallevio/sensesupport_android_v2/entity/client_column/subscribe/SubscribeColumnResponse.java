/*
 * Reads a JSON reply into SubscribeColumn objects from client_column.client_column_list once the
 * base fields are parsed. When resultCode is not 1, or when parsing throws, subscribeColumnList is
 * left untouched, so a fresh instance returns null from the getter.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  @Description: 客户端栏目信息表返回结果
 */
public class SubscribeColumnResponse extends BaseResponse {
	private ArrayList<SubscribeColumn> subscribeColumnList;
	
	
	
	/**
	 * @return the subscribeColumnList
	 */
	public ArrayList<SubscribeColumn> getSubscribeColumnList() {
		return subscribeColumnList;
	}



	/**
	 * @param subscribeColumnList the subscribeColumnList to set
	 */
	public void setSubscribeColumnList(
			ArrayList<SubscribeColumn> subscribeColumnList) {
		this.subscribeColumnList = subscribeColumnList;
	}



	@Override
	public void parseJson(String jsonResult) {
		try {
			JSONObject jsonObject=new JSONObject(jsonResult);
			parseBaseData(jsonObject);
			
			if(resultCode==1){
				
				// The outer object is swapped for the nested client_column object; from here on
				// jsonObject no longer refers to the top-level reply.
				jsonObject=jsonObject.optJSONObject("client_column");
				JSONArray jsonArray = jsonObject.optJSONArray("client_column_list");
				
				ArrayList<SubscribeColumn> subscribeColumnsList = new ArrayList<SubscribeColumn>(jsonArray.length());
				if (jsonArray != null) {
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						subscribeColumnsList.add(new SubscribeColumn(jsonArray.optJSONObject(i)));
					}
					// Assigned only after every element has been converted, so an exception inside
					// the loop leaves the previous list in place.
					this.setSubscribeColumnList(subscribeColumnsList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
}
