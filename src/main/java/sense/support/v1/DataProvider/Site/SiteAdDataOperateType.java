/*
 * Names the requests for ad slots: listing them by site and getting one.
 */
package sense.support.v1.DataProvider.Site;

/**
 * 广告位数据的操作类型
 */
public enum SiteAdDataOperateType {
    GetListBySite,
    GetOne
}
