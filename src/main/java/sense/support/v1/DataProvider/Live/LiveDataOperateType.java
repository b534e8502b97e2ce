/*
 * Names the requests for live items, including one named Null.
 */
package sense.support.v1.DataProvider.Live;

/**
 * 直播数据的操作类型
 */
public enum LiveDataOperateType {
    Null,
    AddAndGetViewCount,
    AsyncAddHitCount
}
