/*
 * Fetches activity data from a site's server on a pool thread and delivers the parsed result to
 * the Handler given at construction. The caller sets the site plus a channel, user or activity id,
 * and optional paging and time filters. It then calls GetDataFromHttp, which records the operation
 * and cache flag and submits this object to ThreadPoolUtils. run() builds the request URL for the
 * chosen operation and reads or fills a disk cache under the key from getCacheFileName. It parses
 * the JSON into ActivityCollections or a single Activity and sends FINISH_GET with that object, or
 * ERROR_GET.
 */
package sense.support.v1.DataProvider.Activity;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Channel.Channel;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

/**
 * 活动数据的获取类
 */
public class ActivityData extends BaseData implements Runnable {
    //region ====== 基本属性 ======
    private static final String CacheDir = "activity_data";

    //站点和用户
    private Site Site;
    private User User;
    private Channel Channel;
    private int ActivityId;

    //筛选
    private String TimeState;
    private int PageIndex;
    private int PageSize;

    //内部操作
    private ActivityDataOperateType MyOperateType;
    private Handler MyHandler;
    //endregion

    //region ====== 生成器 ======

    /**
     * 传入一个Handler
     *
     * @param handler
     */
    public ActivityData(Handler handler) {
        // Defaults are an empty time filter, page 1 and 12 items per page; all three feed both the
        // list URLs and the cache keys.
        TimeState = "";
        PageIndex = 1;
        PageSize = 12;
        MyHandler = handler;
    }

    //region ====== 属性访问器 ======
    public void setSite(Site site) {
        Site = site;
    }

    public void setUser(User user) {
        User = user;
    }

    public void setChannel(Channel channel) {
        Channel = channel;
    }

    public void setActivityId(int activityId) {
        ActivityId = activityId;
    }

    public void setTimeState(String timeState) {
        TimeState = timeState;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    //endregion

    @Override
    public void run() {
        // pairs is the POST form sent by RunPost; attachForPublic adds device fields to it for
        // every operation.
        HashMap<String, Object> pairs = new HashMap<String, Object>();
        DeviceInfoHelper.getInstance().attachForPublic(pairs);

        String res = null;
        String url = null;
        // Dispatches on the type stored by GetDataFromHttp; a null or unhandled type leaves run
        // without sending any message.
        if (MyOperateType == ActivityDataOperateType.GetList) {
            // Needs a site URL and a positive channel id; if either is missing, run sends nothing
            // to the handler.
            if (Site.getSiteUrl() != null && Channel.getChannelId() > 0) {
                try {
                    // Example: channel 5 with the defaults appends
                    // channel_id=5&time_state=&p=1&ps=12, leaving time_state blank.
                    url = Site.getSiteUrl() + "/default.php?client=android&mod=activity&f=list_of_channel&channel_id=" + Channel.getChannelId() + "&time_state=" + TimeState + "&p=" + PageIndex + "&ps=" + PageSize;
                    // On a cache hit the stored JSON is used and no request is made; here only a
                    // non-null response is written back.
                    if (IsUseCache == true) {
                        String cacheKey = getCacheFileName(MyOperateType);
                        ACache aCache = ACache.getInstance().get(CacheDir);
                        String cacheJsonStr = aCache.getAsString(cacheKey);
                        if (cacheJsonStr == null) {
                            res = super.RunPost(url, MyHandler, pairs, false);
                            if (res != null) {
                                aCache.put(cacheKey, res);
                            }
                            LogUtil.e("url", url);
                        } else {
                            res = cacheJsonStr;
                        }
                    } else {
                        res = super.RunPost(url, MyHandler, pairs, false);
                        LogUtil.e("url", url);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // res is still null if RunPost returned null or the encoding exception was caught,
                // and in that case no message is sent from here.
                if (res != null) {
                    try {
                        ActivityCollections items = new ActivityCollections();
                        items.ParseJson(res);
                        // 对数据进行处理
                        Message msg = MyHandler.obtainMessage();
                        // Receivers distinguish results by what, the ordinal of HttpClientStatus;
                        // obj carries the parsed ActivityCollections.
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = items;
                        MyHandler.sendMessage(msg);
                    } catch (Exception ex) {
                        // Any parse failure, including one on cached text, becomes ERROR_GET with
                        // no payload.
                        ex.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
        } else if (MyOperateType == ActivityDataOperateType.GetListOfUser) {
            // The user list needs a positive user id; unlike the channel list, its URL has no time
            // filter.
            if (Site.getSiteUrl() != null && User.getUserId() > 0) {
                try {
                    url = Site.getSiteUrl() + "/default.php?client=android&mod=activity&f=list_of_user&user_id=" + User.getUserId() + "&p=" + PageIndex + "&ps=" + PageSize;
                    // 帐号和密码放在POST表单中，不进网址和日志
                    pairs.put("UserAccount", User.getUserAccount());
                    pairs.put("UserPass", User.getUserPass());
                    // The cache key holds only the user id and paging, so a cached list is reused
                    // regardless of the account fields placed in pairs.
                    if (IsUseCache == true) {
                        String cacheKey = getCacheFileName(MyOperateType);
                        ACache aCache = ACache.getInstance().get(CacheDir);
                        String cacheJsonStr = aCache.getAsString(cacheKey);
                        if (cacheJsonStr == null) {
                            res = super.RunPost(url, MyHandler, pairs, false);
                            aCache.put(cacheKey, res);
                            LogUtil.e("url", url);
                        } else {
                            res = cacheJsonStr;
                        }
                    } else {
                        res = super.RunPost(url, MyHandler, pairs, false);
                        LogUtil.e("url", url);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (res != null) {
                    try {
                        ActivityCollections items = new ActivityCollections();
                        items.ParseJson(res);
                        // 对数据进行处理
                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = items;
                        MyHandler.sendMessage(msg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
        } else if (MyOperateType == ActivityDataOperateType.GetOne) {
            // ActivityId defaults to 0, so setActivityId must be called with a positive id or
            // nothing is fetched.
            if (Site.getSiteUrl() != null && ActivityId > 0) {
                try {
                    url = Site.getSiteUrl() + "/default.php?client=android&mod=activity&f=get_one&activity_id=" + ActivityId;
                    if (IsUseCache == true) {
                        String cacheKey = getCacheFileName(MyOperateType);
                        ACache aCache = ACache.getInstance().get(CacheDir);
                        String cacheJsonStr = aCache.getAsString(cacheKey);
                        if (cacheJsonStr == null) {
                            res = super.RunPost(url, MyHandler, pairs, false);
                            aCache.put(cacheKey, res);
                            LogUtil.e("url", url);
                        } else {
                            res = cacheJsonStr;
                        }
                    } else {
                        res = super.RunPost(url, MyHandler, pairs, false);
                        LogUtil.e("url", url);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (res != null) {
                    try {
                        // The single record is read from the "activity" key of the response and
                        // sent as obj in place of a collection.
                        JSONObject jsonObject = new JSONObject(res).getJSONObject("activity");
                        Activity activity = new Activity();
                        activity.ParseJson(jsonObject);
                        // 对数据进行处理
                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = activity;
                        MyHandler.sendMessage(msg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
        }
    }
    //endregion

    //region ====== 操作流程类 ======

    /**
     * 执行操作
     *
     * @param operateType
     */
    public void GetDataFromHttp(ActivityDataOperateType operateType) {
        // Uses no cache, so every call goes through RunPost.
        GetDataFromHttp(operateType, false);
    }

    /**
     * 执行操作
     *
     * @param operateType
     * @param needCache   指示本数据是否要缓存
     */
    public void GetDataFromHttp(ActivityDataOperateType operateType, boolean needCache) {
        // These fields are written on the calling thread and read later by run on a pool thread,
        // so setter calls or another GetDataFromHttp before run starts can change what that run
        // fetches.
        MyOperateType = operateType;
        IsUseCache = needCache;
        ThreadPoolUtils.execute(this);
    }

    /**
     * Builds the key from the same values that go into the URL, so each channel, filter or page is
     * stored under its own key. Example: channel 5, empty time state, page 2, size 12 gives
     * activityGetListByChannel.cache_channelId=5_timeState=_p=2_ps=12. An unhandled type yields an
     * empty key.
     */
    protected String getCacheFileName(ActivityDataOperateType operateType) {
        String cacheFileName = "";
        if (operateType == ActivityDataOperateType.GetList) {
            cacheFileName = "activityGetListByChannel." + "cache_channelId=" + Channel.getChannelId() + "_timeState=" + TimeState + "_p=" + PageIndex + "_ps=" + PageSize;
        } else if (operateType == ActivityDataOperateType.GetListOfUser) {
            cacheFileName = "activityGetListOfUser." + "cache_userId=" + User.getUserId() + "_p=" + PageIndex + "_ps=" + PageSize;
        } else if (operateType == ActivityDataOperateType.GetOne) {
            cacheFileName = "activityGetOne." + "cache_activityId=" + ActivityId;
        }
        return cacheFileName;
    }

    /**
     * Removes every entry stored under the activity_data cache directory by delegating to the
     * inherited clearDirCache(String).
     */
    public void clearDirCache() {
        clearDirCache(CacheDir);
    }

    /**
     * The key is rebuilt from the current field values, so they must match those of the cached
     * request for the right entry to be removed.
     */
    public void clearCurrentFileCache(ActivityDataOperateType operateType) {
        clearCacheByFileName(CacheDir, getCacheFileName(operateType));
    }
    //endregion

    //region ====== 处理流程类 ======
    //endregion
}
