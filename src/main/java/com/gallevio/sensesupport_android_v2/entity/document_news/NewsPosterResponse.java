/*
 * Parses the reply that carries a news poster image. When resultCode is 1, the path is read and
 * stored as a full URL.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.entity.BaseResponse;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:获取新闻的封面海报
 */

public class NewsPosterResponse extends BaseResponse {

    /** 海报图URL */
    private String posterPicUploadFilePath;

    public String getPosterPicUploadFilePath() {
        return posterPicUploadFilePath;
    }

    /**
     * A path that StringUtil.isHttpUrl accepts is stored unchanged. Any other path gets the app's
     * base HTTP URL prefixed, so "upload/p.jpg" becomes getBaseHttpUrl() + "upload/p.jpg".
     */
    public void setPosterPicUploadFilePath(String posterPicUploadFilePath) {
        // 以http开头的路径，直接URL。否则拼上baseHttpUrl
        if (StringUtil.isHttpUrl(posterPicUploadFilePath)) {
            this.posterPicUploadFilePath = posterPicUploadFilePath;
        } else {
            this.posterPicUploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + posterPicUploadFilePath;
        }
    }

    @Override
    public void parseJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            parseBaseData(jsonObject);
            if (resultCode == 1) {
                // This key is PascalCase, unlike the snake_case keys of the sibling responses, so
                // it must match the server spelling exactly.
                setPosterPicUploadFilePath(jsonObject.optString("PosterPicUploadFilePath"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
