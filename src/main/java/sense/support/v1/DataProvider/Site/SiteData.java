/*
 * Refreshes a Site supplied by the caller from the site's server on a pool thread, with no cache.
 * GetDataFromHttp stores the operation and queues this object. run posts to the site's get_one
 * URL, parses every entry of site.site_list into that same Site object and sends it with
 * FINISH_GET. When parsing throws, it sends an empty ERROR_GET message instead.
 */
package sense.support.v1.DataProvider.Site;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import sense.support.v1.Tools.ThreadPoolUtils;

public class SiteData extends BaseData implements Runnable {


    private SiteDataOperateType MyOperateType;

    private Site Site;

    public void setSite(Site site) {
        Site = site;
    }

    private Handler MyHandler;

    public SiteData(Handler handler) {
        this.MyHandler = handler;
    }

    @Override
    public void run() {


        HashMap<String, Object> httpParam = new HashMap();
        DeviceInfoHelper.getInstance().attachForPublic(httpParam);
        if (MyOperateType == SiteDataOperateType.GetOne) {
            // A request is made only for a positive site id and a non-null site URL; otherwise
            // nothing is requested or sent.
            if ((Site.getSiteId() > 0) && (Site.getSiteUrl() != null)) {
                String result = null;
                try {
                    String url = Site.getSiteUrl() + "/default.php?client=android&mod=site&f=get_one&" +
                            "site_id=" + Site.getSiteId();

                    result = super.RunPost(url, MyHandler, httpParam, false);
                } catch (
                        UnsupportedEncodingException e
                        )

                {
                    e.printStackTrace();
                }
                // A null result, as after the logged encoding failure, sends no message.
                if (result != null) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        jo = jo.getJSONObject("site");
                        JSONArray ja = jo.getJSONArray("site_list");
                        // Every entry is parsed into the one Site object, so each later entry is
                        // applied after the earlier ones; with no entries the Site is sent
                        // unchanged.
                        for (int i = 0; i < ja.length(); i++) {
                            jo = (JSONObject) ja.opt(i);
                            Site.ParseJson(jo);
                        }
                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        // The message carries the caller's own Site instance, the same one passed
                        // to setSite.
                        msg.obj = Site;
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
     * There is no cache flag here, so every call asks the server.
     */
    public void GetDataFromHttp(SiteDataOperateType operateType) {
        this.MyOperateType = operateType;
        ThreadPoolUtils.execute(this);
    }
}
