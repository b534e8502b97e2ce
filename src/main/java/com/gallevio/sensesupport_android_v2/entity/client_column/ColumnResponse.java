/*
 * Parses the reply of a column-list call. parseBaseData fills the code and message first. Only
 * when resultCode is 1 is every object under client_column.client_column_list turned into a
 * ColumnBean.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端栏目列表，读取 client_column.client_column_list。结果码不为1时列表为null
 */
public class ColumnResponse extends BaseResponse {
	private ArrayList<ColumnBean> columnList;

	public ArrayList<ColumnBean> getColumnList() {
		return columnList;
	}

	@Override
	public void parseJson(String jsonResult) {
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			parseBaseData(jsonObject);
			// A code of 1 with a missing client_column or missing list gives an empty list, not
			// null, so callers can tell success without columns from failure.
			if (resultCode == 1) {
				ArrayList<ColumnBean> list = new ArrayList<ColumnBean>();
				JSONObject clientColumn = jsonObject.optJSONObject("client_column");
				JSONArray jsonArray = clientColumn == null ? null : clientColumn.optJSONArray("client_column_list");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						list.add(new ColumnBean(jsonArray.optJSONObject(i)));
					}
				}
				columnList = list;
			}
		} catch (JSONException e) {
			// Invalid JSON is logged and leaves columnList as it was, which is null on a fresh
			// instance.
			e.printStackTrace();
		}
	}
}
