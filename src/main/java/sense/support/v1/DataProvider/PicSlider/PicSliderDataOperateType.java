/*
 * Names the one request for picture sliders, which lists them by channel.
 */
package sense.support.v1.DataProvider.PicSlider;

/**
 * 图片轮换数据的操作类型
 */
public enum PicSliderDataOperateType {
    GetListByChannel
}
