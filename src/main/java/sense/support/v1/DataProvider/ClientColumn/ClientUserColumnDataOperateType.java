/*
 * Names the two requests for a member's subscribed columns.
 */
package sense.support.v1.DataProvider.ClientColumn;

/**
 * 用户订阅栏目数据的操作类型
 */
public enum ClientUserColumnDataOperateType {
    ListOfUser,
    Modify
}
