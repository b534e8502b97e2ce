/*
 * Names the one request for newspaper articles, which fetches one with a rights check.
 */
package sense.support.v1.DataProvider.Newspaper;

/**
 * 电子报文章数据的操作类型
 */
public enum NewspaperArticleDataOperateType {
    GetOneByRightCheck
}
