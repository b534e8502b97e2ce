/*
 * Fetches a site's menu groups on a ThreadPoolUtils thread and hands the parsed ModCollections to
 * the caller's Handler. GetDataFromHttp stores the cache flag and submits this object. run builds
 * the manage URL from Site and tab_index, posts it through BaseData.RunPost, and sends START_GET
 * carrying the list.
 */
package sense.support.v1.DataProvider.Mod;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import sense.support.v1.Tools.ThreadPoolUtils;

//栏目
public class ModData extends BaseData implements Runnable {
    /**
     * Must be set before run, which reads its URL without a null check.
     */
    private Site Site;
    public void setSite(Site site) {
        this.Site = site;
    }
    private int tab_index = 0;

    public void setTab_index(int value) {
        this.tab_index = value;
    }

    private ModDataOperateType MyOperateType;
    private Handler MyHandler;

    public ModData(Handler mHandler) {
        this.MyHandler = mHandler;
    }
    public void run() {
        HashMap<String, Object> MyHashTable = new HashMap<String, Object>();
        DeviceInfoHelper.getInstance().attachForManage(MyHashTable);
        String json;
        // With tab_index 2 the URL ends in mod=manage_client_mod&tab_index=2.
        String URL = this.Site.getSiteUrl() + "/default.php?secu=manage&client=1&mod=manage_client_mod&tab_index=" + tab_index;
        try {
            json = super.RunPost(URL, MyHandler,MyHashTable,false);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            json = null;
        }

        // A null body sends no message at all, so the handler hears nothing from this run.
        if (json!=null) {
            try {
                ModCollections list = new ModCollections();
                list.ParseJson(json);
                Message message = MyHandler.obtainMessage();
                message.what = HttpClientStatus.START_GET.ordinal();
                message.obj = list;
                MyHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                // JSON errors are caught inside ModCollections, so this path sees only other
                // exceptions.
                MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
            }
        }
    }
    public void GetDataFromHttp(ModDataOperateType operateType, boolean isUseCache) {
        MyOperateType = operateType;
        IsUseCache = isUseCache;
        ThreadPoolUtils.execute(this);
    }
}
