/*
 * Wraps one liked item: the shared agree record from "data" and, depending on object_type, one
 * detail bean built from "table_type_data". The stored object_type is a display type from
 * AgreeConfig, which is not always the raw server value.
 */
package com.gallevio.sensesupport_android_v2.entity.agree;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;

import org.json.JSONObject;

public class AgreeBean {
    /**
     * At most one of the three detail beans is filled per instance, matching object_type; the
     * other two stay null.
     */
    private AgreeEntity agreeEntity;
    private DocumentNewsBean documentNews;
    private NewspaperArticleBean newspaperArticle;
    private ForumTopicBean forumTopic;

    public int getObject_type() {
        return object_type;
    }

    public void setObject_type(int object_type) {
        this.object_type = object_type;
    }

    /**
     * Stays 0 when the server type or the news layout is not mapped; 0 is not in
     * AgreeConfig.newsTypes.
     */
    private int object_type;
    public AgreeEntity getAgreeEntity() {
        return agreeEntity;
    }

    public void setAgreeEntity(AgreeEntity agreeEntity) {
        this.agreeEntity = agreeEntity;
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

    /**
     * Any exception, including a NullPointerException when jObj itself is null, is caught and
     * printed, so the bean keeps whatever was set before the failure.
     */
    public AgreeBean (JSONObject jObj){
        try {
            int object_type = jObj.optInt("object_type");
            JSONObject data = jObj.optJSONObject("data");
            // Set before the switch, so the agree record is attempted for every type, including
            // unknown ones.
            setAgreeEntity(new AgreeEntity(data));
            switch (object_type){
                case 1:
                    //资讯
                    JSONObject documentObj = jObj.optJSONObject("table_type_data");
                    DocumentNewsBean dNewsBean = new DocumentNewsBean(documentObj);
                    // News items are remapped by their list layout: for example, layout 2 gives
                    // 1002 (OBJECT_TYPE_DOCUMENT_NEWS_1PIC) and layout 0 keeps 1. Layouts 4 to 6,
                    // and any other unlisted value, leave object_type at 0, while the news bean is
                    // still stored.
                    switch (dNewsBean.getShowMutiPicInClientList()){
                        case 0:
                            setObject_type(1);
                            break;
                        case 1:
                            setObject_type(1001);
                            break;
                        case 2:
                            setObject_type(1002);
                            break;
                        case 3:
                            setObject_type(1003);
                            break;
                        case 7:
                            setObject_type(1007);
                            break;
                        case 8:
                            setObject_type(1008);
                            break;
                        case 9:
                            setObject_type(1009);
                            break;
                        case 10:
                            setObject_type(1010);
                            break;
                    }
                    setDocumentNews(dNewsBean);
                    break;
                case 15:
                    setObject_type(15);
                    JSONObject forumObj = jObj.optJSONObject("table_type_data");
                    setForumTopic(new ForumTopicBean(forumObj));
                    break;
                case 16:
                    setObject_type(16);
                    JSONObject newspaper = jObj.optJSONObject("table_type_data");
                    setNewspaperArticle(new NewspaperArticleBean(newspaper));
                    break;
                // Unknown types keep object_type 0 and get no detail bean.
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Leaves every field at its default.
     */
    public AgreeBean(){
        super();
    }
}
