/*
 * Three constants naming activity operations; reordering them changes their ordinal values.
 */
package sense.support.v1.DataProvider.Activity;

/**
 * 活动数据的操作类型
 */
public enum ActivityDataOperateType {
    GetList,
    GetListOfUser,
    GetOne
}
