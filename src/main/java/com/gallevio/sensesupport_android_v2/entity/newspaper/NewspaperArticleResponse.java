/*
 * Parses a single-article reply: after parseBaseData, a resultCode of 1 builds a
 * NewspaperArticleBean from the result object.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版面文章详细
 */
public class NewspaperArticleResponse extends BaseResponse {

    private NewspaperArticleBean newspaperArticleBean;

    public NewspaperArticleBean getNewspaperArticleBean() {
        return newspaperArticleBean;
    }

    public void setNewspaperArticleBean(NewspaperArticleBean newspaperArticleBean) {
        this.newspaperArticleBean = newspaperArticleBean;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            parseBaseData(jsonObject);

            if (resultCode == 1) {
                JSONObject resultObj=jsonObject.optJSONObject("result");
                // A missing result object passes null to the bean constructor, giving a non-null
                // bean with all fields at defaults; other result codes leave the field null on a
                // new instance.
                newspaperArticleBean=new NewspaperArticleBean(resultObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
