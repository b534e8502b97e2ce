/*
 * Parses the reply for a page's share picture. The common fields go through parseBaseData, and a
 * NewspaperPagePicBean is created from the top-level newspaper_page_share_pic key only when
 * resultCode is 1. Otherwise the bean stays null, so callers must check for null before using it.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class NewspaperPagePicResponse extends BaseResponse {

    public NewspaperPagePicResponse() {
        super();
    }


    /**
     * @return the newspaperPagePicBean
     */
    public NewspaperPagePicBean getNewspaperPagePicBean() {
        return newspaperPagePicBean;
    }

    /**
     * @param newspaperPagePicBean the newspaperPagePicBean to set
     */
    public void setNewspaperPagePicBean(NewspaperPagePicBean newspaperPagePicBean) {
        this.newspaperPagePicBean = newspaperPagePicBean;
    }

    private NewspaperPagePicBean newspaperPagePicBean;


    @Override
    public void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            parseBaseData(jsonObject);
            if (resultCode == 1) {
                newspaperPagePicBean = new NewspaperPagePicBean();
                newspaperPagePicBean.setNewspaper_page_share_pic(jsonObject.optString("newspaper_page_share_pic"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and parseJson returns normally with the bean
            // unchanged.
            e.printStackTrace();
        }
    }
}
