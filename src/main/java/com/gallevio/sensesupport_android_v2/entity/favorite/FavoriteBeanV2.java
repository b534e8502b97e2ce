/*
 * Wraps one favorite entry together with the content it points at, and picks a display type from
 * the JSON. The constructor first builds the inner FavoriteBean from "data", then branches on
 * "object_type". Document news, forum topics and newspaper articles each get their object built
 * from "table_type_data". For document news the stored type is refined by the news item's
 * multi-picture setting into one of FavoriteConfig's 2000-range codes. FavoriteResponseV2 creates
 * one instance per array element.
 */
package com.gallevio.sensesupport_android_v2.entity.favorite;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;

import org.json.JSONObject;

public class FavoriteBeanV2 {

    /**
     * Display type code from FavoriteConfig. It stays 0 when the entry is not one of the three
     * handled kinds, or when its news style has no mapping.
     */
    private int object_type;
    private FavoriteBean favoriteBean;
    /**
     * Only the content field matching the entry's kind is filled; the other two stay null.
     */
    private DocumentNewsBean documentNews;
    private NewspaperArticleBean newspaperArticle;
    private ForumTopicBean forumTopic;

    public int getObject_type() {
        return object_type;
    }

    public void setObject_type(int object_type) {
        this.object_type = object_type;
    }

    public FavoriteBean getFavoriteBean() {
        return favoriteBean;
    }

    public void setFavoriteBean(FavoriteBean favoriteBean) {
        this.favoriteBean = favoriteBean;
    }

    public DocumentNewsBean getDocumentNews() {
        return documentNews;
    }

    public void setDocumentNews(DocumentNewsBean documentNews) {
        this.documentNews = documentNews;
    }

    public NewspaperArticleBean getNewspaperArticle() {
        return newspaperArticle;
    }

    public void setNewspaperArticle(NewspaperArticleBean newspaperArticle) {
        this.newspaperArticle = newspaperArticle;
    }

    public ForumTopicBean getForumTopic() {
        return forumTopic;
    }

    public void setForumTopic(ForumTopicBean forumTopic) {
        this.forumTopic = forumTopic;
    }

    public FavoriteBeanV2() {

    }

    public FavoriteBeanV2(JSONObject json) {
        // Any exception, including the NullPointerException from a null json argument, is caught
        // and printed, and the fields set so far are kept.
        try {
            int objectType = json.optInt("object_type");
            setFavoriteBean(new FavoriteBean(json.optJSONObject("data")));
            JSONObject tableObject = null;
            switch (objectType) {
                case FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS:
                    DocumentNewsBean newsBean = new DocumentNewsBean((json.optJSONObject("table_type_data")));
                    // The news style picks the code. 0 keeps the plain news type 2, while 1, 2, 3,
                    // 7, 8, 9 and 10 map to 2000 plus that value, so 1 gives 2001. Other styles
                    // set no type.
                    switch (newsBean.getShowMutiPicInClientList()) {
                        case 0:
                            setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS);
                            break;
                        case 1:
                            setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_3PIC);
                            break;
                        case 2:
                            setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_1PIC);
                            break;
                        case 3:
                            setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT);
                            break;
                        case 7:
                            setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT);
                            break;
                        case 8:
                            setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
                            break;
                        case 9:
                            setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);
                            break;
                        case 10:
                            setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2);
                            break;
                        default:
                            break;
                    }
                    // The news bean is stored even when its style was unmapped, so getDocumentNews
                    // can be non-null while object_type is 0.
                    setDocumentNews(newsBean);
                    break;
                case FavoriteConfig.OBJECT_TYPE_FORUM_TOPIC:
                    setObject_type(objectType);
                    tableObject = json.optJSONObject("table_type_data");
                    setForumTopic(new ForumTopicBean(tableObject));
                    break;
                case FavoriteConfig.OBJECT_TYPE_NEWSPAPER_ARTICLE:
                    setObject_type(objectType);
                    tableObject = json.optJSONObject("table_type_data");
                    setNewspaperArticle(new NewspaperArticleBean(tableObject));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
