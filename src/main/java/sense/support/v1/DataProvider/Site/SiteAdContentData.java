/*
 * Fetches site ad content from the site's server on a pool thread and hands the parsed result to
 * the caller's Handler. A caller sets the site, ad id and paging fields, then calls
 * GetDataFromHttp, which records the operation and the cache choice and queues this object. run
 * later reads those fields, builds the request URL for the chosen operation, and either posts
 * directly or reads the site_data cache first, filling it on a miss. A list request yields a
 * SiteAdContentCollections and a single request a SiteAdContentBean, each sent with FINISH_GET,
 * while a parse failure sends an empty ERROR_GET message.
 */
package sense.support.v1.DataProvider.Site;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Channel.Channel;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import sense.support.v1.Tools.ThreadPoolUtils;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;

/**
 * One instance holds one request's parameters, and run reads them on the pool thread, so the
 * setters must be called before GetDataFromHttp.
 */
public class SiteAdContentData extends BaseData implements Runnable {

    private SiteAdContentDataOperateType MyOperateType;
    /**
     * SiteAdData and SiteConfigData use the same directory name, so all three keep their cached
     * responses in one ACache directory.
     */
    private static final String CacheDir = "site_data";
    private Site Site;
    private int SiteAdId;
    private int PageIndex;
    private int PageSize;
    private String Order;
    /**
     * Stays -1 until setShowInClientIndex is called; in this class it feeds only the list cache
     * name, not the URL.
     */
    private int ShowInClientIndex=-1;
    private Channel Channel;
    /**
     * Receives every result message of a run; obtainMessage and sendMessage are called on it from
     * the worker thread.
     */
    private Handler MyHandler;

    public SiteAdContentData(Handler ContentHandler) {
        this.MyHandler = ContentHandler;
    }

    public void setSite(Site Site) {
        this.Site = Site;
    }

    public void setSiteAdId(int SiteAdId) {
        this.SiteAdId = SiteAdId;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setOrder(String Order) {
        this.Order = Order;
    }

    public void setShowInClientIndex(int showInClientIndex) {
        ShowInClientIndex = showInClientIndex;
    }

    public void run() {


        // A fresh parameter map is built for each run, filled with the public device fields and
        // posted with the request.
        HashMap<String, Object> httpParam = new HashMap();
        DeviceInfoHelper.getInstance().attachForPublic(httpParam);
        // An operation type other than these two ends run with no request and no message.
        if (MyOperateType == SiteAdContentDataOperateType.GetListOfSiteAd) {
            // A request is made only when there is a site URL and StringUtil.isNull does not flag
            // SiteAdId; otherwise the handler is sent nothing.
            if ((Site.getSiteUrl() != null) && (!StringUtil.isNull(SiteAdId))) {
                String result = null;
                try {
                    String url = Site.getSiteUrl() + "/default.php?client=android&mod=site_ad_content&f=list_of_site_ad&" +
                            "site_ad_id=" + SiteAdId;
                    // Without cache the server is always asked; with cache the stored text under
                    // the getCacheFileName name is used, and the server is asked only when that
                    // entry is missing, after which the new response is stored.
                    if (IsUseCache == false) {
                        result = super.RunPost(url, MyHandler, httpParam, false);
                    } else {
                        String fileName = getCacheFileName(MyOperateType);
                        ACache mCache = ACache.getInstance().get(CacheDir);
                        result = mCache.getAsString(fileName);
                        if (result == null) {
                            result = super.RunPost(url, MyHandler, httpParam, false);
                            mCache.put(fileName, result);
                        }
                    }
                } catch (
                        UnsupportedEncodingException e
                        )

                {
                    // An encoding failure from RunPost is only logged, and result stays null.
                    e.printStackTrace();
                }

                // A null result skips parsing, so the handler gets neither FINISH_GET nor
                // ERROR_GET.
                if (result != null) {
                    try {
                        SiteAdContentCollections contents = new SiteAdContentCollections();
                        contents.ParseJson(result);
                        // what holds the FINISH_GET ordinal, so the receiver has to compare it
                        // against HttpClientStatus ordinals.
                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = contents;
                        MyHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception thrown while parsing becomes an empty ERROR_GET message
                        // with no payload.
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }

            }

        } else if (MyOperateType == SiteAdContentDataOperateType.GetOne) {
            if ((Site.getSiteUrl() != null) && (!StringUtil.isNull(SiteAdId))) {
                String result = null;
                try {
                    String url = Site.getSiteUrl() + "/default.php?client=android&mod=site_ad&f=get_one&" +
                            "site_ad_id=" + SiteAdId;
                    if (IsUseCache == false) {
                        result = super.RunPost(url, MyHandler, httpParam, false);
                        LogUtil.e("url", url);
                    } else {
                        String fileName = getCacheFileName(MyOperateType);
                        ACache mCache = ACache.getInstance().get(CacheDir);
                        result = mCache.getAsString(fileName);
                        if (result == null) {
                            result = super.RunPost(url, MyHandler, httpParam, false);
                            mCache.put(fileName, result);
                            LogUtil.e("url", url);
                        }
                    }
                } catch (
                        UnsupportedEncodingException e
                        )

                {
                    e.printStackTrace();
                }
                if (result != null) {
                    try {
                        // The single item is nested under the site_ad key; if that key is missing
                        // the call throws and the handler gets ERROR_GET.
                        JSONObject jo = new JSONObject(result);
                        jo = jo.getJSONObject("site_ad");
                        SiteAdContentBean sac = new SiteAdContentBean();
                        sac.ParseJson(jo);
                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = sac;
                        MyHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
        }
    }

    /**
     * Defaults to no cache, so every call made this way goes to the server.
     */
    public void GetDataFromHttp(SiteAdContentDataOperateType operateType) {
        GetDataFromHttp(operateType, false);
    }

    /**
     * The operation and cache flag go into fields before the task is queued, so a second call on
     * the same instance before run starts changes what that run does.
     */
    public void GetDataFromHttp(SiteAdContentDataOperateType operateType, boolean useCache) {
        this.MyOperateType = operateType;
        this.IsUseCache = useCache;
        ThreadPoolUtils.execute(this);

    }

    /**
     * Example: site id 3, ad id 7, index -1, page 1 and size 10 give
     * "siteAdGetListOfSiteAd.cache_siteId=3_siteAdId=7_showInClientIndex=-1_p=1_ps=10". The GetOne name is
     * the same one SiteAdData builds, in the same directory.
     */
    protected String getCacheFileName(SiteAdContentDataOperateType operateType) {
        // An operation type with no branch below gets an empty name.
        String fileName = "";
        if (operateType == SiteAdContentDataOperateType.GetListOfSiteAd) {
            fileName = "siteAdGetListOfSiteAd.cache_siteId=" + Site.getSiteId() + "_siteAdId=" + SiteAdId + "_showInClientIndex=" + ShowInClientIndex + "_p=" + PageIndex + "_ps=" + PageSize + "";

        } else if (operateType == SiteAdContentDataOperateType.GetOne) {
            fileName = "siteAdGetOne.cache_siteAdId=" + SiteAdId;

        }
        return fileName;
    }

    public void clearDirCache() {
        clearDirCache(CacheDir);
    }

    /**
     * The name is built from the current field values, so they must match the values used when the
     * entry was stored.
     */
    public void clearCurrentFileCache(SiteAdContentDataOperateType operateType) {
        clearCacheByFileName(CacheDir, getCacheFileName(operateType));
    }
}
