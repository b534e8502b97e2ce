/*
 * Three constants naming client app operations; reordering changes ordinal values.
 */
package sense.support.v1.DataProvider.ClientApp;

/**
 * 客户端App数据的操作类型
 */
public enum ClientAppDataOperateType {
    StartCheck,
    GetAppFile,
    DeviceInfo
}
