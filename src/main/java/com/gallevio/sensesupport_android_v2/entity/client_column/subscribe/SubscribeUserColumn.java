package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import org.json.JSONObject;

/**
 *  @Description: 客户端用户栏目表返回结果
 */
public class SubscribeUserColumn {
	private int userColumnId;
	private int columnId;
	/**
	 * sort is stored as sent and nothing here reorders by it. List order stays the order of
	 * client_user_column_list.
	 */
	private int sort;
	
	private int state;

	/**
	 * @return the userColumnId
	 */
	public int getUserColumnId() {
		return userColumnId;
	}

	/**
	 * @param userColumnId the userColumnId to set
	 */
	public void setUserColumnId(int userColumnId) {
		this.userColumnId = userColumnId;
	}

	/**
	 * @return the columnId
	 */
	public int getColumnId() {
		return columnId;
	}

	/**
	 * @param columnId the columnId to set
	 */
	public void setColumnId(int columnId) {
		this.columnId = columnId;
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
	 * @return the sort
	 */
	public int getSort() {
		return sort;
	}

	/**
	 * @param sort the sort to set
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}

	
	
	/**
	 * Missing keys become 0 through optInt. columnId is the value to match against
	 * SubscribeColumn.getColumnId, and the object must not be null.
	 */
	public SubscribeUserColumn(JSONObject jsonObject){
		this.setColumnId(jsonObject.optInt("ClientColumnId"));
		this.setUserColumnId(jsonObject.optInt("ClientUserColumnId"));
		this.setSort(jsonObject.optInt("Sort"));
		this.setState(jsonObject.optInt("State"));
	}
}
