/*
 * Parses a single-news response. It fills the inherited base fields, then builds a
 * DocumentNewsBean from the "document_news" object, but only when resultCode is 1. A JSONException
 * is printed and leaves the bean unset.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 公文新闻返回实体
 */

public class DocumentNewsResponse extends BaseResponse{

    private DocumentNewsBean documentNewsBean;

    public DocumentNewsBean getDocumentNewsBean() {
        return documentNewsBean;
    }

    public void setDocumentNewsBean(DocumentNewsBean documentNewsBean) {
        this.documentNewsBean = documentNewsBean;
    }

    @Override
    public void parseJson(String jsonStr) {

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            parseBaseData(jsonObject);
            // For any other resultCode, documentNewsBean keeps its previous value, which is null
            // on a fresh instance.
            if (resultCode == 1) {
                // optJSONObject gives null when the key is missing or not an object, and that null
                // goes straight to the bean constructor.
                JSONObject jsonDocumentNews = jsonObject.optJSONObject("document_news");
                setDocumentNewsBean(new DocumentNewsBean(jsonDocumentNews));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }




}
