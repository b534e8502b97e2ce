package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import org.json.JSONObject;

/**
 * 客户端栏目分类表
 */
public class ColumnClass {
	private int columnClassId;
	private String columnClassName;
	private int state;


	/**
	 * @return the columnClassId
	 */
	public int getColumnClassId() {
		return columnClassId;
	}


	/**
	 * @param columnClassId the columnClassId to set
	 */
	public void setColumnClassId(int columnClassId) {
		this.columnClassId = columnClassId;
	}


	/**
	 * @return the columnClassName
	 */
	public String getColumnClassName() {
		return columnClassName;
	}


	/**
	 * @param columnClassName the columnClassName to set
	 */
	public void setColumnClassName(String columnClassName) {
		this.columnClassName = columnClassName;
	}


	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}


	/**
	 * @param state the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}


	/**
	 * Every key is read with an opt getter, so a missing or non-numeric int becomes 0 and a
	 * missing name becomes an empty string. The object itself must not be null.
	 */
	public ColumnClass (JSONObject jsonObject){
		setColumnClassId(jsonObject.optInt("ClientColumnClassId"));
		setColumnClassName(jsonObject.optString("ClientColumnClassName"));
		setState(jsonObject.optInt("State"));
	}	
}
