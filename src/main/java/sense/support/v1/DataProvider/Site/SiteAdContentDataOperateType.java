/*
 * Names the requests for ad contents: listing them by slot and getting one.
 */
package sense.support.v1.DataProvider.Site;

/**
 * 广告内容数据的操作类型
 */
public enum SiteAdContentDataOperateType {
    GetListOfSiteAd,
    GetOne
}
