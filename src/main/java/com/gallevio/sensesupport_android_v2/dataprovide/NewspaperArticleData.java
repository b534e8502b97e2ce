package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleListResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * Singleton provider for the newspaper_article module.
 */
public class NewspaperArticleData extends BaseData {
    public static NewspaperArticleData instance;

    private NewspaperArticleData() {
    }

    /**
     * Built lazily under the class lock, with a second check inside so only one instance is
     * created.
     */
    public static NewspaperArticleData getInstance() {
        if (instance == null)
            synchronized (NewspaperArticleData.class) {
                if (instance == null)
                    instance = new NewspaperArticleData();
            }
        return instance;
    }

    /**
     * 根据report_id查询所有文章数据
     *
     * @param context     上下文
     * @param reportId    纸质日报ID
     * @param masterCallback 回调
     */
    public void getListByNewspaper(Context context, int reportId, MasterCallback masterCallback) {
        // Paging is fixed at page 1 with 2000 per page, so the whole issue must fit in that single
        // page. reportId is sent as "newspaper_id".
        RequestMap params = buildParams().p("mod", "newspaper_article").p("f", "list_by_newspaper").p("newspaper_id", reportId).p("p", 1).p("ps", 2000);
        request(context, params, new NewspaperArticleListResponse(), masterCallback);
    }

    /**
     * 获取单一文章
     *
     * @param context           上下文
     * @param newspaperArticleId 文章ID
     * @param userCode          user Code
     * @param userPass          user Pass
     * @param masterCallback    回调
     */
    public void getOneByRightCheck(Context context, int newspaperArticleId, String userCode, String userPass, MasterCallback masterCallback) {
        // Credentials are sent with the article id for the server's right check.
        RequestMap params = buildParams().p("mod", "newspaper_article").p("f", "get_one_by_right_check").p("newspaper_article_id", newspaperArticleId).p("UserAccount", userCode).p("UserPass", userPass);
        request(context, params, new NewspaperArticleResponse(), masterCallback);
    }

    /**
     * getListByNewspaperPage
     *
     * @param context           上下文
     * @param newspaperPageId 版面ID
     * @param p          页数
     * @param ps         每页数量
     * @param masterCallback    回调
     */
    public void getListByNewspaperPage(Context context, int newspaperPageId, int p, int ps, MasterCallback masterCallback) {
        // Uses the plain "list" function, filtered by newspaper_page_id, with paging chosen by the
        // caller.
        RequestMap params = buildParams().p("mod", "newspaper_article").p("f", "list").p("p", p).p("ps", ps).p("newspaper_page_id", newspaperPageId);
        request(context, params, new NewspaperArticleListResponse(), masterCallback);
    }
    /**
     * 文章阅读
     *
     * @param context        上下文
     * @param newspaper_article_id 文章ID
     * @param site_id                       站点ID
     * @param masterCallback       回调
     */
    public void addHit(Context context, int newspaper_article_id, int site_id, MasterCallback masterCallback) {
        // Unlike DocumentNewsData.addHit, this one also sends site_id and takes a callback. The
        // reply is parsed as NewspaperArticleResponse.
        RequestMap params = buildParams().p("mod", "newspaper_article").p("f", "add_hit").p("site_id", site_id).p("newspaper_article_id",newspaper_article_id);
        request(context, params, new NewspaperArticleResponse(), masterCallback);
    }
}
