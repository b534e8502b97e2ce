/*
 * Fetches a site's client column class list on a pool thread and posts a
 * ClientColumnClassCollections to the caller's Handler. The caller sets the site, then calls
 * GetDataFromHttp, which stores the operation type and cache flag and queues this Runnable. run
 * builds the URL, reads the client_column_class_data cache or POSTs, parses the reply, and sends
 * FINISH_GET or ERROR_GET.
 */
package sense.support.v1.DataProvider.ClientColumn;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

/// <summary>
/// @description 前端栏目分类数据操作类
/// </summary>
public class ClientColumnClassData extends BaseData implements Runnable {

    private ClientColumnClassDataOperateType MyOperateType;

    private Handler MyHandler; //需要传输数据的主体

    /**
     * Must be set before fetching; run and getCacheFileName both call methods on it.
     */
    private Site Site;
    private static final String CacheDir = "client_column_class_data";

    public void setSite(Site site) {
        Site = site;
    }

    /**
     * 基本的数据获取
     *
     * @param handler
     */
    public ClientColumnClassData(Handler handler) {
        MyHandler = handler;
    }

    @Override
    public void run() {
        HashMap<String, Object> items = new HashMap<String, Object>();
        // Unlike the manage-side providers, this attaches the public device fields to the POST
        // body.
        DeviceInfoHelper.getInstance().attachForPublic(items);

        String result = null;

        if (MyOperateType == ClientColumnClassDataOperateType.ListOfSite) {
            // A null site URL skips the request without notifying the handler.
            if (Site.getSiteUrl() != null) {

                String HttpUrl = Site.getSiteUrl() + "/default.php?client=android&mod=client_column_class&f=list_of_site&site_id=" + Site.getSiteId();

                try {
                    // A cached response skips the request; a miss POSTs and stores the reply under
                    // the site's key.
                    if (IsUseCache) {
                        String key_item = getCacheFileName(MyOperateType);
                        ACache mCache = ACache.getInstance().get(CacheDir);
                        result = mCache.getAsString(key_item);
                        if (result == null) {
                            result = super.RunPost(HttpUrl, MyHandler, items, false);
                            mCache.put(key_item, result);
                            LogUtil.e("url", HttpUrl);
                        }
                    } else {
                        result = super.RunPost(HttpUrl, MyHandler, items, false);
                        LogUtil.e("url", HttpUrl);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Only a null result is skipped here. ClientColumnClassCollections.ParseJson
                // catches JSONException itself, so malformed JSON or a negative result_code still
                // sends FINISH_GET with an empty collection; ERROR_GET comes only from other
                // exceptions.
                if (result != null) {
                    try {
                        ClientColumnClassCollections result_collections = new ClientColumnClassCollections();
                        result_collections.ParseJson(result);
                        Message MyMsg = MyHandler.obtainMessage();
                        MyMsg.what = HttpClientStatus.FINISH_GET.ordinal();
                        MyMsg.obj = result_collections;
                        MyHandler.sendMessage(MyMsg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
        }
    }

    /**
     * 直接从http请求获取数据
     */
    public void GetDataFromHttp(ClientColumnClassDataOperateType pOperateType) {
        // Defaults to skipping the cache.
        GetDataFromHttp(pOperateType, false);
    }

    /**
     * 直接从http请求获取数据
     *
     * @param pOperateType
     * @param FromCache    是否从缓存里读取
     */
    public void GetDataFromHttp(ClientColumnClassDataOperateType pOperateType, boolean FromCache) {
        MyOperateType = pOperateType;
        IsUseCache = FromCache;
        ThreadPoolUtils.execute(this);
    }

    protected String getCacheFileName(ClientColumnClassDataOperateType pOperateType) {
        String key_item = "";
        if (pOperateType == ClientColumnClassDataOperateType.ListOfSite) {
            // For site id 3 the key is clientColumnClassListOfSite.cache_siteId=3, giving one
            // entry per site.
            key_item = "clientColumnClassListOfSite.cache_siteId=" + Site.getSiteId();
        }
        return key_item;
    }

    public void clearDirCache() {
        clearDirCache(CacheDir);
    }

    /**
     * Uses the current Site to rebuild the key, so it must be the same site the entry was cached
     * for.
     */
    public void clearCurrentFileCache(ClientColumnClassDataOperateType pOperateType) {
        clearCacheByFileName(CacheDir, getCacheFileName(pOperateType));
    }
}
