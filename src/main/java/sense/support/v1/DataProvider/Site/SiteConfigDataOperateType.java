/*
 * Names the one request that can be made for site configuration.
 */
package sense.support.v1.DataProvider.Site;

/**
 * 站点配置数据的操作类型
 */
public enum SiteConfigDataOperateType {
    GetAliyunNilCouldMetaToken
}
