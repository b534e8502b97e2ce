/*
 * Holds one activity participation record (its own id, activity id, user id, state and creation
 * date) and fills it from server JSON. ParseJsonForOne reads the response's result_code and, only
 * when it is 0 or more, passes the activity_user_create object to ParseJson.
 * ActivityUserCollections calls ParseJson directly for each entry in its list.
 */
package sense.support.v1.DataProvider.Activity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * 活动的参与表单
 */
public class ActivityUser {
    //region ====== 基本属性 ======
    private int ActivityUserId;
    private int ActivityId;
    private int UserId;
    /**
     * Kept as the server's integer; no values are interpreted in this class.
     */
    private int State;
    private Date CreateDate;

    /**
     * 获取活动关联ID
     *
     * @return
     */
    public int getActivityUserId() {
        return ActivityUserId;
    }

    /**
     * 设置活动关联ID
     *
     * @param value
     */
    public void setActivityUserId(int value) {
        ActivityUserId = value;
    }

    /**
     * 获取活动ID
     *
     * @return
     */
    public int getActivityId() {
        return ActivityId;
    }

    /**
     * 设置活动ID
     *
     * @param value
     */
    public void setActivityId(int value) {
        ActivityId = value;
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public int getUserId() {
        return UserId;
    }

    /**
     * 设置用户ID
     *
     * @param value
     */
    public void setUserId(int value) {
        UserId = value;
    }

    /**
     * 获取状态
     *
     * @return
     */
    public int getState() {
        return State;
    }

    /**
     * 设置状态
     *
     * @param value
     */
    public void setState(int value) {
        State = value;
    }

    /**
     * 获取创建时间
     *
     * @return
     */
    public Date getCreateDate() {
        return CreateDate;
    }

    /**
     * 设置创建时间
     *
     * @param value
     */
    public void setCreateDate(Date value) {
        CreateDate = value;
    }
    //endregion

    //region ====== 生成器 ======
    //endregion

    //region ====== 解析 ======
    //region ====== 文件解析 ======
    //endregion

    //region ====== 网络解析 ======
    //endregion

    /**
     * 解析json
     *
     * @param jsonObject
     */
    public void ParseJson(JSONObject jsonObject) {
        // Fields are set in this order, and a missing or non-integer key stops at that point:
        // later fields keep their previous values and the exception is only printed.
        try {
            setActivityUserId(jsonObject.getInt("ActivityUserId"));
            setActivityId(jsonObject.getInt("ActivityId"));
            setUserId(jsonObject.getInt("UserId"));
            setState(jsonObject.getInt("State"));
            // CreateDate is read as text and passed through StringUtil.filterNull before
            // DateTimeHelper turns it into a Date.
            setCreateDate(DateTimeHelper.ParseStringToDate(StringUtil.filterNull(jsonObject.getString("CreateDate"))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册时的解析方法
     *
     * @param jsonString
     * @return result_code
     */
    public int ParseJsonForOne(String jsonString) {
        // Stays 0 when the text is not JSON or has no result_code, and that 0 is what the caller
        // gets back.
        int code = 0;
        try {
            code = (new JSONObject(jsonString)).getInt("result_code");
            // A negative code is returned without any field being changed.
            if (code >= 0) {
                ParseJson((new JSONObject(jsonString)).getJSONObject("activity_user_create"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //endregion

}
