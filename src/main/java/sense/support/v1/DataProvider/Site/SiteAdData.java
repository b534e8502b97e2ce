/*
 * Loads a site's ad list or a single ad from the site's server on a pool thread and reports the
 * outcome to the caller's Handler. Setters fill the request fields, and GetDataFromHttp records
 * the operation and the cache flag and then queues this object. run builds the URL from those
 * fields, can go through the shared site_data cache, parses the JSON, and posts a FINISH_GET
 * message carrying a SiteAdCollections or a SiteAd. A parse error posts an empty ERROR_GET
 * message, and a null response posts nothing.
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

public class SiteAdData extends BaseData implements Runnable {


    private SiteAdDataOperateType MyOperateType;
    private static final String CacheDir = "site_data";

    private Site Site;
    private int SiteAdId;
    private int PageIndex;
    private int PageSize;
    private String Order;
    /**
     * Sent as show_in_client_index and also part of the list cache name; it is -1 when never set.
     */
    private int ShowInClientIndex=-1;

    private Channel Channel;

    public void setSite(Site site) {
        Site = site;
    }


    public void setSiteAdId(int siteAdId) {
        SiteAdId = siteAdId;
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

    public void setShowInClientIndex(int showInClientIndex) {
        ShowInClientIndex = showInClientIndex;
    }

    /**
     * Every message a run produces goes to this handler.
     */
    private Handler MyHandler;

    public SiteAdData(Handler handler) {
        this.MyHandler = handler;
    }

    @Override
    public void run() {
        // Rebuilt for each run, with the public device fields attached to every request.
        HashMap<String, Object> httpParam = new HashMap();
        DeviceInfoHelper.getInstance().attachForPublic(httpParam);

        if (MyOperateType == SiteAdDataOperateType.GetListBySite) {
            // The list request needs only a site URL; unlike GetOne, it does not check SiteAdId.
            if ((Site.getSiteUrl() != null)  ) {
                String result = null;
                try {
                    // Example: site id 3, page 2, size 20, order desc and index -1 append
                    // site_id=3&p=2&ps=20&order=desc&show_in_client_index=-1.
                    String url = Site.getSiteUrl() + "/default.php?client=android&mod=site_ad_content&f=list_of_site&" +
                            "site_id=" + Site.getSiteId() + "&p=" + PageIndex + "&ps=" + PageSize + "&order=" + Order
                            +"&show_in_client_index="+ShowInClientIndex;
                    // With cache on, stored text under the getCacheFileName name is returned if
                    // present, so the server is asked and the URL logged only on a miss, and the
                    // new response is then stored.
                    if (IsUseCache == false) {
                        result = super.RunPost(url, MyHandler, httpParam, false);
                        LogUtil.e("url", url);
                    } else {
                        String fileName = getCacheFileName(MyOperateType);
                        ACache mCache = ACache.getInstance().get(CacheDir) ;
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
                    // Only logged; result stays null, so nothing is sent.
                    e.printStackTrace();
                }

                // When result is null the handler receives no message at all.
                if (result != null) {
                    try {
                        SiteAdCollections sdc = new SiteAdCollections();
                        // SiteAdCollections parses the raw response text, and any exception it
                        // throws is reported as ERROR_GET.
                        sdc.ParseJson(result);
                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = sdc;
                        MyHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }

            }

        } else if (MyOperateType == SiteAdDataOperateType.GetOne) {
            // A single ad is requested only when there is a site URL and StringUtil.isNull does
            // not flag SiteAdId.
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
                        JSONObject jo = new JSONObject(result);
                        // The ad sits under the site_ad_one key; if that key is missing the call
                        // throws and the handler gets ERROR_GET.
                        jo = jo.getJSONObject("site_ad_one");
                        SiteAd sa = new SiteAd();
                        sa.ParseJson(jo);
                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = sa;
                        MyHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }

        }

    }

    public void GetDataFromHttp(SiteAdDataOperateType operateType) {
        GetDataFromHttp(operateType, false);
    }

    /**
     * The fields are set before queueing, so run on the pool thread sees this call's operation and
     * cache flag.
     */
    public void GetDataFromHttp(SiteAdDataOperateType operateType,
                                boolean useCache) {
        this.MyOperateType = operateType;
        this.IsUseCache = useCache;
        ThreadPoolUtils.execute(this);
    }

    /**
     * Example: site id 3, index -1, page 2 and size 20 give
     * siteAdGetListBySite.cache_siteId=3_showInClientIndex=-1_p=2_ps=20; Order is not part of the
     * name, and other types get an empty name.
     */
    protected String getCacheFileName(SiteAdDataOperateType operateType) {
        String fileName = "";
        if (operateType == SiteAdDataOperateType.GetListBySite) {
            fileName = "siteAdGetListBySite.cache_siteId=" + Site.getSiteId() +"_showInClientIndex="+ShowInClientIndex+ "_p=" + PageIndex + "_ps=" + PageSize + "";
        } else if (operateType == SiteAdDataOperateType.GetOne) {
            fileName = "siteAdGetOne.cache_siteAdId=" + SiteAdId;
        }
        return fileName;
    }

    public void clearDirCache() {
        clearDirCache(CacheDir);
    }

    /**
     * The name comes from the current fields, so they must equal the fields of the cached request.
     */
    public void clearCurrentFileCache(SiteAdDataOperateType operateType) {
        clearCacheByFileName(CacheDir, getCacheFileName(operateType));
    }
}
