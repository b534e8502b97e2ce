/*
 * Fetches article lists for a site from its default.php endpoint on a pool thread and hands the
 * parsed result back through an Android Handler. Callers set the site, user, paging, order and
 * class id through the setters, then call GetDataFromHttp, which records the operate type and
 * cache flag and queues run on the thread pool. run picks one of five request kinds by operate
 * type and builds the query url. It then either reads a cached JSON string from the attention_data
 * cache or fetches one with RunPost and stores it. The JSON is parsed into an AttentionCollections
 * and posted as a FINISH_GET message, or as ERROR_GET if parsing throws; getCacheFileName derives
 * the cache key that the clear methods also use.
 */
package sense.support.v1.DataProvider.Attention;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

/**
 * Each instance holds one request's parameters in fields that run reads when it executes on the
 * pool thread, not when the request is queued, so the setters belong before GetDataFromHttp.
 */
public class AttentionData extends BaseData implements Runnable {

    /**
     * Receives the FINISH_GET or ERROR_GET message from run; the message is sent from the pool
     * thread and delivered on the looper thread the handler was built for.
     */
    private Handler MyHandler;
    /**
     * Set only by GetDataFromHttp; it selects the branch in run and the key pattern in
     * getCacheFileName.
     */
    private AttentionDataOperateType MyOperateType;
    /**
     * Read only by the GetListByClassId url and by the cache key of every type except GenList;
     * stays 0 if never set.
     */
    private int ClassId;

    public void setClassId(int classId) {
        ClassId = classId;
    }

    /**
     * PageIndex and PageSize go into the url as p and ps and into the cache key; both stay 0 if
     * never set.
     */
    private int PageIndex;
    private int PageSize;
    /**
     * Appended to the url and key as is, so a null Order shows up as the text null in both.
     */
    private String Order;
    /**
     * Must be set before a request runs, because run and getCacheFileName call its getters without
     * a null check.
     */
    private Site Site;
    /**
     * Optional for GetListWithUser, where it only adds credential headers, but required for
     * GetUserFavoriteList, which reads its id without a null check.
     */
    private User user;


    /**
     * Every cache entry of this class lives under this one directory, which clearDirCache removes
     * as a whole.
     */
    private static final String CacheDir="attention_data";//缓存文件夹的名称

    public void setSite(sense.support.v1.DataProvider.Site.Site site) {
        Site = site;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setOrder(String order) {
        Order = order;
    }

    /**
     * The handler must be non-null, since run uses it to obtain and send the result message
     * whenever a response arrives.
     */
    public AttentionData(Handler handler) {
        this.MyHandler = handler;
    }

    // Hides the password value of a request url before it is logged
    private static String maskPass(String url) {
        // Group 1 keeps the UserPass= prefix and everything up to the next & or the end is
        // replaced, so ?a=1&UserPass=abc&b=2 becomes ?a=1&UserPass=***&b=2.
        return url.replaceAll("(UserPass=)[^&]*", "$1***");
    }

    @Override
    public void run() {
        // A fresh header map per run keeps credentials added for one request out of the next;
        // device info is attached before branching so every request kind carries it.
        HashMap<String, Object> mapHeader= new HashMap<String, Object>();
        DeviceInfoHelper.getInstance().attachForPublic(mapHeader);
        //region 执行get方法
        if (this.MyOperateType == AttentionDataOperateType.GenList) {

            // Without a site url nothing is requested and the handler gets no message.
            if (Site.getSiteUrl() != null) {
                String jsonResult=null;
                try {
                    String urlString = Site.getSiteUrl() + "/default.php?client=android&mod=weixin_article_spider&site_id=" + Site.getSiteId() + "&p=" + PageIndex + "&ps=" + PageSize + "&order=" + Order;

                    // On a cache hit the stored string is used as is and no url is logged; on a
                    // miss the fetched response is written under the key before the url is logged.
                    if(IsUseCache)
                    {
                        String fileName=getCacheFileName(MyOperateType);
                        ACache aCache=ACache.getInstance().get(CacheDir);
                        jsonResult = aCache.getAsString(fileName);
                        if(jsonResult==null)
                        {
                            jsonResult = this.RunPost(urlString,MyHandler,mapHeader,false);
                            aCache.put(fileName,jsonResult);
                            LogUtil.e("url",urlString);
                        }

                    }
                    else
                    {
                        jsonResult = this.RunPost(urlString,MyHandler,mapHeader,false);
                        LogUtil.e("url",urlString);
                    }

                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Only a non-null response reaches the handler; a null result from RunPost or the
                // caught encoding failure ends run without any message.
                if (jsonResult != null) {
                    try {
                            AttentionCollections mySubInfoCollections = new AttentionCollections();
                            mySubInfoCollections.ParseJson(jsonResult);
                            Message mes = MyHandler.obtainMessage();
                            // what carries the enum ordinal, so the handler has to compare it
                            // against HttpClientStatus.FINISH_GET.ordinal().
                            mes.what = HttpClientStatus.FINISH_GET.ordinal();
                            mes.obj = mySubInfoCollections;
                            MyHandler.sendMessage(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while parsing, such as malformed JSON, becomes an
                        // ERROR_GET message with no payload.
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }


        }
        else if(this.MyOperateType==AttentionDataOperateType.GetListWithUser)
        {
            if (Site.getSiteUrl() != null) {
                boolean isAuth=false;

                // A user counts as signed in when set and its id is 0 or more, so id 0 passes here
                // although GetUserFavoriteList requires an id above 0.
                if(user!=null){
                    if(user.getUserId()>=0){
                        isAuth=true;
                    }
                }

                String jsonResult=null;
                try {
                    String urlString="";
                    // Both url forms are identical; signing in only adds the UserAccount and
                    // UserPass headers to mapHeader.
                    if(isAuth) {
                        urlString = Site.getSiteUrl() + "/default.php?client=android&mod=weixin_article_spider&f=get_list_with_user&site_id=" + Site.getSiteId() + "&p=" + PageIndex + "&ps=" + PageSize + "&order=" + Order;
                        mapHeader.put("UserAccount", user.getUserAccount());
                        mapHeader.put("UserPass", user.getUserPass());
                    }
                    else{
                        urlString = Site.getSiteUrl() + "/default.php?client=android&mod=weixin_article_spider&f=get_list_with_user&site_id=" + Site.getSiteId() + "&p=" + PageIndex + "&ps=" + PageSize + "&order=" + Order;
                    }

                    if(IsUseCache)
                    {
                        String fileName=getCacheFileName(MyOperateType);
                        ACache aCache=ACache.getInstance().get(CacheDir);
                        jsonResult = aCache.getAsString(fileName);
                        if(jsonResult==null)
                        {
                            jsonResult = this.RunPost(urlString,MyHandler,mapHeader,false);
                            aCache.put(fileName,jsonResult);
                            // maskPass hides a UserPass value should one appear in the url; in
                            // this branch the credentials travel in headers.
                            LogUtil.e("url",maskPass(urlString));
                        }

                    }
                    else
                    {
                        jsonResult = this.RunPost(urlString,MyHandler,mapHeader,false);
                        LogUtil.e("url",maskPass(urlString));
                    }

                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (jsonResult != null) {
                    try {
                        AttentionCollections mySubInfoCollections = new AttentionCollections();
                        mySubInfoCollections.ParseJson(jsonResult);
                        Message mes = MyHandler.obtainMessage();
                        mes.what = HttpClientStatus.FINISH_GET.ordinal();
                        mes.obj = mySubInfoCollections;
                        MyHandler.sendMessage(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
        }
        else if(this.MyOperateType==AttentionDataOperateType.GetAll)
        {
            if (Site.getSiteUrl() != null) {


                String jsonResult=null;
                try {
                    String urlString="";

                    // This url carries no paging or order, yet the cache key still includes p, ps,
                    // order, classId and userId, so differing field values give different keys for
                    // the same request.
                    urlString = Site.getSiteUrl() + "/default.php?client=android&mod=weixin_article_spider&f=get_all&site_id=" + Site.getSiteId();

                    if(IsUseCache)
                    {
                        String fileName=getCacheFileName(MyOperateType);
                        ACache aCache=ACache.getInstance().get(CacheDir);
                        jsonResult = aCache.getAsString(fileName);
                        if(jsonResult==null)
                        {
                            jsonResult = this.RunPost(urlString,MyHandler,mapHeader,false);
                            aCache.put(fileName,jsonResult);
                            LogUtil.e("url",urlString);
                        }

                    }
                    else
                    {
                        jsonResult = this.RunPost(urlString,MyHandler,mapHeader,false);
                        LogUtil.e("url",urlString);
                    }

                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (jsonResult != null) {
                    try {
                        AttentionCollections mySubInfoCollections = new AttentionCollections();
                        mySubInfoCollections.ParseJson(jsonResult);
                        Message mes = MyHandler.obtainMessage();
                        mes.what = HttpClientStatus.FINISH_GET.ordinal();
                        mes.obj = mySubInfoCollections;
                        MyHandler.sendMessage(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
        }
        else if(this.MyOperateType==AttentionDataOperateType.GetListByClassId)
        {
            if (Site.getSiteUrl() != null) {


                String jsonResult=null;
                try {
                    // Same as the plain list request plus class_id, which also makes ClassId part
                    // of the cache key.
                    String urlString = Site.getSiteUrl() + "/default.php?client=android&mod=weixin_article_spider&f=get_list_by_class_id&site_id=" + Site.getSiteId() + "&p=" + PageIndex + "&ps=" + PageSize + "&order=" + Order+"&class_id="+ClassId;

                    if(IsUseCache)
                    {
                        String fileName=getCacheFileName(MyOperateType);
                        ACache aCache=ACache.getInstance().get(CacheDir);
                        jsonResult = aCache.getAsString(fileName);
                        if(jsonResult==null)
                        {
                            jsonResult = this.RunPost(urlString,MyHandler,mapHeader,false);
                            aCache.put(fileName,jsonResult);
                            LogUtil.e("url",urlString);
                        }

                    }
                    else
                    {
                        jsonResult = this.RunPost(urlString,MyHandler,mapHeader,false);
                        LogUtil.e("url",urlString);
                    }

                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (jsonResult != null) {
                    try {
                        AttentionCollections mySubInfoCollections = new AttentionCollections();
                        mySubInfoCollections.ParseJson(jsonResult);
                        Message mes = MyHandler.obtainMessage();
                        mes.what = HttpClientStatus.FINISH_GET.ordinal();
                        mes.obj = mySubInfoCollections;
                        MyHandler.sendMessage(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
        }
        else if(this.MyOperateType==AttentionDataOperateType.GetUserFavoriteList)
        {
            // A user id of 0 or less skips the request and sends no message.
            if (Site.getSiteUrl() != null &&user.getUserId()>0) {

                String jsonResult=null;
                try {

                    String urlString="";

                    // The favourite list url has no order parameter; the credentials go in headers
                    // as in the signed-in list.
                    urlString = Site.getSiteUrl() + "/default.php?client=android&mod=weixin_article_spider&f=get_user_favorite_list" +"&site_id=" + Site.getSiteId()+ "&p=" + PageIndex + "&ps=" + PageSize;
                    mapHeader.put("UserAccount", user.getUserAccount());
                    mapHeader.put("UserPass", user.getUserPass());

                    if(IsUseCache)
                    {
                        String fileName=getCacheFileName(MyOperateType);
                        ACache aCache=ACache.getInstance().get(CacheDir);
                        jsonResult = aCache.getAsString(fileName);
                        if(jsonResult==null)
                        {
                            jsonResult = this.RunPost(urlString,MyHandler,mapHeader,false);
                            aCache.put(fileName,jsonResult);
                            LogUtil.e("url",maskPass(urlString));
                        }

                    }
                    else
                    {
                        jsonResult = this.RunPost(urlString,MyHandler,mapHeader,false);
                        LogUtil.e("url",maskPass(urlString));
                    }

                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (jsonResult != null) {
                    try {
                        AttentionCollections mySubInfoCollections = new AttentionCollections();
                        mySubInfoCollections.ParseJson(jsonResult);
                        Message mes = MyHandler.obtainMessage();
                        mes.what = HttpClientStatus.FINISH_GET.ordinal();
                        mes.obj = mySubInfoCollections;
                        MyHandler.sendMessage(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
        }

        //endregion
    }

    /**
     * Cache is off by default, so every call goes to the network.
     */
    public void GetDataFromHttp(AttentionDataOperateType operateType) {
        GetDataFromHttp(operateType,false);
    }

    /**
     * Returns at once; the result arrives later through MyHandler, and the flag is stored in
     * IsUseCache, which run reads on the pool thread.
     */
    public void GetDataFromHttp(AttentionDataOperateType operateType, boolean isUseCache) {
        this.MyOperateType = operateType;
        this.IsUseCache = isUseCache;
        ThreadPoolUtils.execute(this);
    }

    protected String getCacheFileName(AttentionDataOperateType operateType) {
        String fileName = "";
        if (operateType == AttentionDataOperateType.GenList) {
            // GenList keys hold only site id, page and page size, e.g. site 3, page 1, size 10
            // gives documentGetListBySite.cache_siteId=3_p=1_ps=10, so changing Order alone reuses
            // the same entry.
            fileName = "documentGetListBySite.cache" +
                    "_siteId=" + this.Site.getSiteId() +
                    "_p=" + PageIndex +
                    "_ps=" + PageSize;
        } else {
            // Other types add the operate type's string form, order, class id and user id, with -1
            // when no user is set, e.g.
            // attention_GetAll.cache_siteId=3_p=1_ps=10_order=null_classId=0_userId=-1.
            fileName = "attention_" + operateType + ".cache" +
                    "_siteId=" + this.Site.getSiteId() +
                    "_p=" + PageIndex +
                    "_ps=" + PageSize +
                    "_order=" + Order +
                    "_classId=" + ClassId +
                    "_userId=" + (user != null ? user.getUserId() : -1);
        }
        return fileName;
    }
    public void clearDirCache()
    {
        // Removes every entry any operate type has cached for this class, through BaseData.
        super.clearDirCache(CacheDir);
    }
    public void clearCurrentFileCache(AttentionDataOperateType operateType)
    {
        // The key is rebuilt from the current field values, so it only matches an entry if site,
        // paging, order, class id and user are the same as when that entry was written.
        super.clearCacheByFileName(CacheDir,getCacheFileName(operateType));
    }
}
