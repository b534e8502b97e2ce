/*
 * Lists the share requests UserSharedData can send; Create is the only one.
 */
package sense.support.v1.DataProvider.User;

/**
 * 会员分享数据的操作类型
 */
public enum UserSharedDataOperateType {
    Create
}
