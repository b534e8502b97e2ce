/*
 * Holds the integer codes that label feed items, which ColumnContentBean dispatches on and writes
 * into object_type. It also holds a static list, newsTypes, that isMatchType scans to tell whether
 * a code is a known one. The list contains every constant here except OBJECT_TYPE_EMPTY and
 * OBJECT_TYPE_NEWS_DETAIL, written as literals rather than through the constants, so a new
 * constant changes isMatchType only if its literal is appended too.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column;

import java.util.ArrayList;

public class ColumnContentConfig {
    public final static int OBJECT_TYPE_EMPTY = -1;
    public final static int OBJECT_TYPE_NEWS_DETAIL = 1;//新闻详情
    /**
     * The codes 1000 to 1010 share the single server code 1000; ColumnContentBean derives the
     * other codes from a document's show mode.
     */
    public final static int OBJECT_TYPE_DOCUMENT_NEWS = 1000;
    public final static int OBJECT_TYPE_DOCUMENT_NEWS_3PIC = 1001;//3张图的文档新闻
    public final static int OBJECT_TYPE_DOCUMENT_NEWS_1PIC = 1002;
    public final static int OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT = 1003;
    public final static int OBJECT_TYPE_DOCUMENT_NEWS_SUBJECT = 13000; // 专题新闻
    public final static int OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT = 1007;
    public final static int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO = 1008;
    public final static int OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC = 1009;
    public final static int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2 = 1010; // 视频2

    public final static int OBJECT_TYPE_FLIP_DOCUMENT_NEWS_COLLECTIONS = 1103;// 轮播
    public final static int OBJECT_TYPE_GROUP_FLIP_DOCUMENT_NEWS_COLLECTIONS = 1108;// 组图
    public final static int OBJECT_TYPE_HOT_VIDEO_COLLECTIONS = 1104; // 最新与热点视频
    public final static int OBJECT_TYPE_HOT_DOCUMENT_NEWS_COLLECTIONS = 1106;//热点
    public final static int OBJECT_TYPE_HOT_SUBJECT_COLLECTIONS = 1105; // 专栏最新新闻
    public final static int OBJECT_TYPE_DOCUMENT_MARQUEE_COLLECTIONS = 1107; // 滚动文档
    public final static int OBJECT_TYPE_VERTICAL_VIDEO_DOCUMENT_NEWS_GROUP_COLLECTIONS = 1110; // 视频列表
    public final static int OBJECT_TYPE_VERTICAL_VIDEO_DOCUMENT_NEWS_COLLECTIONS = 1109; // 竖版视频
    public final static int OBJECT_TYPE_COLLECTION_DOCUMENT_NEWS = 1111;

    public final static int OBJECT_TYPE_SITE_AD_CONTENT = 2001; // 广告
    public final static int OBJECT_TYPE_SITE_AD_CONTENT_COLLECTIONS_HORIZONTAL_SCROLL = 2101; // 广告，横向滚动

    public final static int OBJECT_TYPE_SITE_PIC_SLIDER_COLLECTIONS = 4001; // 组图轮播banner

    public final static int OBJECT_TYPE_WEIXIN_ARTICLE_WITH_SPIDER_INFO = 7200; // 微信单篇文章，包括作者等

    public final static int OBJECT_TYPE_WEIXIN_ARTICLE_SPIDER_AND_ARTICLE_COLLECTION = 7102;//微信公众号及文章集合
    public final static int OBJECT_TYPE_WEIXIN_ARTICLE_INFORMATION_MATRIX = 7101; // 微信文章信息矩阵，包括作者等

    public final static int OBJECT_TYPE_LIVE = 11000; // 直播

    public final static int OBJECT_TYPE_USER_REPORTER_LIST = 15000;//爆料人

    public final static int OBJECT_TYPE_VIRTUAL_MAN = 14000;//虚拟人

    /**
     * Public and mutable, so isMatchType reflects any later change to it. It holds 27 distinct
     * codes, and their order does not affect the result.
     */
    public static ArrayList<Integer> newsTypes = new ArrayList<>();
    static {
        newsTypes.add(1000);
        newsTypes.add(1001);
        newsTypes.add(1002);
        newsTypes.add(1003);
        newsTypes.add(1009);
        newsTypes.add(1007);
        newsTypes.add(1008);
        newsTypes.add(1106);
        newsTypes.add(1103);
        newsTypes.add(1104);
        newsTypes.add(1109);
        newsTypes.add(1105);
        newsTypes.add(2001);
        newsTypes.add(2101);
        newsTypes.add(4001);
        newsTypes.add(7101);
        newsTypes.add(7102);
        newsTypes.add(7200);
        newsTypes.add(11000);
        newsTypes.add(13000);
        newsTypes.add(1107);
        newsTypes.add(1110);
        newsTypes.add(1108);
        newsTypes.add(1010);
        newsTypes.add(1111);
        newsTypes.add(15000);
        newsTypes.add(14000);
    }

    /**
     * A linear scan that returns true on the first equal entry. For example, 1001 gives true,
     * while 0, -1 and 1 give false.
     */
    public static boolean isMatchType(int type){
        boolean temp = false;
        for(Integer tp :newsTypes){
            int _tp = tp;
            if(_tp == type){
                temp = true;
                break;
            }
        }

        return temp;
    }
}
