/*
 * Holds a member's identity and password as the request classes send them, plus the values a QQ or
 * WeChat login needs. Request classes read getUserAccount and getUserPass to sign requests.
 * UserData fills the QQ and WX fields before a third-party login, and rebuilds the basic fields
 * from the server's user object through ParseJson.
 */
package sense.support.v1.DataProvider.User;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * 会员
 */
public class User {

    private int UserId;
    private String UserName;
    private String UserMobile;
    private String UserEmail;
    /**
     * Sent as the UserPass parameter by the request classes and filled by ParseJson from the
     * reply.
     */
    private String UserPass;
    private String NickName;

    //QQ登录
    private String QQAccessToken;
    /**
     * Kept as an int and sent as an int by UserData's QQ login.
     */
    private int QQAccessTokenExpirationDate;
    private String QQOpenId;
    private String QQUnionId;
    private int QQProductId;

    //微信登录
    private String WX_Code;
    /**
     * Sent with WX_Code by UserData's WeChat login.
     */
    private int WX_ProductId;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public void setUserMobile(String userMobile) {
        UserMobile = userMobile;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }

    public String getUserPass() {
        return UserPass;
    }

    public void setUserPass(String userPass) {
        UserPass = userPass;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    /**
     * 登录帐号：手机号码、用户名、邮箱中第一个不为空的，都为空时为""
     *
     * @return
     */
    public String getUserAccount() {
        // TextUtils.isEmpty treats null and "" alike. For example, mobile "" and user name
        // "user01" give "user01", even if an email is also set.
        if (!TextUtils.isEmpty(UserMobile)) {
            return UserMobile;
        }
        if (!TextUtils.isEmpty(UserName)) {
            return UserName;
        }
        if (!TextUtils.isEmpty(UserEmail)) {
            return UserEmail;
        }
        // Never null, so callers can put the result in a parameter map without a check.
        return "";
    }

    public String getQQAccessToken() {
        return QQAccessToken;
    }

    public void setQQAccessToken(String QQAccessToken) {
        this.QQAccessToken = QQAccessToken;
    }

    public int getQQAccessTokenExpirationDate() {
        return QQAccessTokenExpirationDate;
    }

    public void setQQAccessTokenExpirationDate(int QQAccessTokenExpirationDate) {
        this.QQAccessTokenExpirationDate = QQAccessTokenExpirationDate;
    }

    public String getQQOpenId() {
        return QQOpenId;
    }

    public void setQQOpenId(String QQOpenId) {
        this.QQOpenId = QQOpenId;
    }

    public String getQQUnionId() {
        return QQUnionId;
    }

    public void setQQUnionId(String QQUnionId) {
        this.QQUnionId = QQUnionId;
    }

    public int getQQProductId() {
        return QQProductId;
    }

    public void setQQProductId(int QQProductId) {
        this.QQProductId = QQProductId;
    }

    public String getWX_Code() {
        return WX_Code;
    }

    public void setWX_Code(String WX_Code) {
        this.WX_Code = WX_Code;
    }

    public int getWX_ProductId() {
        return WX_ProductId;
    }

    public void setWX_ProductId(int WX_ProductId) {
        this.WX_ProductId = WX_ProductId;
    }

    /**
     * 解析服务器返回的会员json
     *
     * @param jsonObject
     */
    public void ParseJson(JSONObject jsonObject) {
        try {
            // Keys are read in this order, and a missing one throws, leaving that field and the
            // later ones unchanged. The QQ and WX fields are never touched here.
            setUserId(jsonObject.getInt("UserId"));
            setUserName(StringUtil.filterNull(jsonObject.getString("UserName")));
            setUserMobile(StringUtil.filterNull(jsonObject.getString("UserMobile")));
            setUserEmail(StringUtil.filterNull(jsonObject.getString("UserEmail")));
            setUserPass(StringUtil.filterNull(jsonObject.getString("UserPass")));
            setNickName(StringUtil.filterNull(jsonObject.getString("NickName")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
