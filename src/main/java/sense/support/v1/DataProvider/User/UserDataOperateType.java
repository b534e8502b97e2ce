/*
 * Names the member operations a caller can request: sending an SMS code, changing the password
 * with it, and social logins.
 */
package sense.support.v1.DataProvider.User;

/**
 * 会员数据的操作类型
 */
public enum UserDataOperateType {
    SendSmsCode,
    ModifyUserPassWithSMSCode,
    LoginByWx,
    LoginByQQ
}
