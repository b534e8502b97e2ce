/*
 * Wraps a row count and a list of SiteAdContentBean read from one JSON object. The count is taken
 * from ScreenRowCount, and each element of SiteAdContentList is parsed in order.
 */
package com.gallevio.sensesupport_android_v2.entity.site_ad;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SiteAdContentListWithCountBean {
	private int screenRowCount;
	private ArrayList<SiteAdContentBean> siteAdContentBeanList;

	public int getScreenRowCount() {
		return screenRowCount;
	}

	public void setScreenRowCount(int screenRowCount) {
		this.screenRowCount = screenRowCount;
	}

	public ArrayList<SiteAdContentBean> getSiteAdContentBeanList() {
		return siteAdContentBeanList;
	}

	public void setSiteAdContentBeanList(ArrayList<SiteAdContentBean> siteAdContentBeanList) {
		this.siteAdContentBeanList = siteAdContentBeanList;
	}

	public SiteAdContentListWithCountBean(JSONObject jo) {
		// A null object leaves the count at zero and the list null.
		if (jo != null) {
			JSONArray ja = jo.optJSONArray("SiteAdContentList");
			this.setScreenRowCount(jo.optInt("ScreenRowCount"));
			// A missing or empty array leaves the list null rather than empty, so callers must
			// check for null before iterating.
			if (ja != null && ja.length() > 0) {
				ArrayList<SiteAdContentBean> list = new ArrayList<SiteAdContentBean>(ja.length());
				for (int i = 0, size = ja.length(); i < size; i++) {
					JSONObject cJo = ja.optJSONObject(i);
					list.add(new SiteAdContentBean(cJo));

				}

				this.setSiteAdContentBeanList(list);
			}

		}

	}

}
