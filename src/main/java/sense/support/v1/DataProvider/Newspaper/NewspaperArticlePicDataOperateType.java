/*
 * Names the one request for newspaper article pictures, which lists them.
 */
package sense.support.v1.DataProvider.Newspaper;

/**
 * 电子报文章图片数据的操作类型
 */
public enum NewspaperArticlePicDataOperateType {
    List
}
