/*
 * States of requests and downloads; reordering or inserting constants changes their ordinal
 * values.
 */
package sense.support.v1.Tools;

/**
 * Http请求的状态，Handler以 ordinal() 作为 msg.what 传递，并以 values()[msg.what] 还原
 */
public enum HttpClientStatus {
    START_GET,
    FINISH_GET,
    ERROR_GET,
    START_DOWNLOAD,
    RUNNING_DOWNLOAD,
    FINISH_DOWNLOAD,
    ERROR_DOWNLOAD
}
