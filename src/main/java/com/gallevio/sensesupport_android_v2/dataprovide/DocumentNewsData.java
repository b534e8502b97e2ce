package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsLikeResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsPosterResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Singleton provider for the document_news module. Every call here sends mod "document_news" plus
 * a function name under "f".
 */
public class DocumentNewsData extends BaseData {
    public static DocumentNewsData instance;

    private DocumentNewsData() {
    }

    /**
     * Lazily creates the single instance. The outer check skips the lock once it exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static DocumentNewsData getInstance() {
        if (instance == null)
            synchronized (DocumentNewsData.class) {
                if (instance == null)
                    instance = new DocumentNewsData();
            }
        return instance;
    }

    /**
     * 获取单个文章
     *
     * @param context    上下文
     * @param newsId     新闻ID
     * @param userCode   用户code
     * @param userPass   用户pass
     * @param masterCall 回调
     */
    public void getDocumentNewsOne(Context context, final LifecycleProvider provider, int newsId, String userCode, String userPass, MasterCallback masterCall) {
        // The account credentials travel with the article id. This overload also hands the
        // lifecycle provider to request.
        RequestMap params = buildParams().p("mod", "document_news").p("f", "get_one").p("UserAccount", userCode).p("UserPass", userPass).p("document_news_id", newsId);
        request(context,provider, params, new DocumentNewsResponse(), masterCall);
    }

    /**
     * Same query as the overload above, sent without a lifecycle provider.
     */
    public void getDocumentNewsOne(Context context, int newsId, String userCode, String userPass, MasterCallback masterCall) {
        RequestMap params = buildParams().p("mod", "document_news").p("f", "get_one").p("UserAccount", userCode).p("UserPass", userPass).p("document_news_id", newsId);
        request(context, params, new DocumentNewsResponse(), masterCall);
    }

    /**
     * 获取相关新闻列表
     *
     * @param context    上下文
     * @param newsId     新闻ID
     * @param masterCall 回调
     */
    public void getListOfRelative(Context context, int newsId, int size, MasterCallback masterCall) {
        // The size argument is sent under the key "top", not as a page size.
        RequestMap params = buildParams().p("mod", "document_news").p("f", "relative").p("document_news_id", newsId).p("top", size);
        request(context, params, new NewsResponse(), masterCall);
    }

    /**
     * 文章点赞添加
     *
     * @param context    上下文
     * @param newsId     新闻ID
     * @param masterCall 回调
     */
    public void newsLike(Context context, int newsId, MasterCallback masterCall) {
        // No user credentials are sent, so this request names no account for the like.
        RequestMap params = buildParams().p("mod", "document_news").p("f", "add_and_get_agree_count").p("document_news_id", newsId);
        request(context, params, new NewsLikeResponse(), masterCall);
    }

    /**
     * 获取海报
     *
     * @param context    上下文
     * @param news_id    新闻ID
     * @param masterCall 回调
     */
    public void getPoster(Context context, int news_id, MasterCallback masterCall) {
        RequestMap params = buildParams().p("mod", "document_news").p("f", "gen_poster").p("document_news_id", news_id);
        request(context, params, new NewsPosterResponse(), masterCall);
    }

    /**
     * 获取新闻热点数据
     *
     * @param context         上下文
     * @param client_plate_id 备版ID
     * @param p               第几页
     * @param ps              每页多少
     * @param masterCall      回调
     */
    public void getNewsHotList(Context context, int client_plate_id, int p, int ps, MasterCallback masterCall) {
        // The client_plate_id argument is sent under the key "client_column_id".
        RequestMap params = buildParams().p("mod", "document_news").p("f", "list_for_hot_document_news").p("client_column_id", client_plate_id).p("p", p).p("ps", ps);
        request(context, params, new NewsResponse(), masterCall);
    }

    /**
     * 获取channelId对应的channelId数组
     *
     * @param context              上下文
     * @param channelId            频道ID
     * @param p                    第几页
     * @param ps                   每页多少
     * @param show_in_client_index 是否显示在首页
     * @param masterCall           回调
     */
    public void getNewsListByChannelId(Context context, int channelId, int p, int ps, int show_in_client_index, MasterCallback masterCall) {
        // For one channel: the int id goes under "channel_id" with the function "list_of_channel".
        RequestMap params = buildParams().p("mod", "document_news").p("f", "list_of_channel").p("channel_id", channelId).p("show_in_client_index", show_in_client_index).p("p", p).p("ps", ps);
        request(context, params, new NewsResponse(), masterCall);
    }

    /**
     * 按站点检索新闻列表
     *
     * @param context    上下文
     * @param p          第几页
     * @param ps         每页多少
     * @param key        搜索关键字
     * @param pageType   搜索类型
     * @param masterCall 回调
     */
    public void getListBySite(Context context,int p, int ps, String key, int pageType, MasterCallback masterCall) {
        // key is sent as "search_key" and pageType as "search_type".
        RequestMap params = buildParams().p("mod", "document_news").p("f", "list_of_site").p("p", p).p("ps", ps).p("search_key",key).p("search_type",pageType);
        request(context, params, new NewsResponse(), masterCall);
    }

    /**
     * 根据channelId数组检索分页
     *
     * @param context              上下文
     * @param channel_ids          频道ID数组 逗号分隔
     * @param p                    第几页
     * @param ps                   每页多少
     * @param show_in_client_index 是否显示在首页
     * @param masterCall           回调
     */
    public void getNewsListByChannelIds(Context context, String channel_ids, int p, int ps, int show_in_client_index, MasterCallback masterCall) {
        // Uses the same "channel_id" key as the single-channel call, but sends the comma-separated
        // string, and the function name ends in "channels". Pair the string form only with this
        // function name.
        RequestMap params = buildParams().p("mod", "document_news").p("f", "list_of_channels").p("channel_id", channel_ids).p("show_in_client_index", show_in_client_index).p("p", p).p("ps", ps);
        request(context, params, new NewsResponse(), masterCall);
    }

    /**
     * 根据用户按日期检索频道ID对应的原创记者稿
     *
     * @param context              上下文
     * @param p                    第几页
     * @param ps                   每页多少
     * @param channelId            频道ID
     * @param userCode             userCode
     * @param userPassword         密码
     * @param key                  参照文章ID
     * @param pageType             分页类型 0：下一页 1：上一页
     * @param masterCall           回调
     */
    public void getListOfChannelWithDirection(Context context, int p, int ps, int channelId, String userCode, String userPassword, int key, int pageType, MasterCallback masterCall) {
        // Paging is relative to the article id in key, and pageType picks the direction from it.
        // The page number and size are sent as well.
        RequestMap params = buildParams().p("mod", "document_news").p("f", "list_for_channel_with_direction").p("p", p).p("ps", ps).p("UserAccount", userCode).p("UserPass", userPassword).p("channel_id", channelId).p("compare_document_news_id", key)
                .p("compare_document_news_sort_type", pageType);
        request(context, params, new NewsResponse(), masterCall);
    }

    /**
     * 文章阅读量添加
     *
     * @param context         上下文
     * @param document_news_id 新闻ID
     */
    public void addHit(Context context , int document_news_id){
        // No response entity or callback is passed, so nothing here reports the outcome to the
        // caller.
        RequestMap params = buildParams().p("mod", "document_news").p("f", "add_hit").p("document_news_id",document_news_id);
        request(context, params);
    }
}
