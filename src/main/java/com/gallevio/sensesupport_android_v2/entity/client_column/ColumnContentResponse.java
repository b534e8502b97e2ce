/*
 * Turns a JSON reply into a list of ColumnContentBean items read from the client_column_content
 * array, after the whole object goes through the shared base parsing. The list is set on every
 * path: filled when resultCode is 1, empty when it is not, and replaced by a fresh empty list if
 * anything in parsing throws.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  @Description: 获取客户频道内容、配置内容返回实体
 */
public class ColumnContentResponse extends BaseResponse {
	private ArrayList<ColumnContentBean> columnContentList;

	/**
	 * @return the columnContentList
	 */
	public ArrayList<ColumnContentBean> getColumnContentList() {
		return columnContentList;
	}

	/**
	 * @param columnContentList the columnContentList to set
	 */
	public void setColumnContentList(ArrayList<ColumnContentBean> columnContentList) {
		this.columnContentList = columnContentList;
	}

	@Override
	public void parseJson(String jsonResult) {
		try {
			JSONObject jsonObject=new JSONObject(jsonResult);
			parseBaseData(jsonObject);
			ArrayList<ColumnContentBean> columnContentList=new ArrayList<ColumnContentBean>();
			if(resultCode==1){
				JSONArray jsonArray=jsonObject.optJSONArray("client_column_content");
				// An absent array makes optJSONArray return null, so length() throws here and the
				// catch below supplies the empty list.
				for (int i = 0; i < jsonArray.length(); i++) {
					ColumnContentBean columnContentBean=new ColumnContentBean(jsonArray.optJSONObject(i));
					columnContentList.add(columnContentBean);
				}
			}
			setColumnContentList(columnContentList);
		} catch (Exception e) {
			setColumnContentList(new ArrayList<ColumnContentBean>());
			e.printStackTrace();
		}
	}
}
