/*
 * Parses the page-list reply into NewspaperPageBean objects. After parseBaseData reads the common
 * fields, a resultCode of 1 leads into the newspaper_page object and its newspaper_page_list
 * array, giving one bean per element in array order.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报纸版面列表
 *
 */
public class NewspaperPageResponse extends BaseResponse{
	private ArrayList<NewspaperPageBean> paperPageBeanList;
	
	
	
	public NewspaperPageResponse() {
	}

	public ArrayList<NewspaperPageBean> getPaperPageBeanList() {
		return paperPageBeanList;
	}

	public void setPaperPageBeanList(ArrayList<NewspaperPageBean> paperPageBeanList) {
		this.paperPageBeanList = paperPageBeanList;
	}
	
	public void parseJson(String json) {
		try {
			JSONObject jsonObject=new JSONObject(json);
			parseBaseData(jsonObject);
            if (resultCode == 1) {
                // When resultCode is 1, the reply must contain both newspaper_page and its
                // newspaper_page_list array, because neither lookup result is null-checked before
                // use.
                jsonObject = jsonObject.optJSONObject("newspaper_page");
                JSONArray newspaper_page_arrays = jsonObject.optJSONArray("newspaper_page_list");
                int arraysLength = newspaper_page_arrays.length();
                // The list is built in a local that shadows the field and is stored only after the
                // loop, so a failure part-way leaves the previous list in place. Each element must
                // be a JSON object for the cast to succeed.
                ArrayList<NewspaperPageBean> paperPageBeanList = new ArrayList<NewspaperPageBean>(arraysLength);
                for (int i = 0; i < arraysLength; i++) {
                    paperPageBeanList.add(new NewspaperPageBean((JSONObject) newspaper_page_arrays.opt(i)));
                }
                setPaperPageBeanList(paperPageBeanList);
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
}
