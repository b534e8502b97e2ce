/*
 * Holds four site configuration values: two app keys, a token and the token's expiry time. They
 * are either set one by one through the setters or read in one pass from a JSON object by the JSON
 * constructor, as SiteConfigResponse does with the site_config_list object.
 */
package com.gallevio.sensesupport_android_v2.entity.site;

import org.json.JSONObject;

public class SiteConfigBean {
	private String AliyunNlsOfWomanAppKey;
	private String AliyunNlsOfManAppKey;
	private String AliyunNlsToken;
	private int AliyunNlsTokenExpireTime;

	public String getAliyunNlsOfWomanAppKey() {
		return AliyunNlsOfWomanAppKey;
	}

	public void setAliyunNlsOfWomanAppKey(String aliyunNlsOfWomanAppKey) {
		AliyunNlsOfWomanAppKey = aliyunNlsOfWomanAppKey;
	}

	public String getAliyunNlsOfManAppKey() {
		return AliyunNlsOfManAppKey;
	}

	public void setAliyunNlsOfManAppKey(String aliyunNlsOfManAppKey) {
		AliyunNlsOfManAppKey = aliyunNlsOfManAppKey;
	}

	public String getAliyunNlsToken() {
		return AliyunNlsToken;
	}

	public void setAliyunNlsToken(String aliyunNlsToken) {
		AliyunNlsToken = aliyunNlsToken;
	}

	public int getAliyunNlsTokenExpireTime() {
		return AliyunNlsTokenExpireTime;
	}

	public void setAliyunNlsTokenExpireTime(int aliyunNlsTokenExpireTime) {
		AliyunNlsTokenExpireTime = aliyunNlsTokenExpireTime;
	}

	public SiteConfigBean() {

	}

	/**
	 * Reads each value by its exact key, so an absent key leaves a string field empty and the
	 * expiry time zero instead of failing.
	 */
	public SiteConfigBean(JSONObject jo) {
		setAliyunNlsOfManAppKey(jo.optString("AliyunNlsOfManAppKey"));
		setAliyunNlsOfWomanAppKey(jo.optString("AliyunNlsOfWomanAppKey"));
		setAliyunNlsToken(jo.optString("AliyunNlsToken"));
		setAliyunNlsTokenExpireTime(jo.optInt("AliyunNlsTokenExpireTime"));

	}

}
