/*
 * Runs document-news requests against a site's default.php endpoint on a worker thread and reports
 * the results to the caller's Handler. The caller sets the query fields through the setters, then
 * calls GetDataFromHttp, which stores the operation and cache flag and passes this Runnable to the
 * thread pool. run then reads those same fields, so they must not change until the handler gets
 * its message. Each operation builds its own URL, posts the shared device map through
 * BaseData.RunPost, parses the reply and reports through a Message. The five read operations can
 * serve and store raw responses in an ACache directory keyed by getCacheFileName, while the
 * counter and poster operations always go to the network.
 */
package sense.support.v1.DataProvider.DocumentNews;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Channel.Channel;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import sense.support.v1.Tools.ThreadPoolUtils;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;

public class DocumentNewsData extends BaseData implements Runnable {
	/**
	 * Receives every result; run posts to it from the worker thread, and it is also passed into
	 * each RunPost call.
	 */
	private Handler MyHandler;

    /**
     * Needed by every operation, because each branch of run dereferences Site first, so setSite
     * must be called before GetDataFromHttp.
     */
    private Site Site; //controller assignment
    /**
     * Read only by GetListByChannel, whose channel id must be above 0, and GetListByChannels,
     * whose id string is checked with StringUtil.isNull; the other operations never touch it.
     */
    private Channel Channel; //controller assignment
    /**
     * The target article for GetOne, GetListOfRelative, the hit and agree counters and GenPoster;
     * it defaults to 0.
     */
    private int DocumentNewsId; //controller assignment
    /**
     * Sent as p in the list URLs and as _p in their cache keys.
     */
    private int PageIndex; //controller assignment
    /**
     * Sent as ps in the list URLs, and reused as top by GetListOfRelative.
     */
    private int PageSize; //controller assignment
    /**
     * Appended unencoded as order in the three list URLs; a null value yields the literal text
     * null.
     */
    private String Order; //controller assignment
    private int ShowInClientIndex; //controller assignment
    private int ShowMutiPicInClientList; //controller assignment

    //搜索属性
    private String SearchKey; //controller assignment
    /**
     * Sent together with SearchKey only when the key is non-empty, and only by GetListBySite.
     */
    private int SearchType; //controller assignment

    /**
     * Set by GetDataFromHttp and read by run to pick a branch; a null value matches no branch, so
     * nothing is sent.
     */
    private DocumentNewsDataOperateType MyOperateType;

    /**
     * Every cache entry of this class lives in this one ACache directory, which clearDirCache
     * empties as a whole.
     */
    private static final String CacheDir = "document_news_data";

    public DocumentNewsData(Handler handler){
        // ShowInClientIndex defaults to -1 and goes into the list URLs and cache keys unless
        // setShowInClientIndex is called.
        this.ShowInClientIndex = -1;
        this.ShowMutiPicInClientList = 0;

        this.MyHandler = handler;
    }

    public void setSite(Site value){
        this.Site = value;
    }
    public void setChannel(Channel value){
        this.Channel = value;
    }
    public void setDocumentNewsId(int value){
        this.DocumentNewsId = value;
    }

    public void setPageIndex(int value){
        this.PageIndex = value;
    }
    public void setPageSize(int value){
        this.PageSize = value;
    }
    public void setOrder(String value){
        this.Order = value;
    }
    public void setShowInClientIndex(int value){
        this.ShowInClientIndex = value;
    }

    public void setSearchKey(String value){
        this.SearchKey = value;
    }
    public void setSearchType(int value){
        this.SearchType = value;
    }

    /**
     * Runs on a pool thread. The handler gets nothing when the site or channel check fails, and
     * the list, GetOne and GenPoster branches also send nothing when httpResult ends up null.
     */
    public void run() {

        String url = "";
        String httpResult = null;
        HashMap<String, Object> post = new HashMap<String, Object>();

        // The same post map goes to every RunPost call below, so whatever DeviceInfoHelper puts in
        // it is sent with each operation.
        DeviceInfoHelper.getInstance().attachForPublic(post);

        if(MyOperateType==DocumentNewsDataOperateType.GetListBySite){
            if(Site.getSiteUrl()!=null) {
                try {
                    // search_key and search_type are added only for a non-empty key, in the cache
                    // key too.
                    if(!TextUtils.isEmpty(SearchKey)){
                        // URLEncoder with UTF-8 turns a key such as "a b" into "a+b"; the other
                        // values are appended as they are.
                        url = Site.getSiteUrl() + "/default.php?client=android&mod=document_news&f=list_of_site&site_id=" + Site.getSiteId() + "&p=" + this.PageIndex + "&ps=" + this.PageSize + "&order=" + this.Order + "&show_in_client_index=" + this.ShowInClientIndex + "&search_key=" + URLEncoder.encode(this.SearchKey, "UTF-8") + "&search_type=" + this.SearchType;
                    }else{
                        url = Site.getSiteUrl() + "/default.php?client=android&mod=document_news&f=list_of_site&site_id=" + Site.getSiteId() + "&p=" + this.PageIndex + "&ps=" + this.PageSize + "&order=" + this.Order + "&show_in_client_index=" + this.ShowInClientIndex;
                    }

                    // A cache hit returns the stored raw response with no request and no log line.
                    // On a miss, the fresh response is stored under the same key before parsing,
                    // so a later call with matching fields reuses it.
                    if (IsUseCache){
                        String fileKey = getCacheFileName(MyOperateType);

                        ACache mCache = ACache.getInstance().get(CacheDir);
                        httpResult = mCache.getAsString(fileKey);
                        if(httpResult ==null){
                            httpResult = super.RunPost(url, MyHandler, post, false);

                            mCache.put(fileKey, httpResult);

                            LogUtil.e("url", url);
                        }
                    }else{
                        httpResult = super.RunPost(url, MyHandler, post, false);

                        LogUtil.e("url", url);
                    }
                }catch (UnsupportedEncodingException e){
                    // httpResult stays null here, so the block below is skipped and the handler
                    // gets no message.
                    e.printStackTrace();
                }

                if(httpResult!=null) {
                    try {
                        // DocumentNewsCollections.ParseJson handles its own JSONException, so
                        // malformed JSON still reaches FINISH_GET with an empty or partial list;
                        // the catch below fires only for other exceptions.
                        DocumentNewsCollections a = new DocumentNewsCollections();
                        a.ParseJson(httpResult);

                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal(); //成功返回
                        msg.obj = a;
                        MyHandler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();

                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal()); //出错时返回
                    }
                }
            }
        }else if(MyOperateType==DocumentNewsDataOperateType.GetListByChannel){
            // A channel id of 0 or less is rejected here, and no message is sent.
            if(Site.getSiteUrl()!=null&&Channel.getChannelId()>0) {
                try {                    
                    // Unlike GetListBySite, this URL carries no search parameters and nothing in
                    // it is URL-encoded.
                    url = Site.getSiteUrl() + "/default.php?client=android&mod=document_news&f=list_of_channel&channel_id=" + Channel.getChannelId() + "&p=" + this.PageIndex + "&ps=" + this.PageSize + "&order=" + this.Order + "&show_in_client_index=" + this.ShowInClientIndex;
                    
                    if (IsUseCache) {
                        String fileKey = getCacheFileName(MyOperateType);

                        ACache mCache = ACache.getInstance().get(CacheDir);
                        httpResult = mCache.getAsString(fileKey);
                        if(httpResult ==null){
                            httpResult = super.RunPost(url, MyHandler, post, false);

                            mCache.put(fileKey, httpResult);

                            LogUtil.e("url", url);
                        }
                    }else{
                        httpResult = super.RunPost(url, MyHandler, post, false);

                        LogUtil.e("url", url);
                    }
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

                if(httpResult!=null) {
                    try {
                        DocumentNewsCollections a = new DocumentNewsCollections();
                        a.ParseJson(httpResult);

                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal(); //成功返回
                        msg.obj = a;
                        MyHandler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();

                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal()); //出错时返回
                    }
                }
            }
        }else if(MyOperateType==DocumentNewsDataOperateType.GetListByChannels){
            if(Site.getSiteUrl()!=null&&!StringUtil.isNull(Channel.getChannelIds())) {
                try {
                    // The channel ids string goes into channel_id unencoded, and the same string
                    // forms the cache key.
                    url = Site.getSiteUrl() + "/default.php?client=android&mod=document_news&f=list_of_channels&channel_id=" + Channel.getChannelIds() + "&p=" + this.PageIndex + "&ps=" + this.PageSize + "&order=" + this.Order + "&show_in_client_index=" + this.ShowInClientIndex;

                    if (IsUseCache){
                        String fileKey = getCacheFileName(MyOperateType);

                        ACache mCache = ACache.getInstance().get(CacheDir);
                        httpResult = mCache.getAsString(fileKey);
                        if(httpResult ==null){
                            httpResult = super.RunPost(url, MyHandler, post, false);

                            mCache.put(fileKey, httpResult);

                            LogUtil.e("url", url);
                        }
                    }else{
                        httpResult = super.RunPost(url, MyHandler, post, false);

                        LogUtil.e("url", url);
                    }
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

                if(httpResult!=null) {
                    try {
                        DocumentNewsCollections a = new DocumentNewsCollections();
                        a.ParseJson(httpResult);

                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal(); //成功返回
                        msg.obj = a;
                        MyHandler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();

                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal()); //出错时返回
                    }
                }
            }
        }else if(MyOperateType==DocumentNewsDataOperateType.GetListOfRelative){
            if(Site.getSiteUrl()!=null) {
                try {
                    // PageSize becomes top here; PageIndex and Order are not sent.
                    url = Site.getSiteUrl() + "/default.php?client=android&mod=document_news&f=relative&site_id=" + Site.getSiteId() + "&document_news_id=" + this.DocumentNewsId + "&top=" + this.PageSize;

                    if (IsUseCache){
                        String fileKey = getCacheFileName(MyOperateType);

                        ACache mCache = ACache.getInstance().get(CacheDir);
                        httpResult = mCache.getAsString(fileKey);
                        if(httpResult ==null){
                            httpResult = super.RunPost(url, MyHandler, post, false);

                            mCache.put(fileKey, httpResult);

                            LogUtil.e("url", url);
                        }
                    }else{
                        httpResult = super.RunPost(url, MyHandler, post, false);

                        LogUtil.e("url", url);
                    }                    
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

                if(httpResult!=null) {
                    try {
                        DocumentNewsCollections a = new DocumentNewsCollections();
                        a.ParseJson(httpResult);

                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal(); //成功返回
                        msg.obj = a;
                        MyHandler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();

                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal()); //出错时返回
                    }
                }
            }
        }else if(MyOperateType==DocumentNewsDataOperateType.GetOne){
            if(Site.getSiteUrl()!=null&&!StringUtil.isNull(Integer.valueOf(this.DocumentNewsId))) {
                try {                    
                    url = Site.getSiteUrl() + "/default.php?client=android&mod=document_news&f=get_one&document_news_id=" + this.DocumentNewsId;

                    if (IsUseCache){
                        String fileKey = getCacheFileName(MyOperateType);

                        ACache mCache = ACache.getInstance().get(CacheDir);
                        httpResult = mCache.getAsString(fileKey);
                        if(httpResult ==null){
                            httpResult = super.RunPost(url, MyHandler, post, false);

                            mCache.put(fileKey, httpResult);

                            LogUtil.e("url", url);
                        }
                    }else{
                        httpResult = super.RunPost(url, MyHandler, post, false);

                        LogUtil.e("url", url);
                    }                    
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

                if(httpResult!=null) {
                    try {
                        // GetOne expects the article under document_news, and a missing key throws
                        // and becomes ERROR_GET; result_code is not checked in this branch.
                        JSONObject jObject = new JSONObject(httpResult).getJSONObject("document_news");

                        DocumentNewsBean a = new DocumentNewsBean();
                        a.ParseJson(jObject);

                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal(); //成功返回
                        msg.obj = a;
                        MyHandler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();

                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal()); //出错时返回
                    }
                }
            }
        }else if(MyOperateType==DocumentNewsDataOperateType.AddHit){
            if(Site.getSiteUrl()!=null) {
                // resultCode starts at 0 and stays 0 whenever the request fails or the reply lacks
                // result_code. A null reply is parsed as an empty string, which org.json rejects
                // with a JSONException.
                int resultCode = 0;

                try {
                    url = Site.getSiteUrl() + "/default.php?client=android&mod=document_news&f=add_hit&site_id=" + Site.getSiteId() + "&document_news_id=" + this.DocumentNewsId;
                    // Counter updates bypass the cache, and this branch, unlike the others, does
                    // not log the URL.
                    httpResult = super.RunPost(url, MyHandler, post, false);
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

                try {
                    JSONObject jObject = new JSONObject(httpResult == null ? "" : httpResult);
                    resultCode = jObject.getInt("result_code");
                } catch (JSONException e) {
                    e.printStackTrace();                    
                }

                Message msg = MyHandler.obtainMessage();
                // what carries the server's result_code itself instead of a HttpClientStatus
                // ordinal, so the handler must read it as a result code; after any failure it is
                // 0.
                msg.what = resultCode; //成功返回
                MyHandler.sendMessage(msg);
            }
        }else if(MyOperateType==DocumentNewsDataOperateType.AddAgreeCount){
            if(Site.getSiteUrl()!=null) {
                int resultCode = 0;

                try {
                    url = Site.getSiteUrl() + "/default.php?client=android&mod=document_news&f=add_agree_count&site_id=" + Site.getSiteId() + "&document_news_id=" + this.DocumentNewsId;
                    httpResult = super.RunPost(url, MyHandler, post, false);

                    LogUtil.e("url", url);
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

                try {
                    JSONObject jObject = new JSONObject(httpResult == null ? "" : httpResult);
                    resultCode = jObject.getInt("result_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Message msg = MyHandler.obtainMessage();
                // Same convention as AddHit: what is the result code, or 0 after a failed request
                // or parse.
                msg.what = resultCode; //成功返回
                MyHandler.sendMessage(msg);
            }
        }else if(MyOperateType==DocumentNewsDataOperateType.AddAndGetAgreeCount){
            if(Site.getSiteUrl()!=null) {
                int resultCode = 0;
                int agreeCount = 0;

                try {
                    url = Site.getSiteUrl() + "/default.php?client=android&mod=document_news&f=add_and_get_agree_count&site_id=" + Site.getSiteId() + "&document_news_id=" + this.DocumentNewsId;
                    httpResult = super.RunPost(url, MyHandler, post, false);

                    LogUtil.e("url", url);
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

                try {
                    JSONObject jObject = new JSONObject(httpResult == null ? "" : httpResult);
                    resultCode = jObject.getInt("result_code");
                    agreeCount = jObject.getInt("agree_count");

                    // Both values go into the message's Bundle under result_code and agree_count;
                    // a reply missing either key sends ERROR_GET instead.
                    Message msg = MyHandler.obtainMessage();
                    msg.what = HttpClientStatus.FINISH_GET.ordinal(); //成功返回
                    // getData creates the Bundle on first use, so putInt works on a freshly
                    // obtained message.
                    msg.getData().putInt("result_code", resultCode);
                    msg.getData().putInt("agree_count", agreeCount);
                    MyHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();

                    MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal()); //出错时返回
                }
            }
        }else if(MyOperateType==DocumentNewsDataOperateType.GetAgreeCount){
            if(Site.getSiteUrl()!=null) {
                int resultCode = 0;
                int agreeCount = 0;

                try {
                    url = Site.getSiteUrl() + "/default.php?client=android&mod=document_news&f=get_agree_count&site_id=" + Site.getSiteId() + "&document_news_id=" + this.DocumentNewsId;
                    httpResult = super.RunPost(url, MyHandler, post, false);

                    LogUtil.e("url", url);
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

                try {
                    JSONObject jObject = new JSONObject(httpResult == null ? "" : httpResult);
                    resultCode = jObject.getInt("result_code");
                    // The count is read from the result key but is still delivered under
                    // agree_count, matching the AddAndGetAgreeCount bundle layout.
                    agreeCount = jObject.getInt("result");

                    Message msg = MyHandler.obtainMessage();
                    msg.what = HttpClientStatus.FINISH_GET.ordinal(); //成功返回
                    msg.getData().putInt("result_code", resultCode);
                    msg.getData().putInt("agree_count", agreeCount);
                    MyHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();

                    MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal()); //出错时返回
                }
            }
        }else if(MyOperateType==DocumentNewsDataOperateType.GenPoster){
            if(Site.getSiteUrl()!=null) {
                try {
                    url =  Site.getSiteUrl() + "/default.php?client=android&mod=document_news&f=gen_poster&document_news_id=" + this.DocumentNewsId;
                    httpResult = super.RunPost(url, MyHandler, post, false);

                    LogUtil.e("url", url);
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

                if(httpResult!=null){
                    try {
                        JSONObject jObject = new JSONObject(httpResult);

                        // Only the PosterPicUploadFilePath string is sent, as msg.obj; a missing
                        // key gives ERROR_GET.
                        String posterPath = jObject.getString("PosterPicUploadFilePath");

                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal(); //成功返回
                        msg.obj = posterPath;
                        MyHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();

                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal()); //出错时返回
                    }
                }
            }
        }
    }

    /**
     * Shortcut that always skips the cache.
     */
    public void GetDataFromHttp(DocumentNewsDataOperateType op){
        this.GetDataFromHttp(op, false);
    }
    
    /**
     * Stores the operation and cache flag on this shared object before queuing, so run can read
     * them. Calling again before an earlier queued run starts can overwrite what that run reads.
     */
    public void GetDataFromHttp(DocumentNewsDataOperateType op, boolean isUseCache){
        this.MyOperateType = op;
        this.IsUseCache = isUseCache;

        ThreadPoolUtils.execute(this);
    }

    /**
     * Builds the cache key from the same fields that shape the request. For example, site id 3,
     * ShowInClientIndex -1, p 1, ps 20 and no search key give
     * documentGetListBySite.cache_siteId=3_showInClientIndex=-1_p=1_ps=20. Operations without a
     * case get an empty string.
     */
    protected  String getCacheFileName(DocumentNewsDataOperateType op){
        String result = "";

        if(op == DocumentNewsDataOperateType.GetListBySite){
            // SearchKey is appended raw to the key, not URL-encoded as it is in the request.
            result = "documentGetListBySite" + ".cache" + "_siteId=" + this.Site.getSiteId() + "_showInClientIndex=" + this.ShowInClientIndex + "_p=" + this.PageIndex + "_ps=" + this.PageSize
                    + (TextUtils.isEmpty(this.SearchKey) ? "" : "_searchKey=" + this.SearchKey + "_searchType=" + this.SearchType);
        }else if(op == DocumentNewsDataOperateType.GetListByChannel){
            result = "documentGetListByChannel" + ".cache" + "_channelId=" + this.Channel.getChannelId() + "_showInClientIndex=" + this.ShowInClientIndex + "_p=" + this.PageIndex + "_ps=" + this.PageSize;
        }else if(op == DocumentNewsDataOperateType.GetListByChannels){
            result = "documentGetListByChannels" + ".cache" + "_channelId=" + this.Channel.getChannelIds() + "_showInClientIndex=" + this.ShowInClientIndex + "_p=" + this.PageIndex + "_ps=" + this.PageSize;
        }else if(op == DocumentNewsDataOperateType.GetListOfRelative){
            // Relative-list and single-article keys depend only on DocumentNewsId.
            result = "documentGetListOfRelative" + ".cache" + "_documentNewsId=" + this.DocumentNewsId;
        }else if(op == DocumentNewsDataOperateType.GetOne){
            result = "documentGetOne" + ".cache" + "_documentNewsId=" + this.DocumentNewsId;
        }

        return result;
    }

    public void clearDirCache(){
        // Delegates to BaseData.clearDirCache with this class's CacheDir.
        this.clearDirCache(CacheDir);
    }

    public void clearCurrentFileCache(DocumentNewsDataOperateType op){
        // The key is built from the current field values, so the setters must match the request
        // whose entry should go; operations with no key pass an empty file name.
        this.clearCacheByFileName(CacheDir, getCacheFileName(op));
    }
}
