/*
 * Names the one request for sites, which gets one.
 */
package sense.support.v1.DataProvider.Site;

/**
 * 站点数据的操作类型
 */
public enum SiteDataOperateType {
    GetOne
}
