/*
 * Loads a user's column list, or saves a new column order, for a site on a pool thread and reports
 * back through an Android Handler. A caller sets Site, User and, for saving, ColumnStr, then calls
 * GetDataFromHttp, which stores the operate type and cache flag and submits this Runnable. For
 * ListOfUser, run reads the ACache entry or posts the request, parses a
 * ClientUserColumnCollections and sends FINISH_GET. For Modify, it posts the new order and
 * forwards the server's result_code as the message what value.
 */
package sense.support.v1.DataProvider.ClientColumn;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

public class ClientUserColumnData extends BaseData implements Runnable {

	
	/**
	 * ACache directory for this class, separate from the one used for client columns, and the
	 * target of clearDirCache.
	 */
	private static final String CacheDir = "client_user_column_data"; 
	
	private Handler MyHandler = null;
	private ClientUserColumnDataOperateType MyOperateType;

	public void setSite(Site site) {
		Site = site;
	}
	public void setUser(User user) {
		User = user;
	}
	public void setType(int type) {
		Type = type;
	}
	/**
	 * Modify sends this as the new_order parameter; its format is not checked here.
	 */
	public void setColumnStr(String columnStr) {
		ColumnStr = columnStr;
	}

    // ---------------变量start-------------


    private Site Site;
    private User User;

    private int Type;
    private String ColumnStr;
    // ---------------变量end-------------

    private ClientUserColumn clientUserColumn = new ClientUserColumn();
	
	public ClientUserColumnData(Handler handler) {
		MyHandler = handler;
	}
	
	@Override
	public void run() {
		String UrlStr = null;
		String Result = null;
		// Set only when a cache miss led to a network fetch, so the response is stored after
		// parsing rather than right after the post.
		boolean IsFresh = false;
		Map<String, Object> params = new HashMap<String, Object>();
		DeviceInfoHelper.getInstance().attachForPublic(params);
		
		if (MyOperateType == ClientUserColumnDataOperateType.ListOfUser) {// 获得栏目
            if (Site.getSiteUrl() != null){
                UrlStr = Site.getSiteUrl() + "/default.php?client=android&mod=client_user_column&f=list_of_user&site_id="
                        + Site.getSiteId();
                // Credentials go out only for a user with an id above zero.
                if (User!=null && User.getUserId()>0) {
                    params.put("UserAccount", User.getUserAccount());
                    params.put("UserPass", User.getUserPass());
                }

                try {
                    if (IsUseCache){
                        ACache mCache = ACache.getInstance().get(CacheDir);
                        String CacheFileName = getCacheFileName(MyOperateType);
                        Result = mCache.getAsString(CacheFileName);
                        if (Result == null){
                            Result = super.RunPost(UrlStr, MyHandler, params, false);
                            IsFresh = true;
                            LogUtil.e("url",maskPass(UrlStr));
                        }
                    } else {
                        Result = super.RunPost(UrlStr, MyHandler, params, false);
                        LogUtil.e("url",maskPass(UrlStr));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (Result != null){
                    try{
                        ClientUserColumnCollections myClientColumnCollections = new ClientUserColumnCollections();
                        myClientColumnCollections.ParseJson(Result);
                        // The cache is written only after ParseJson returns and only for fresh
                        // fetches, so a cache hit is never rewritten.
                        if (IsFresh) {
                            ACache.getInstance().get(CacheDir).put(getCacheFileName(MyOperateType), Result);
                        }

                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = myClientColumnCollections;
                        MyHandler.sendMessage(msg);

                    } catch (Exception e){
                        // A failure while parsing or messaging sends ERROR_GET with no payload; a
                        // null Result sends nothing at all.
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
		}else if (MyOperateType == ClientUserColumnDataOperateType.Modify) {// 修改
            // Modify never uses the cache, whatever the flag, and needs a Site whose URL has at
            // least one character.
            if (Site != null && Site.getSiteUrl().length() >= 1) {
                // Unlike ListOfUser, each credential is added on its own whenever it is non-null,
                // with no check on the user id.
                if (User != null && User.getUserAccount() != null)
                    params.put("UserAccount", User.getUserAccount());
                if (User != null && User.getUserPass() != null)
                    params.put("UserPass", User.getUserPass());

                params.put("new_order",ColumnStr);

                try {
                    UrlStr = Site.getSiteUrl() + "/default.php?client=android&mod=client_user_column&f=modify&site_id=" + Site.getSiteId();
                    LogUtil.e("url",UrlStr);

                    Result = super.RunPost(UrlStr, MyHandler, params, true);

                    if (Result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(Result);
                            int ResultCode = jsonObject.getInt("result_code");

                            Message msg = MyHandler.obtainMessage();
                            // The what value is the raw result_code, not an HttpClientStatus
                            // ordinal, so the handler must tell these codes apart from the list
                            // messages; a JSON error here sends no message.
                            msg.what = ResultCode;
                            msg.obj = null;
                            MyHandler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
		}
	}

	// Hides the password query value before the URL is written to the log
	private static String maskPass(String url) {
		return url.replaceAll("UserPass=[^&]*", "UserPass=***");
	}

	public void GetDataFromHttp(ClientUserColumnDataOperateType operateType) {
		GetDataFromHttp(operateType,false);
	}

	public void GetDataFromHttp(ClientUserColumnDataOperateType operateType,boolean isUseCache) {
		MyOperateType = operateType;
		IsUseCache = isUseCache;
		ThreadPoolUtils.execute(this);

	}
	
	/**
	 * Only ListOfUser has a cache name, and Type is part of the key even though this request URL
	 * never sends it. Example: site id 3 and Type 0 give
	 * clientUserColumnListOfUser.cache_siteId=3_type=0.
	 */
	protected String getCacheFileName(ClientUserColumnDataOperateType operateType){
		if (operateType == ClientUserColumnDataOperateType.ListOfUser){
			return "clientUserColumnListOfUser.cache_siteId="+Site.getSiteId()+"_type="+Type;
		}else{
			return "";
		}
	}
	
	public void clearDirCache(){
		clearDirCache(CacheDir);
	}
	
	/**
	 * Clears the entry for the current Site and Type; Modify does not touch the cache, so a cached
	 * list keeps the old order until this or clearDirCache runs.
	 */
	public void clearCurrentFileCache(ClientUserColumnDataOperateType dataOperateType){
		clearCacheByFileName(CacheDir, getCacheFileName(dataOperateType));
	}
}
