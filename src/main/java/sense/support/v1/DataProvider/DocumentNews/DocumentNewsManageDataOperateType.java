/*
 * Names the requests that can be made for document news in the manage side.
 */
package sense.support.v1.DataProvider.DocumentNews;

/**
 * 文档资讯管理数据的操作类型
 */
public enum DocumentNewsManageDataOperateType {
    GetListOfManageUser,
    GetListBySite,
    GetListByChannel,
    GetListByChannels,
    GetListOfRelative,
    GetOne,
    AddHit
}
