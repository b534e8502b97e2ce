/*
 * Holds one client user column record and fills it from server JSON, either from a whole response
 * carrying a result code or from an object that has already been extracted.
 */
package sense.support.v1.DataProvider.ClientColumn;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientUserColumn {

	private int ClientUserColumnId;
	private int ClientColumnId;
	private int UserId;
	private int State;
	private int Sort;
	
	private String DeviceId;
	private int DeviceType;

	public int getClientUserColumnId() {
		return ClientUserColumnId;
	}

	public void setClientUserColumnId(int clientUserColumnId) {
		ClientUserColumnId = clientUserColumnId;
	}

	public int getClientColumnId() {
		return ClientColumnId;
	}

	public void setClientColumnId(int clientColumnId) {
		ClientColumnId = clientColumnId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public int getSort() {
		return Sort;
	}

	public void setSort(int sort) {
		Sort = sort;
	}
	
	public String getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}

	public int getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(int deviceType) {
		DeviceType = deviceType;
	}

	// ----------end 属性-------------------

	public ClientUserColumn() {

	}

	/**
	 * Returns the server's result_code, or 0 if the text cannot be parsed; only a code of zero or
	 * more makes it read the client_user_column object into this instance. Example:
	 * {"result_code":-2} returns -2 and leaves every field unchanged.
	 */
	public int ParseJsonForOne(String jsonStr) {
		int ResultCode = 0;
		try {
			ResultCode = new JSONObject(jsonStr).getInt("result_code");

			if (ResultCode >= 0) {
				JSONObject jsonObject = new JSONObject(jsonStr).getJSONObject("client_user_column");
				ParseJson(jsonObject);
			} 
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return ResultCode;
	}
	
	/**
	 * Reads four integer keys in order. A missing or non-integer key stops the read at that point,
	 * so earlier fields are set and later ones keep their prior values. UserId, DeviceId and
	 * DeviceType are not read here.
	 */
	public void ParseJson(JSONObject jsonObject) {
			try {
				setClientUserColumnId(jsonObject.getInt("ClientUserColumnId"));
				setClientColumnId(jsonObject.getInt("ClientColumnId"));
				setState(jsonObject.getInt("State"));
				setSort(jsonObject.getInt("Sort"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
	
	}

}
