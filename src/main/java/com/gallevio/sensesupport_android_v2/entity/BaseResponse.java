/*
 * Holds the status code and error text shared by server JSON responses, and lets subclasses fill
 * them from the top-level object before reading their own payload. Subclasses implement parseJson,
 * usually calling parseBaseData first and then branching on resultCode.
 */
package com.gallevio.sensesupport_android_v2.entity;

import com.gallevio.sensesupport_android_v2.http.response.Response;

import org.json.JSONObject;

public abstract class BaseResponse implements Response{
	/** 封装了 错误代码和错误信息 */

	protected int resultCode;
	protected String errorMessage;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	protected void parseResultCode(JSONObject result) {
		if (result.has("code")) {
			this.setResultCode(result.optInt("code"));
		}else{
			this.setResultCode(result.optInt("result_code"));
		}
	}

	protected void parseResultMassage(JSONObject result) {
		if (result.has("error_message")) {
			this.setErrorMessage(result.optString("error_message"));
		} else {
			this.setErrorMessage(result.optString("msg"));
		}
	}

	/**
	 * Combines both parsers, with "code" taking priority over "result_code" and "error_message"
	 * over "msg": {"result_code":-1,"msg":"x"} yields resultCode -1 and errorMessage "x", and an
	 * object with none of the four keys yields 0 and "".
	 */
	protected void parseBaseData(JSONObject result) {
		if (result.has("code")) {
			this.setResultCode(result.optInt("code"));
		} else {
			this.setResultCode(result.optInt("result_code"));
		}
		if (result.has("error_message")) {
			this.setErrorMessage(result.optString("error_message"));
		} else {
			this.setErrorMessage(result.optString("msg"));
		}
	}
}
