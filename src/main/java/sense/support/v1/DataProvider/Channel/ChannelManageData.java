/*
 * Fetches channel lists for the management side on a pool thread and posts the parsed
 * ChannelCollections to the caller's Handler. A caller builds it with a Handler and sets the site
 * and any query values. It then calls GetDataFromHttp, which records the operation type and cache
 * flag in fields and queues this Runnable. run reads those fields, builds the URL for that
 * operation, gets the response from the channel_data ACache directory or a POST, and sends
 * FINISH_GET with the collection or ERROR_GET. getCacheFileName reads the same fields, so cache
 * entries are keyed by the values current at the time.
 */
package sense.support.v1.DataProvider.Channel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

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
/// @description 管理端频道数据操作类
/// </summary>
public class ChannelManageData extends BaseData implements Runnable {
    /**
     * Chosen operation; set by GetDataFromHttp just before the task is queued and read in run to
     * pick the URL and the reply handling.
     */
    private ChannelManageDataOperateType MyOperateType;
    /**
     * Receives messages whose what is an HttpClientStatus ordinal (FINISH_GET or ERROR_GET); it is
     * also passed to RunPost.
     */
    private Handler MyHandler; //需要传输数据的主体
    /**
     * Must be set before GetDataFromHttp; run calls getSiteUrl on it for every operation type, so
     * a missing Site throws on the pool thread.
     */
    private Site Site;
    /**
     * Sent as top for the child and news lists and part of their cache keys; an unset value is 0
     * in both.
     */
    private int Top;
    /**
     * Appended as-is to the URL and cache key, so an unset order appears as the text null.
     */
    private String Order;
    /**
     * Page index and size are used only in cache keys; none of the request URLs built in run
     * carries them.
     */
    private int PageIndex;
    private int PageSize;
    /**
     * Parent channel for the child-list request, also put in the reply Bundle under ParentId so
     * the handler can match a reply to its parent.
     */
    private int ParentId;
    /**
     * ACache directory holding every cache entry of this class; clearDirCache wipes all of them at
     * once.
     */
    private static final String CacheDir = "channel_data";

    public void setSite(Site site) {
        this.Site = site;
    }

    public void setTop(int top) {
        Top = top;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public int getParentId() {
        return ParentId;
    }
    /**
     * Only the Handler is fixed here; everything else arrives through setters before a fetch.
     */
    public ChannelManageData(Handler handler) {
        MyHandler = handler;
    }

    @Override
    public void run() {
        // Device fields added by attachForManage form the POST body for every operation below.
        HashMap<String, Object> items = new HashMap<String, Object>();
        DeviceInfoHelper.getInstance().attachForManage(items);
        String result = null;
        // Each branch repeats the same steps: build the URL, read the cache or POST, parse, post a
        // message; only the URL, the cache key and the Bundle extras differ.
        if (MyOperateType == ChannelManageDataOperateType.GetListBySiteId) {
            // A null site URL skips the request, and the handler gets no message.
            if (Site.getSiteUrl() != null) {

                String HttpUrl = Site.getSiteUrl() + "/default.php?secu=manage&client=android&mod=channel&f=list_by_site_id_for_manage&site_id=" + Site.getSiteId();

                try {
                    // With caching on, a stored response is used without any request; only a miss
                    // POSTs and stores the new reply under the key.
                    if (IsUseCache) {
                        String key_item = getCacheFileName(MyOperateType);
                        ACache mCache = ACache.getInstance().get(CacheDir);
                        result = mCache.getAsString(key_item);
                        if (result == null) {
                            result = super.RunPost(HttpUrl, MyHandler, items, false);
                            mCache.put(key_item, result);
                            // The URL is logged only when a request is made, not on a cache hit.
                            LogUtil.e("url", HttpUrl);
                        }
                    } else {
                        result = super.RunPost(HttpUrl, MyHandler, items, false);
                        LogUtil.e("url", HttpUrl);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // An empty or null response sends nothing; a parse or messaging failure sends
                // ERROR_GET instead.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        ChannelCollections tempMgmtConfig = new ChannelCollections();
                        tempMgmtConfig.ParseJson(result);
                        Message MyMsg = MyHandler.obtainMessage();
                        MyMsg.what = HttpClientStatus.FINISH_GET.ordinal();
                        MyMsg.obj = tempMgmtConfig;
                        MyHandler.sendMessage(MyMsg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
        } else if (MyOperateType == ChannelManageDataOperateType.GetAllChildListByParentId) {
            if (Site.getSiteUrl() != null) {

                // Example: ParentId 5, Top 10 and Order asc append parent_id=5&top=10&order=asc
                // after the fixed query on the site URL.
                String HttpUrl = Site.getSiteUrl() + "/default.php?secu=manage&client=android&mod=channel&f=all_child_list_by_parent_id&parent_id=" + ParentId + "&top=" + Top + "&order=" + Order;

                try {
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

                if (!TextUtils.isEmpty(result)) {
                    try {
                        ChannelCollections tempMgmtConfig = new ChannelCollections();
                        tempMgmtConfig.ParseJson(result);
                        Message MyMsg = MyHandler.obtainMessage();
                        MyMsg.what = HttpClientStatus.FINISH_GET.ordinal();
                        MyMsg.obj = tempMgmtConfig;
                        // getData creates the Bundle on first use, so ParentId travels in the same
                        // message as the collection.
                        Bundle tempBundle = MyMsg.getData();
                        tempBundle.putInt("ParentId", ParentId);
                        MyHandler.sendMessage(MyMsg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
        } else if (MyOperateType == ChannelManageDataOperateType.GetListForNews) {
            if (Site.getSiteUrl() != null) {

                // Site id and top are sent; ParentId is not in this URL, yet it is still put in
                // the reply Bundle below.
                String HttpUrl = Site.getSiteUrl() + "/default.php?secu=manage&client=android&mod=channel&f=list_for_news&site_id=" + Site.getSiteId() + "&top=" + Top;

                try {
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

                if (!TextUtils.isEmpty(result)) {
                    try {
                        ChannelCollections tempMgmtConfig = new ChannelCollections();
                        tempMgmtConfig.ParseJson(result);
                        Message MyMsg = MyHandler.obtainMessage();
                        MyMsg.what = HttpClientStatus.FINISH_GET.ordinal();
                        MyMsg.obj = tempMgmtConfig;
                        Bundle tempBundle = MyMsg.getData();
                        tempBundle.putInt("ParentId", ParentId);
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
    public void GetDataFromHttp(ChannelManageDataOperateType pOperateType) {
        // Defaults to a live request with no cache read.
        GetDataFromHttp(pOperateType, false);
    }

    /**
     * 直接从http请求获取数据
     *
     * @param pOperateType
     * @param FromCache    是否从缓存里读取
     */
    public void GetDataFromHttp(ChannelManageDataOperateType pOperateType, boolean FromCache) {
        // Both fields are read later on the pool thread, so they and the setters must be settled
        // before this call and left alone while the task runs.
        MyOperateType = pOperateType;
        IsUseCache = FromCache;
        ThreadPoolUtils.execute(this);
    }

    /**
     * Builds the ACache key from the operation and the current fields; e.g.
     * GetAllChildListByParentId with ParentId 5, PageIndex 1, PageSize 20, Top 10 and Order asc
     * gives channelListAllChildByParentId.cache_parentId=5_p=1_ps=20_top=10_o=asc.
     */
    protected String getCacheFileName(ChannelManageDataOperateType pOperateType) {
        String key_item = "";
        if (pOperateType == ChannelManageDataOperateType.GetListBySiteId) {
            key_item = "channelListBySiteId.cache_siteId=" + Site.getSiteId() + "_p=" + PageIndex + "_ps=" + PageSize;
        } else if (pOperateType == ChannelManageDataOperateType.GetAllChildListByParentId) {
            key_item = "channelListAllChildByParentId.cache_parentId=" + ParentId + "_p=" + PageIndex + "_ps=" + PageSize + "_top=" + Top + "_o=" + Order;
        } else if (pOperateType == ChannelManageDataOperateType.GetListForNews) {
            key_item = "channelListForNews.cache_siteId=" + Site.getSiteId() + "_p=" + PageIndex + "_ps=" + PageSize + "_top=" + Top;
        }
        return key_item;
    }

    public void clearDirCache() {
        clearDirCache(CacheDir);
    }

    /**
     * Rebuilds the key from the current field values, so the site, parent, paging, top and order
     * must match those used when the entry was cached.
     */
    public void clearCurrentFileCache(ChannelManageDataOperateType pOperateType) {
        clearCacheByFileName(CacheDir, getCacheFileName(pOperateType));
    }
}
