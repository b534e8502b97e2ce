/*
 * Names the requests for document news, from lists and single items to hit and agree counts.
 */
package sense.support.v1.DataProvider.DocumentNews;

/**
 * 文档资讯数据的操作类型
 */
public enum DocumentNewsDataOperateType {
    GetListBySite,
    GetListByChannel,
    GetListByChannels,
    GetListOfRelative,
    GetOne,
    AddHit,
    AddAgreeCount,
    AddAndGetAgreeCount,
    GetAgreeCount,
    GenPoster
}
