package com.gallevio.sensesupport_android_v2.entity.document_news;

/**
 * 新闻组合（ColumnContentBean 中的字段类型；目前没有数据填充它）
 */
public class NewsCombinationBean {
}
