/*
 * Parses a reply that lists intelligent-speech entries. After the shared base fields, each element
 * of intelligent_speech.intelligent_speech_list becomes an IntelligentSpeechBean, and the built
 * list replaces the stored one.
 */
package com.gallevio.sensesupport_android_v2.entity.intelligent_speech;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 智能语音内容列表的Response
*/

public class IntelligentSpeechResponse extends BaseResponse {
	
	private ArrayList<IntelligentSpeechBean> intelligentSpeechBeans = new ArrayList<IntelligentSpeechBean>();
	
	
	public ArrayList<IntelligentSpeechBean> getIntelligentSpeechBeans() {
		return intelligentSpeechBeans;
	}


	public void setIntelligentSpeechBeans(
			ArrayList<IntelligentSpeechBean> intelligentSpeechBeans) {
		this.intelligentSpeechBeans = intelligentSpeechBeans;
	}


	@Override
	public void parseJson(String result) {
		try {
			    JSONObject jsonObject = new JSONObject(result);
			 
				parseBaseData(jsonObject);
				// The list is replaced even when resultCode is negative, so the getter then
				// returns an empty list. Only a JSONException keeps the previous list.
				ArrayList<IntelligentSpeechBean> beans = new ArrayList<IntelligentSpeechBean>();
				if(resultCode >= 0){
					// With resultCode at 0 or more, both intelligent_speech and its list must be
					// present. optJSONObject and optJSONArray return null when a key is absent,
					// and the calls after them would then throw a NullPointerException, which is
					// not caught here.
					JSONObject intelligent_speech = jsonObject.optJSONObject("intelligent_speech");
					JSONArray jsonArray = intelligent_speech.optJSONArray("intelligent_speech_list");
					int length = jsonArray.length();
					for(int i=0;i<length;i++){
						JSONObject objec = jsonArray.optJSONObject(i);
						IntelligentSpeechBean bean = new IntelligentSpeechBean(objec);
						beans.add(bean);
					}
				}
				setIntelligentSpeechBeans(beans);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
