/*
 * Parses a JSON reply into ColumnClass entries taken from
 * client_column_class.client_column_class_list, after the base fields are parsed from the same
 * object. The list is only assigned when resultCode is 1 and parsing reaches the end; on any other
 * code or on any exception it keeps its earlier value, which is null on a fresh instance.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  @Description: 客户端栏目分类表 返回bean
 */
public class ColumnClassResponse extends BaseResponse {
	private ArrayList<ColumnClass> columnClassList;
	
	
	/**
	 * @return the columnClassList
	 */
	public ArrayList<ColumnClass> getColumnClassList() {
		return columnClassList;
	}



	/**
	 * @param columnClassList the columnClassList to set
	 */
	public void setColumnClassList(ArrayList<ColumnClass> columnClassList) {
		this.columnClassList = columnClassList;
	}



	/* 
	 * 解析数据
	 * @see com.gallevio.sensesupport_android_v2.entity.BaseResponse#parseJson(java.lang.String)
	 */
	@Override
	public void parseJson(String jsonResult) {
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			this.parseBaseData(jsonObject);

			JSONObject jsonObjColConf = null;
			
			if(resultCode == 1){
				jsonObjColConf = jsonObject.optJSONObject("client_column_class");
				JSONArray jsonArray = jsonObjColConf.optJSONArray("client_column_class_list");
				
				// Sized to the array length up front, since one ColumnClass is added per array
				// element.
				ArrayList<ColumnClass> columnClassesList = new ArrayList<ColumnClass>(jsonArray.length());
				for (int i = 0, count = jsonArray.length(); i < count; i++) {
					columnClassesList.add(new ColumnClass(jsonArray.optJSONObject(i)));
				}
				this.setColumnClassList(columnClassesList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
