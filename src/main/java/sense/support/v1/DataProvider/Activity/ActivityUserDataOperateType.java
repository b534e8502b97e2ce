/*
 * Three constants naming participant operations; reordering changes their ordinal values.
 */
package sense.support.v1.DataProvider.Activity;

/**
 * 活动参加者数据的操作类型
 */
public enum ActivityUserDataOperateType {
    GetList,
    Create,
    Delete
}
