/*
 * Parses a site configuration reply. The shared header fields are read first through
 * parseBaseData, and only when resultCode is zero or above is the nested
 * site_config.site_config_list object turned into a SiteConfigBean.
 */
package com.gallevio.sensesupport_android_v2.entity.site;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteConfigResponse extends BaseResponse {
	private SiteConfigBean siteConfigBean;

	public SiteConfigBean getSiteConfigBean() {
		return siteConfigBean;
	}

	public void setSiteConfigBean(SiteConfigBean siteConfigBean) {
		this.siteConfigBean = siteConfigBean;
	}

	@Override
	public void parseJson(String json) {
		try {
			JSONObject object = new JSONObject(json);

			parseBaseData(object);
			// A negative resultCode leaves the bean as it was, which is null for a fresh response.
			if (resultCode >= 0) {
				JSONObject joSiteConfig = object.optJSONObject("site_config");
				JSONObject joSiteConfigList = joSiteConfig.optJSONObject("site_config_list");

				this.setSiteConfigBean(new SiteConfigBean(joSiteConfigList));
			}

		} catch (JSONException e) {
			// Malformed JSON is printed and swallowed, so the caller gets no exception and sees
			// the bean unchanged.
			e.printStackTrace();
		}

	}
}
