/*
 * Turns one search-result JSON item into a row model that carries a layout code in objectType plus
 * at most one of three payload beans, chosen by the item's object_type. For document news the code
 * is refined from the parsed DocumentNewsBean's getShowMutiPicInClientList value; for reporter and
 * newspaper-article items it is object_type itself. The codes come from SearchContentConfig, whose
 * isMatchType tells whether an item got a known layout.
 */
package com.gallevio.sensesupport_android_v2.entity.search;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsReporterBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.SearchNewspaperArticleBean;

import org.json.JSONObject;

/**
 * 搜索页面 记者和稿件以及电子版不同样式的布局
 */
public class SearchBean  {
    private DocumentNewsBean documentNews;
    private NewsReporterBean newsReporter;
    private SearchNewspaperArticleBean searchNewspaperArticle;
    /**
     * Stays 0 when the JSON is null, object_type is not 1000, 2000 or 3000, or a news item's
     * display value has no case below; 0 is not in SearchContentConfig.searchTypes.
     */
    private int objectType;


    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }




    public DocumentNewsBean getDocumentNews() {

        return documentNews;
    }

    public void setDocumentNews(DocumentNewsBean documentNews) {
        this.documentNews = documentNews;
    }

    public SearchNewspaperArticleBean getSearchNewspaperArticle() {
        return searchNewspaperArticle;
    }

    public void setSearchNewspaperArticle(SearchNewspaperArticleBean searchNewspaperArticle) {
        this.searchNewspaperArticle = searchNewspaperArticle;
    }

    public NewsReporterBean getNewsReporter() {
        return newsReporter;
    }

    public void setNewsReporter(NewsReporterBean newsReporter) {
        this.newsReporter = newsReporter;
    }

    /**
     * A null argument is accepted and yields objectType 0 with all three payloads null. Only the
     * payload for the matched type is set and the other two stay null, so readers must branch on
     * getObjectType before using a getter.
     */
    public SearchBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            int type = jsonObject.optInt("object_type");
            JSONObject dataObject = null;
            switch (type) {
                case SearchContentConfig.OBJECT_TYPE_DOCUMENT_NEWS:
                    dataObject = jsonObject.optJSONObject("data");
                    DocumentNewsBean documentNewsBean = new DocumentNewsBean(dataObject);
                    // Maps display value n to layout code 1000 + n for the listed values, e.g. 1
                    // gives 1001 (three small pictures) and 7 gives 1007; a value such as 4, 5 or
                    // 6 matches no case, so objectType stays 0 while documentNews is still set
                    // below.
                    switch (documentNewsBean.getShowMutiPicInClientList()) {
                        case 0:
                            this.setObjectType(SearchContentConfig.OBJECT_TYPE_DOCUMENT_NEWS);
                            break;
                        case 1:
                            this.setObjectType(SearchContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_3PIC);
                            break;
                        case 2:
                            this.setObjectType(SearchContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_1PIC);
                            break;
                        case 3:
                            this.setObjectType(SearchContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT);
                            break;
                        case 9:
                            this.setObjectType(SearchContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);
                            break;
                        case 7:
                            this.setObjectType(SearchContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT);
                            break;
                        case 8:
                            this.setObjectType(SearchContentConfig.OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
                            break;
                    }

                    this.setDocumentNews(documentNewsBean);
                    break;
                case SearchContentConfig.OBJECT_TYPE_REPORTER:
                    dataObject = jsonObject.optJSONObject("data");
                    this.setObjectType(type);
                    this.setNewsReporter(new NewsReporterBean(dataObject));
                    break;
                case SearchContentConfig.OBJECT_TYPE_NEWSPAPER_ARTICLE:
                    dataObject = jsonObject.optJSONObject("data");
                    this.setObjectType(type);
                    this.setSearchNewspaperArticle(new SearchNewspaperArticleBean(dataObject));
                    break;
            }
        }
    }





}
