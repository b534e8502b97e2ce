/*
 * Names the one request for client install logs, which creates one.
 */
package sense.support.v1.DataProvider.ClientInstallLog;

/**
 * 客户端安装日志数据的操作类型
 */
public enum ClientInstallLogDataOperateType {
    Create
}
