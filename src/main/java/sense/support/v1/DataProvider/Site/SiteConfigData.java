/*
 * Requests a site's token configuration from the site's server on a pool thread and delivers it to
 * the caller's Handler. The caller sets the site and calls GetDataFromHttp, which stores the
 * operation and the cache flag and queues this object. run builds the URL from the site URL and
 * id, can serve the response from the shared site_data cache, and parses it into a
 * SiteConfigCollections sent with FINISH_GET. If parsing throws, an empty ERROR_GET message is
 * sent instead.
 */
package sense.support.v1.DataProvider.Site;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

public class SiteConfigData extends BaseData implements Runnable {


    private SiteConfigDataOperateType MyOperateType;
    private static final String CacheDir = "site_data";

    private Site Site;

    public void setSite(Site site) {
        Site = site;
    }
    private Handler MyHandler;

    public SiteConfigData(Handler handler) {
        this.MyHandler = handler;
    }

    @Override
    public void run() {
        HashMap<String, Object> httpParam = new HashMap();
        DeviceInfoHelper.getInstance().attachForPublic(httpParam);

        // This is the only operation type handled; any other type ends run with no message.
        if (MyOperateType == SiteConfigDataOperateType.GetAliyunNilCouldMetaToken) {
            // Only the site URL is checked; the site id goes into the URL as it is.
            if ((Site.getSiteUrl() != null) ) {
                String result = null;
                try {
                    String url = Site.getSiteUrl() + "/default.php?client=android&mod=site_config&f=get_aliyun_nil_could_meta_token&" +
                             "site_id=" + Site.getSiteId();
                    // With cache on, a response stored by an earlier run is returned as it is, so
                    // its token and expire time are those from when it was stored;
                    // clearCurrentFileCache drops that entry.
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
                    // Only logged; result stays null.
                    e.printStackTrace();
                }

                // A null result sends nothing to the handler.
                if (result != null) {
                    try {
                        SiteConfigCollections scc = new SiteConfigCollections();
                        // SiteConfigCollections catches its own JSON errors, so a malformed body
                        // can still arrive as FINISH_GET with an empty collection.
                        scc.ParseJson(result);
                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = scc;
                        MyHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }

            }

        }


    }

    public void GetDataFromHttp(SiteConfigDataOperateType operateType) {
        GetDataFromHttp(operateType, false);
    }

    public void GetDataFromHttp(SiteConfigDataOperateType operateType,
                                boolean useCache) {
        this.MyOperateType = operateType;
        this.IsUseCache = useCache;
        ThreadPoolUtils.execute(this);
    }

    /**
     * Example: site id 3 gives siteConfigGetTokenBySite.cache_siteId=3; other types get an empty
     * name.
     */
    protected String getCacheFileName(SiteConfigDataOperateType operateType) {
        String fileName = "";
        if (operateType == SiteConfigDataOperateType.GetAliyunNilCouldMetaToken) {
            fileName = "siteConfigGetTokenBySite.cache_siteId=" + Site.getSiteId();

        }
        return fileName;
    }

    public void clearDirCache() {
        clearDirCache(CacheDir);
    }

    public void clearCurrentFileCache(SiteConfigDataOperateType operateType) {
        clearCacheByFileName(CacheDir, getCacheFileName(operateType));
    }
}
