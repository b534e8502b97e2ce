/*
 * Holds one client install log record and fills it from the server's JSON reply. ParseJsonForOne
 * reads the root result_code and, when it is zero or more, hands the nested
 * client_install_log_create object to ParseJson, which copies the four fields through the setters.
 * JSON errors are printed and swallowed, so callers see only the returned code and whatever fields
 * were set before the failure.
 */
package sense.support.v1.DataProvider.ClientInstallLog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

public class ClientInstallLog {
	private int ClientInstallLogId;
	private String DeviceCode;
	private String SourceIp;
	private Date CreateDate;
	public int getClientInstallLogId() {
		return ClientInstallLogId;
	}
	public void setClientInstallLogId(int clientInstallLogId) {
		ClientInstallLogId = clientInstallLogId;
	}
	public String getDeviceCode() {
		return DeviceCode;
	}
	public void setDeviceCode(String deviceCode) {
		DeviceCode = deviceCode;
	}
	public String getSourceIp() {
		return SourceIp;
	}
	public void setSourceIp(String sourceIp) {
		SourceIp = sourceIp;
	}
	public Date getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}
	/**
	 * 对一个JSONObject解析
	 * @param jsonObject
	 */
	public void ParseJson(JSONObject jsonObject){
		try {
			// Keys are read in this order and the first missing or mistyped one throws, so the
			// fields after it keep their earlier values.
			this.setClientInstallLogId(jsonObject.getInt("ClientInstallLogId"));
			this.setDeviceCode(StringUtil.filterNull(jsonObject.getString("DeviceCode")));
			this.setSourceIp(StringUtil.filterNull(jsonObject.getString("SourceIp")));
			this.setCreateDate(DateTimeHelper.ParseStringToDate(StringUtil.filterNull(jsonObject.getString("CreateDate"))));
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}
	/**
	 * 解析返回的json字符串
	 * @param reponse
	 * @return int result_code，解析失败时为0
	 */
	public int ParseJsonForOne(String reponse){
		int result_code=0;
		
		try {
			JSONObject jsonObjectRoot= new JSONObject(reponse);
			result_code=jsonObjectRoot.getInt("result_code");
			
			// A root parse failure leaves result_code at 0; a reply of {"result_code":3} with no
			// nested object returns 3 with no field changed, because getJSONObject throws before
			// ParseJson runs.
			if(result_code>=0){
				JSONObject jsonObject= new JSONObject(reponse).getJSONObject("client_install_log_create");
				
				ParseJson(jsonObject);
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_code;
	}
}
