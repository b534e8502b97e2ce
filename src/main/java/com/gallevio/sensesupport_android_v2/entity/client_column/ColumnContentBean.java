/*
 * Turns one JSON item of a client column feed into a typed holder. The constructor reads
 * object_type and picks a case. It stores that type in object_type, or for plain documents a finer
 * display type, and parses the data value into the one field that case uses; type 7102 fills two.
 * Every other field stays null, so only getObject_type tells a reader which getter holds data. Two
 * private helpers share the flat-array parsing for document and reporter lists, and all type codes
 * come from ColumnContentConfig.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsCombinationBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsReporterBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectWithSubjectItemBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsVirtualManBean;
import com.gallevio.sensesupport_android_v2.entity.live.LiveBean;
import com.gallevio.sensesupport_android_v2.entity.pic_slider.PicSliderBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentListWithCountBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WechatArticleBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WechatArticleMatrixBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WeixinArticleBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnContentBean {
    /**
     * Set by the constructor to the matched server type, or to a derived display type for
     * documents. It remains 0 when the type or a document's show mode matches no case, and 0 is
     * not one of the ColumnContentConfig codes.
     */
    private int object_type;

    /**
     * Filled only for server type 1000, whatever display subtype object_type ends up with.
     */
    private DocumentNewsBean documentNews;
    /**
     * Flat form of the hot list for type 1106, filled only when the base URL equals the fixed
     * string checked in the constructor.
     */
    private ArrayList<DocumentNewsBean> documentNewsHotList; // 热点文档数据
    /**
     * Rows of documents for type 1108, one inner list per element of the outer data array.
     */
    private ArrayList<ArrayList<DocumentNewsBean>> groupFlipDocumentNewsLists;//组图
    /**
     * Row form of the hot list for type 1106, filled when the base URL differs from the fixed
     * string; one constructor call fills this or documentNewsHotList, never both.
     */
    private ArrayList<ArrayList<DocumentNewsBean>> documentNewsHotLists; // 热点文档数据，二维数组
    private ArrayList<DocumentNewsBean> documentNewsFlipLists;// 轮播文档数据集合
    private ArrayList<DocumentNewsBean> documentNewsHotVideoLists; // 最新与热点视频
    private ArrayList<DocumentNewsBean> documentNewsHotVideoBigImageLists; // 竖版视屏
    private ArrayList<DocumentNewsBean> documentNewsHotSubjectLists; // 专栏新闻
    private ArrayList<DocumentNewsBean> documentNewsMarqueeLists;//滚动文档列表
    /**
     * Filled for type 1110 through getDocumentNewsList, so it is empty rather than null when data
     * is missing.
     */
    private ArrayList<DocumentNewsBean> documentNewsSmallVideoLists;
    /**
     * Filled for type 1111 through getDocumentNewsList, so it is empty rather than null when data
     * is missing.
     */
    private ArrayList<DocumentNewsBean> documentNewsCollectionLists;

    private LiveBean live;
    private NewsSubjectBean newsSubjectBean;
    private ArrayList<PicSliderBean> picSliderLists; // 组图轮播
    private NewsCombinationBean newsCombinationBean; // 新闻组合
    private WechatArticleBean wechatArticleBean;
    /**
     * Shared by types 7101 and 7102: for 7101 it comes from the data array itself, for 7102 from
     * the spider list inside the data object.
     */
    private ArrayList<WechatArticleMatrixBean> wechatArticleMatrixLists;
    /**
     * Filled only for type 7102, alongside wechatArticleMatrixLists.
     */
    private ArrayList<ArrayList<WeixinArticleBean>> weixinArticleGroupList;//微信文章列表，二维数组
    private SiteAdContentListWithCountBean siteAdContentListWithCountBean;//站点广告包含的数量
    /**
     * Filled for type 2001 from data reparsed as JSON text.
     */
    private SiteAdContentBean siteAdContent; // 广告
    /**
     * Filled for type 2101, one bean per element of the data array in order.
     */
    private ArrayList<SiteAdContentBean> siteAdContentLists; // 广告
    private ArrayList<NewsReporterBean> newsReporterList;//类型是15000、爆料人
    private NewsVirtualManBean newsVirtualManBean;//虚拟人
    public int getObject_type() {
        return object_type;
    }

    public void setObject_type(int object_type) {
        this.object_type = object_type;
    }

    public DocumentNewsBean getDocumentNews() {
        return documentNews;
    }

    public void setDocumentNews(DocumentNewsBean documentNews) {
        this.documentNews = documentNews;
    }

    public ArrayList<ArrayList<DocumentNewsBean>> getDocumentNewsHotLists() {
        return documentNewsHotLists;
    }

    public void setDocumentNewsHotLists(ArrayList<ArrayList<DocumentNewsBean>> documentNewsHotLists) {
        this.documentNewsHotLists = documentNewsHotLists;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsHotList() {
        return documentNewsHotList;
    }

    public void setDocumentNewsHotList(ArrayList<DocumentNewsBean> documentNewsHotList) {
        this.documentNewsHotList = documentNewsHotList;
    }

    public ArrayList<ArrayList<DocumentNewsBean>> getGroupFlipDocumentNewsLists() {
        return groupFlipDocumentNewsLists;
    }

    public void setGroupFlipDocumentNewsLists(ArrayList<ArrayList<DocumentNewsBean>> groupFlipDocumentNewsLists) {
        this.groupFlipDocumentNewsLists = groupFlipDocumentNewsLists;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsHotVideoLists() {
        return documentNewsHotVideoLists;
    }

    public void setDocumentNewsHotVideoLists(ArrayList<DocumentNewsBean> documentNewsHotVideoLists) {
        this.documentNewsHotVideoLists = documentNewsHotVideoLists;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsHotVideoBigImageLists() {
        return documentNewsHotVideoBigImageLists;
    }

    public void setDocumentNewsHotVideoBigImageLists(ArrayList<DocumentNewsBean> documentNewsHotVideoBigImageLists) {
        this.documentNewsHotVideoBigImageLists = documentNewsHotVideoBigImageLists;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsHotSubjectLists() {
        return documentNewsHotSubjectLists;
    }

    public void setDocumentNewsHotSubjectLists(ArrayList<DocumentNewsBean> documentNewsHotSubjectLists) {
        this.documentNewsHotSubjectLists = documentNewsHotSubjectLists;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsMarqueeLists() {
        return documentNewsMarqueeLists;
    }

    public void setDocumentNewsMarqueeLists(ArrayList<DocumentNewsBean> documentNewsMarqueeLists) {
        this.documentNewsMarqueeLists = documentNewsMarqueeLists;
    }

    public NewsCombinationBean getNewsCombinationBean() {
        return newsCombinationBean;
    }

    public void setNewsCombinationBean(NewsCombinationBean newsCombinationBean) {
        this.newsCombinationBean = newsCombinationBean;
    }

    public ArrayList<SiteAdContentBean> getSiteAdContentLists() {
        return siteAdContentLists;
    }

    public void setSiteAdContentLists(ArrayList<SiteAdContentBean> siteAdContentLists) {
        this.siteAdContentLists = siteAdContentLists;
    }

    public SiteAdContentListWithCountBean getSiteAdContentListWithCountBean() {
        return siteAdContentListWithCountBean;
    }

    public void setSiteAdContentListWithCountBean(SiteAdContentListWithCountBean siteAdContentListWithCountBean) {
        this.siteAdContentListWithCountBean = siteAdContentListWithCountBean;
    }

    public SiteAdContentBean getSiteAdContent() {
        return siteAdContent;
    }

    public void setSiteAdContent(SiteAdContentBean siteAdContent) {
        this.siteAdContent = siteAdContent;
    }

    public WechatArticleBean getWechatArticleBean() {
        return wechatArticleBean;
    }

    public void setWechatArticleBean(WechatArticleBean wechatArticleBean) {
        this.wechatArticleBean = wechatArticleBean;
    }

    public ArrayList<WechatArticleMatrixBean> getWechatArticleMatrixLists() {
        return wechatArticleMatrixLists;
    }

    public void setWechatArticleMatrixLists(ArrayList<WechatArticleMatrixBean> wechatArticleMatrixLists) {
        this.wechatArticleMatrixLists = wechatArticleMatrixLists;
    }

    public ArrayList<ArrayList<WeixinArticleBean>> getWeixinArticleGroupList() {
        return weixinArticleGroupList;
    }

    public void setWeixinArticleGroupList(ArrayList<ArrayList<WeixinArticleBean>> weixinArticleGroupList) {
        this.weixinArticleGroupList = weixinArticleGroupList;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsFlipLists() {
        return documentNewsFlipLists;
    }

    public void setDocumentNewsFlipLists(ArrayList<DocumentNewsBean> documentNewsFlipLists) {
        this.documentNewsFlipLists = documentNewsFlipLists;
    }

    public ArrayList<PicSliderBean> getPicSliderLists() {
        return picSliderLists;
    }

    public void setPicSliderLists(ArrayList<PicSliderBean> picSliderLists) {
        this.picSliderLists = picSliderLists;
    }

    public NewsSubjectBean getNewsSubjectBean() {
        return newsSubjectBean;
    }

    public void setNewsSubjectBean(NewsSubjectBean newsSubjectBean) {
        this.newsSubjectBean = newsSubjectBean;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsSmallVideoLists() {
        return documentNewsSmallVideoLists;
    }

    public void setDocumentNewsSmallVideoLists(ArrayList<DocumentNewsBean> documentNewsSmallVideoLists) {
        this.documentNewsSmallVideoLists = documentNewsSmallVideoLists;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsCollectionLists() {
        return documentNewsCollectionLists;
    }

    public void setDocumentNewsCollectionLists(ArrayList<DocumentNewsBean> documentNewsCollectionLists) {
        this.documentNewsCollectionLists = documentNewsCollectionLists;
    }

    public ArrayList<NewsReporterBean> getNewsReporterList() {
        return newsReporterList;
    }

    public void setNewsReporterList(ArrayList<NewsReporterBean> newsReporterList) {
        this.newsReporterList = newsReporterList;
    }

    public NewsVirtualManBean getNewsVirtualManBean() {
        return newsVirtualManBean;
    }

    public void setNewsVirtualManBean(NewsVirtualManBean newsVirtualManBean) {
        this.newsVirtualManBean = newsVirtualManBean;
    }

    /**
     * Leaves object_type at 0 and every field null; the setters are the only way to fill such an
     * instance.
     */
    public ColumnContentBean(){

    }

    /**
     * Builds the holder from one feed item. A JSONException does not escape: it is printed and the
     * object keeps whatever was set before the failure. Every case but the plain document one sets
     * the type before parsing, so a failed parse can leave object_type set while its payload field
     * is still null.
     */
    public ColumnContentBean(JSONObject jsonObject) {
        try {
            // optInt yields 0 for a missing or non-numeric object_type; 0 matches no case, so the
            // instance stays empty.
            int type = jsonObject.optInt("object_type");
            // Of the document family only 1000 is matched here. The codes 1001 to 1010 come only
            // out of the inner switch below, so an item already tagged with one of them falls
            // through with nothing parsed.
            switch (type) {
                case ColumnContentConfig.OBJECT_TYPE_DOCUMENT_NEWS:
                    // optJSONObject gives null when data is missing or not an object, and that
                    // null is still passed on.
                    DocumentNewsBean newsBean = new DocumentNewsBean(jsonObject.optJSONObject("data"));
                    int multiPicInClientList = newsBean.getShowMutiPicInClientList();
                    // 按列表展示方式细分文档类型
                    switch (multiPicInClientList) {
                        // Show mode to display type: 0 keeps 1000, 1 gives 1001, 2 gives 1002, 3
                        // gives 1003, 7 gives 1007, 8 gives 1008, 9 gives 1009 and 10 gives 1010.
                        // A value such as 4 hits no case, so object_type keeps 0.
                        case 0:
                            setObject_type(ColumnContentConfig.OBJECT_TYPE_DOCUMENT_NEWS);
                            break;

                        case 1:
                            setObject_type(ColumnContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_3PIC);
                            break;

                        case 2:
                            setObject_type(ColumnContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_1PIC);
                            break;

                        case 3:
                            setObject_type(ColumnContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT);
                            break;

                        case 7: // 组图 大图居左
                            setObject_type(ColumnContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT);
                            break;

                        case 9: // 单纯的一张图
                            setObject_type(ColumnContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);
                            break;
                        case 8: // 视频
                            setObject_type(ColumnContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
                            break;
                        case 10: // 视频2
                            setObject_type(ColumnContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2);
                            break;
                    }
                    // Stored for every show mode, including those that left object_type at 0.
                    setDocumentNews(newsBean);
                    break;

                case ColumnContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_SUBJECT:
                    setObject_type(type);
                    JSONObject data = jsonObject.optJSONObject("data");
                    if(data != null){
                        // A data object whose ClientIndexShowType is 5 becomes the subject-item
                        // subclass, kept in the same NewsSubjectBean field, so reaching its extra
                        // members takes a cast.
                        if(data.optInt("ClientIndexShowType") == 5){
                            setNewsSubjectBean(new NewsSubjectWithSubjectItemBean(data));
                        }else {
                            setNewsSubjectBean(new NewsSubjectBean(data));
                        }
                    }else {
                        // A missing data still goes through the base constructor with null, so
                        // this branch assigns a NewsSubjectBean as well.
                        setNewsSubjectBean(new NewsSubjectBean(data));
                    }

                    break;

                case ColumnContentConfig.OBJECT_TYPE_HOT_DOCUMENT_NEWS_COLLECTIONS:
                    setObject_type(type);
                    // The base URL from AppMaster decides the shape of data. On an exact string
                    // match data is read as one flat array into documentNewsHotList; otherwise it
                    // is read as an array of arrays into documentNewsHotLists. For example, data
                    // [[a,b],[c]] on the second path gives two rows of sizes 2 and 1.
                    if(AppMaster.getInstance().getBaseHttpUrl().equals("https://portal.example")){
                        ArrayList<DocumentNewsBean> hotList = new ArrayList<>();
                        // getJSONArray throws when data is missing or not an array; the catch
                        // below then leaves object_type at 1106 with neither hot field set.
                        JSONArray array = jsonObject.getJSONArray("data");
                        for(int i = 0; i < array.length(); i++){
                            hotList.add(new DocumentNewsBean(array.optJSONObject(i)));
                        }
                        setDocumentNewsHotList(hotList);
                    }else {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        ArrayList<ArrayList<DocumentNewsBean>> lists = new ArrayList<ArrayList<DocumentNewsBean>>();
                        // Each outer element becomes one row in the same order, and inner elements
                        // keep their order within the row.
                        for (int i = 0; i < dataArray.length(); i++) {
                            ArrayList<DocumentNewsBean> dataList = new ArrayList<DocumentNewsBean>();
                            JSONArray newsArr = dataArray.optJSONArray(i);
                            for (int j = 0; j < newsArr.length(); j++) {
                                dataList.add(new DocumentNewsBean(newsArr.optJSONObject(j)));
                            }
                            lists.add(dataList);
                        }
                        setDocumentNewsHotLists(lists);
                    }

                    break;

                case ColumnContentConfig.OBJECT_TYPE_FLIP_DOCUMENT_NEWS_COLLECTIONS: // 客户端轮播
                    setObject_type(type);
                    // getDocumentNewsList tolerates a missing data array and yields an empty list,
                    // unlike the cases that call getJSONArray directly.
                    setDocumentNewsFlipLists(getDocumentNewsList(jsonObject));
                    break;

                case ColumnContentConfig.OBJECT_TYPE_HOT_VIDEO_COLLECTIONS: // 最新与热点视频
                    setObject_type(type);
                    setDocumentNewsHotVideoLists(getDocumentNewsList(jsonObject));
                    break;

                case ColumnContentConfig.OBJECT_TYPE_HOT_SUBJECT_COLLECTIONS: // 栏目下最近新闻
                    setObject_type(type);
                    setDocumentNewsHotSubjectLists(getDocumentNewsList(jsonObject));
                    break;

                case ColumnContentConfig.OBJECT_TYPE_SITE_AD_CONTENT: // 广告
                    setObject_type(type);
                    // data is fetched as a string and parsed again, so it has to be a JSON object
                    // or the text of one. getString throws when the key is missing, and the
                    // JSONObject constructor throws on text that is not an object; both are caught
                    // below.
                    setSiteAdContent(new SiteAdContentBean(new JSONObject(jsonObject.getString("data"))));
                    break;
                case ColumnContentConfig.OBJECT_TYPE_SITE_AD_CONTENT_COLLECTIONS_HORIZONTAL_SCROLL: // 广告集合，横向滚动
                    setObject_type(type);
                    ArrayList<SiteAdContentBean> adLists = new ArrayList<>();
                    // Ads keep the array order; a missing or non-array data throws and is caught,
                    // leaving siteAdContentLists null.
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    for(int i = 0; i < dataArray.length(); i++){
                        adLists.add(new SiteAdContentBean(dataArray.optJSONObject(i)));
                    }
                    setSiteAdContentLists(adLists);
                    break;

                case ColumnContentConfig.OBJECT_TYPE_SITE_PIC_SLIDER_COLLECTIONS: // 组图轮播banner
                    setObject_type(type);
                    ArrayList<PicSliderBean> pictSliderList = new ArrayList<>();
                    // Same shape as the ad list: one PicSliderBean per element in order, and a
                    // missing data array throws and is caught.
                    JSONArray picSliderListArr = jsonObject.getJSONArray("data");
                    for(int i = 0; i < picSliderListArr.length(); i++){
                        pictSliderList.add(new PicSliderBean(picSliderListArr.optJSONObject(i)));
                    }
                    setPicSliderLists(pictSliderList);
                    break;

                case ColumnContentConfig.OBJECT_TYPE_WEIXIN_ARTICLE_WITH_SPIDER_INFO: // 微信单篇文章，包括作者等
                    setObject_type(type);
                    setWechatArticleBean(new WechatArticleBean(jsonObject.optJSONObject("data")));
                    break;

                case ColumnContentConfig.OBJECT_TYPE_WEIXIN_ARTICLE_INFORMATION_MATRIX:
                    setObject_type(type);
                    JSONArray dataArr = jsonObject.optJSONArray("data");
                    ArrayList<WechatArticleMatrixBean> matList = new ArrayList<WechatArticleMatrixBean>();
                    for(int i = 0; i < dataArr.length(); i++){
                        matList.add(new WechatArticleMatrixBean(dataArr.optJSONObject(i)));
                    }
                    setWechatArticleMatrixLists(matList);
                    break;
                case ColumnContentConfig.OBJECT_TYPE_LIVE:
                    setObject_type(type);
                    setLive(new LiveBean(jsonObject.optJSONObject("data")));
                    break;
                case ColumnContentConfig.OBJECT_TYPE_WEIXIN_ARTICLE_SPIDER_AND_ARTICLE_COLLECTION://微信公众号及文章集合
                    // getInt reads again the key the switch already matched, so it stores the same
                    // 7102.
                    setObject_type(jsonObject.getInt("object_type"));
                    // Here data is an object holding two arrays. The spider list fills
                    // wechatArticleMatrixLists, and the group list, an array of arrays, fills
                    // weixinArticleGroupList with one inner list per group. For example, groups
                    // [[x],[y,z]] give inner lists of sizes 1 and 2.
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    JSONArray weixinSpiderArr = jsonObject1.optJSONArray("weixin_article_spider_list");
                    JSONArray wechatArticleGroupArray = jsonObject1.optJSONArray("weixin_article_group_list");
                    ArrayList<WechatArticleMatrixBean> wechatArticleMatrixBeanArrayList = new ArrayList<>();
                    ArrayList<ArrayList<WeixinArticleBean>> wechatArticleBeanArrayArrayList = new ArrayList<>();
                    for(int i = 0; i < weixinSpiderArr.length(); i++){
                        wechatArticleMatrixBeanArrayList.add(new WechatArticleMatrixBean(weixinSpiderArr.optJSONObject(i)));
                    }

                    for(int i = 0; i < wechatArticleGroupArray.length(); i++){
                        ArrayList<WeixinArticleBean> lis = new ArrayList<>();
                        JSONArray wechatArticleBeanArray = wechatArticleGroupArray.optJSONArray(i);
                        for(int j = 0; j < wechatArticleBeanArray.length(); j++){
                            lis.add(new WeixinArticleBean(wechatArticleBeanArray.optJSONObject(j)));
                        }
                        wechatArticleBeanArrayArrayList.add(lis);
                    }

                    // Both fields are assigned only after both arrays have been parsed.
                    setWechatArticleMatrixLists(wechatArticleMatrixBeanArrayList);
                    setWeixinArticleGroupList(wechatArticleBeanArrayArrayList);
                    break;
                case ColumnContentConfig.OBJECT_TYPE_DOCUMENT_MARQUEE_COLLECTIONS://滚动栏目
                    setObject_type(type);
                    setDocumentNewsMarqueeLists(getDocumentNewsList(jsonObject));
                    break;
                case ColumnContentConfig.OBJECT_TYPE_VERTICAL_VIDEO_DOCUMENT_NEWS_COLLECTIONS://竖版视频栏目
                    setObject_type(type);
                    ArrayList<DocumentNewsBean> newsBeans = new ArrayList<>();
                    // Parsed like getDocumentNewsList but with getJSONArray, so a missing data
                    // throws and leaves this field null instead of empty.
                    JSONArray newsArray = jsonObject.getJSONArray("data");
                    for(int i = 0; i < newsArray.length(); i++){
                        newsBeans.add(new DocumentNewsBean(newsArray.optJSONObject(i)));
                    }
                    setDocumentNewsHotVideoBigImageLists(newsBeans);
                    break;
                case ColumnContentConfig.OBJECT_TYPE_VERTICAL_VIDEO_DOCUMENT_NEWS_GROUP_COLLECTIONS:
                    setObject_type(type);
                    setDocumentNewsSmallVideoLists(getDocumentNewsList(jsonObject));
                    break;

                case ColumnContentConfig.OBJECT_TYPE_GROUP_FLIP_DOCUMENT_NEWS_COLLECTIONS: // 组图栏目
                    // As with 7102, getInt reads back the matched value, here 1108.
                    setObject_type(jsonObject.getInt("object_type"));
                    // Parsed row by row like the second path of 1106, but stored in
                    // groupFlipDocumentNewsLists.
                    JSONArray imgArrs = jsonObject.getJSONArray("data");
                    ArrayList<ArrayList<DocumentNewsBean>> imgLists = new ArrayList<ArrayList<DocumentNewsBean>>();
                    for (int i = 0; i < imgArrs.length(); i++) {
                        ArrayList<DocumentNewsBean> dataList = new ArrayList<DocumentNewsBean>();
                        JSONArray newsArr = imgArrs.optJSONArray(i);
                        for (int j = 0; j < newsArr.length(); j++) {
                            dataList.add(new DocumentNewsBean(newsArr.optJSONObject(j)));
                        }
                        imgLists.add(dataList);
                    }
                    setGroupFlipDocumentNewsLists(imgLists);
                    break;

                case ColumnContentConfig.OBJECT_TYPE_COLLECTION_DOCUMENT_NEWS:
                    setObject_type(type);
                    setDocumentNewsCollectionLists(getDocumentNewsList(jsonObject));
                    break;
                case ColumnContentConfig.OBJECT_TYPE_USER_REPORTER_LIST://爆料人
                    setObject_type(type);
                    // The helper returns an empty list when data is missing, so this field is
                    // never left null by this case.
                    setNewsReporterList(_getNewsReporterList(jsonObject));
                    break;
                case ColumnContentConfig.OBJECT_TYPE_VIRTUAL_MAN:
                    setObject_type(type);
                    setNewsVirtualManBean(new NewsVirtualManBean(jsonObject.optJSONObject("data")));
                    break;
            }
        } catch (JSONException e) {
            // The exception is only printed, and construction completes with the fields set so
            // far.
            e.printStackTrace();
        }
    }

    /**
     * 共用方法,实现数组下DocumentNews对象的转换
     */
    private ArrayList<DocumentNewsBean> getDocumentNewsList(JSONObject jsonObject) {
        // Returns a new list, never null, and a missing or non-array data yields an empty list.
        // Each element goes through optJSONObject, so a non-object entry reaches DocumentNewsBean
        // as null and still adds an item. When data is an array, the list size equals its length.
        ArrayList<DocumentNewsBean> list = new ArrayList<>();
        JSONArray dataArray = jsonObject.optJSONArray("data");
        if(dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                list.add(new DocumentNewsBean(dataArray.optJSONObject(i)));
            }
        }
        return list;
    }

    //爆料人
    private ArrayList<NewsReporterBean> _getNewsReporterList(JSONObject jsonObject) {
        // Same contract as getDocumentNewsList but builds NewsReporterBean items; only type 15000
        // calls it.
        ArrayList<NewsReporterBean> list = new ArrayList<>();
        JSONArray dataArray = jsonObject.optJSONArray("data");
        if(dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                list.add(new NewsReporterBean(dataArray.optJSONObject(i)));
            }
        }
        return list;
    }
}
