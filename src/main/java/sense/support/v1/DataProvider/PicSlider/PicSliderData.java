/*
 * Loads slider pictures for one channel on a ThreadPoolUtils thread, optionally through an ACache
 * directory, and posts the parsed PicSliderCollections to the caller's Handler with FINISH_GET.
 * Callers set Site, Channel, PageIndex, PageSize and Order, then call GetDataFromHttp. run builds
 * the list URL, reads a cached response named by getCacheFileName, requests only on a miss, and
 * stores what it gets. clearDirCache and clearCurrentFileCache remove cached responses through
 * BaseData helpers, using the same directory and names.
 */
package sense.support.v1.DataProvider.PicSlider;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Channel.Channel;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

public class PicSliderData extends BaseData implements Runnable {
    /**
     * Directory shared by every cached response of this class; clearDirCache empties all of it.
     */
    private static final String CacheDir = "pic_slider_data";
    private Site Site;
    private sense.support.v1.DataProvider.Channel.Channel Channel;
    /**
     * Sent as "p" and "top" and made part of the cache name, so each page and size has its own
     * entry.
     */
    private int PageIndex;
    private int PageSize;

    public void setSite(sense.support.v1.DataProvider.Site.Site site) {
        Site = site;
    }

    public void setChannel(sense.support.v1.DataProvider.Channel.Channel channel) {
        Channel = channel;
    }

    public void setPageIndex(int value) {
        PageIndex = value;
    }

    public void setPageSize(int value) {
        PageSize = value;
    }

    /**
     * Appended unescaped to the URL and the cache name; when unset, both contain the text "null".
     */
    private String Order;

    public void setOrder(String order) {
        Order = order;
    }

    private PicSliderDataOperateType MyOperateType;
    private Handler MyHandler;


    public PicSliderData(Handler mhandler) {
        this.MyHandler = mhandler;
    }

    public void run() {
        HashMap<String, Object> MyHashTable = new HashMap<String, Object>();
        DeviceInfoHelper.getInstance().attachForPublic(MyHashTable);
        String json = null;
        // Only GetListByChannel with a site URL and a channel id above 0 makes a request.
        // Otherwise json stays null and no message is sent. Site and Channel must be set first.
        if (MyOperateType == PicSliderDataOperateType.GetListByChannel && Site.getSiteUrl() != null && Channel.getChannelId() > 0) {
            try {
                // Example: channel 7, page 2, size 10 and order "sort" end the URL in
                // channel_id=7&p=2&top=10&order=sort.
                String URL = Site.getSiteUrl() + "/default.php?client=android&mod=pic_slider&f=list" + "&channel_id=" + Channel.getChannelId() + "&p=" + PageIndex + "&top=" + PageSize + "&order=" + Order;
                if (IsUseCache) {
                    // The cache name covers channel, page, page size and Order.
                    String cacheFileName=this.getCacheFileName(MyOperateType);
                    ACache mCache = ACache.getInstance().get(PicSliderData.CacheDir);
                    json = mCache.getAsString(cacheFileName);
                    // A cache hit skips the network; only a miss posts the request and stores the
                    // response under the same name.
                    if (json == null) {
                        json = super.RunPost(URL, MyHandler, MyHashTable,false);
                        mCache.put(cacheFileName, json);
                        LogUtil.e("url",URL);
                    }
                } else {
                    json = super.RunPost(URL, MyHandler, MyHashTable,false);
                    LogUtil.e("url",URL);
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        if (json!=null) {
            try {
                PicSliderCollections list = new PicSliderCollections();
                list.ParseJson(json);
                Message message = MyHandler.obtainMessage();
                // Parse errors are swallowed inside PicSliderCollections, so a malformed or
                // negative-code response still arrives as FINISH_GET with an empty list.
                message.what = HttpClientStatus.FINISH_GET.ordinal();
                message.obj = list;
                MyHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
            }
        }
    }

    /**
     * Same as the two-argument form with the cache off.
     */
    public void GetDataFromHttp(PicSliderDataOperateType operateType) {
        GetDataFromHttp(operateType,false);
    }

    public void GetDataFromHttp(PicSliderDataOperateType operateType,boolean isUseCache) {
        MyOperateType = operateType;
        IsUseCache =isUseCache;
        ThreadPoolUtils.execute(this);
    }

    protected String getCacheFileName(PicSliderDataOperateType myOperateType) {
        if (myOperateType == PicSliderDataOperateType.GetListByChannel) {
            // Example: channel 7, page 2, size 10, no order set gives
            // "picSliderGetListByChannel.cache_channelId=7_p=2_ps=10_o=null".
            return "picSliderGetListByChannel" + ".cache_channelId=" + Channel.getChannelId()+ "_p=" +PageIndex+ "_ps=" +PageSize+ "_o=" +Order;
        } else {
            // Other operation types get an empty name.
            return "";
        }
    }

    public void clearDirCache() {
        this.clearDirCache(PicSliderData.CacheDir);
    }

    /**
     * The name is built from the current Channel, PageIndex, PageSize and Order, so these must
     * match the entry to be removed.
     */
    public void clearCurrentFileCache(PicSliderDataOperateType myOperateType) {
        this.clearCacheByFileName(PicSliderData.CacheDir, this.getCacheFileName(myOperateType));
    }
}
