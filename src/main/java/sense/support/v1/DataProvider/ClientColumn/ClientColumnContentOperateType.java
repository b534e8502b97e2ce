/*
 * A single constant naming the column content list operation.
 */
package sense.support.v1.DataProvider.ClientColumn;

/**
 * 前端栏目内容数据的操作类型
 */
public enum ClientColumnContentOperateType {
    List
}
