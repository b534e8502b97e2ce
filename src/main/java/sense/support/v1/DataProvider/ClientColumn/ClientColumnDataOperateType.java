/*
 * Names the requests a client column data class can be asked to run.
 */
package sense.support.v1.DataProvider.ClientColumn;

/**
 * 前端栏目数据的操作类型
 */
public enum ClientColumnDataOperateType {
    GetList,
    GetListBySite,
    GetListForLocation,
    GetListWithUserSubscribe,
    GetListWithUserSubscribeAndAreaAddress,
    GetListWithUserSubscribeAndAreaAddressV3
}
