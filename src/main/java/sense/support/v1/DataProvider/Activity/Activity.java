/*
 * Holds one activity record filled from a server JSONObject by ParseJson and exposed through
 * getters. Text fields pass through StringUtil.filterNull so null-like values become empty, and
 * the two date strings go through DateTimeHelper, leaving null when empty or unparsable.
 */
package sense.support.v1.DataProvider.Activity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * 活动
 */
public class Activity {
    //region ====== 基本属性 ======
    private int ActivityId;
    private int ChannelId;
    private String ActivityTitle;
    private String ActivityIntro;
    private String ActivityContent;
    private Date CreateDate;
    private Date PublishDate;
    private int EnableTicket;
    private int TitlePic1UploadFileId;
    private String TitlePic1UploadFileMobilePath;

    public int getActivityId() {
        return ActivityId;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public String getActivityTitle() {
        return ActivityTitle;
    }

    public String getActivityIntro() {
        return ActivityIntro;
    }

    /**
     * 活动内容(HTML)
     */
    public String getActivityContent() {
        return ActivityContent;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public Date getPublishDate() {
        return PublishDate;
    }

    /**
     * 大于0时活动有电子券
     */
    public int getEnableTicket() {
        return EnableTicket;
    }

    public int getTitlePic1UploadFileId() {
        return TitlePic1UploadFileId;
    }

    public String getTitlePic1UploadFileMobilePath() {
        return TitlePic1UploadFileMobilePath;
    }
    //endregion

    //region ====== 解析 ======

    /**
     * 解析json
     *
     * @param jsonObject
     */
    public void ParseJson(JSONObject jsonObject) {
        // All keys are read in one try block in this order: a missing key or a non-numeric int
        // stops parsing at that field, keeping the fields already set and leaving later ones at 0
        // or null, and the exception is only printed.
        try {
            ActivityId = jsonObject.getInt("ActivityId");
            ChannelId = jsonObject.getInt("ChannelId");
            // org.json returns a JSON null as the text null, which filterNull turns into an empty
            // string.
            ActivityTitle = StringUtil.filterNull(jsonObject.getString("ActivityTitle"));
            ActivityIntro = StringUtil.filterNull(jsonObject.getString("ActivityIntro"));
            ActivityContent = StringUtil.filterNull(jsonObject.getString("ActivityContent"));
            // An empty or null-like string reaches ParseStringToDate as empty, which returns null
            // for it.
            CreateDate = DateTimeHelper.ParseStringToDate(StringUtil.filterNull(jsonObject.getString("CreateDate")));
            PublishDate = DateTimeHelper.ParseStringToDate(StringUtil.filterNull(jsonObject.getString("PublishDate")));
            // getInt also accepts numeric strings such as "1".
            EnableTicket = jsonObject.getInt("EnableTicket");
            TitlePic1UploadFileId = jsonObject.getInt("TitlePic1UploadFileId");
            TitlePic1UploadFileMobilePath = StringUtil.filterNull(jsonObject.getString("TitlePic1UploadFileMobilePath"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //endregion
}
