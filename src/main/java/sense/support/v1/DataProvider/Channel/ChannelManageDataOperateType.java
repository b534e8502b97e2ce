/*
 * Three constants naming channel management operations; reordering changes ordinal values.
 */
package sense.support.v1.DataProvider.Channel;

/**
 * 频道管理数据的操作类型
 */
public enum ChannelManageDataOperateType {
    GetListBySiteId,
    GetAllChildListByParentId,
    GetListForNews
}
