/*
 * A single constant naming the column class list operation.
 */
package sense.support.v1.DataProvider.ClientColumn;

/**
 * 前端栏目分类数据的操作类型
 */
public enum ClientColumnClassDataOperateType {
    ListOfSite
}
