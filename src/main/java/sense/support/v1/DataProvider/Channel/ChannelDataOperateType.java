/*
 * Four constants naming channel operations; reordering changes their ordinal values.
 */
package sense.support.v1.DataProvider.Channel;

/**
 * 频道数据的操作类型
 */
public enum ChannelDataOperateType {
    GetListBySiteId,
    GetAllChildListByParentId,
    GetListForNews,
    GetListAndDocumentListByChannelIds
}
