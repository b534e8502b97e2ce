/*
 * Loads a channel's live list, or updates a live item's view or hit count, on a background thread
 * and reports back through an Android Handler. Callers set the site, channel, paging, order or
 * live id, then call GetDataFromHttp, which records the operation and cache flag and queues run on
 * the thread pool. run posts to the site, optionally reading and filling the CacheDir cache, and
 * turns the JSON reply into a message. The list result goes out as a LiveCollections object; the
 * counter results go out as result_code and view_count values in the message Bundle.
 */
package sense.support.v1.DataProvider.Live;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Channel.Channel;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

public class LiveData extends BaseData implements Runnable  {
	
	//缓存放在此目录下
	private static final String CacheDir = "live_data";
		
	/**
	 * Receives the result messages from run and is also passed to every RunPost call.
	 */
	private Handler MyHandler;
	
	private Channel Channel;
	private Site Site;
	private int PageIndex;
	private int PageSize;
	private String Order;
	
	/**
	 * Target of the two counter operations, sent as live_id in their URLs.
	 */
	private int liveId;
	
	private LiveDataOperateType MyOperateType;
	
	public void setChannel(Channel siteChannel)
	{
		this.Channel = siteChannel;
	}
	
	public void setSite(Site site)
	{
		this.Site = site;
	}
	
	public void setPageIndex(int pageIndex)
	{
		this.PageIndex = pageIndex;
	}
	
	public void setPageSize(int pageSize)
	{
		this.PageSize = pageSize;
	}
	
	public void setOrder(String order)
	{
		this.Order = order;
	}
	
	public LiveData(Handler handler){
		this.MyHandler = handler; 
	}
	
	public void setLiveId(int liveId)
	{
		this.liveId = liveId;
	}

	@SuppressWarnings("unused")
	@Override 
	public void run() { 
		
		String jsonString = null;
		HashMap<String, Object> params = new HashMap<String, Object>();
		DeviceInfoHelper.getInstance().attachForPublic(params);
		
		// The Null type means the channel list; it needs a site URL and a positive channel id.
		if(this.MyOperateType == LiveDataOperateType.Null)
		{
			if(this.Site.getSiteUrl() != null && this.Channel.getChannelId() > 0)
			{
				String url;
				try {
					// f is left empty in this URL; channel 3, page 1, size 10 and order "0" yield
					// ...&f=&channel_id=3&p=1&ps=10&order=0.
					url = Site.getSiteUrl() + "/default.php?client=android&mod=live&f=&channel_id=" 
							+ this.Channel.getChannelId() + "&p=" + this.PageIndex + "&ps=" + this.PageSize + "&order=" + this.Order;
				
					// A cache hit skips both the request and the URL log; a miss posts the request
					// and stores the reply under the channel and paging key.
					if(IsUseCache)
					{
						String cacheFileName = getCacheFileName(MyOperateType);
						ACache mCache = ACache.getInstance().get(CacheDir);
						jsonString = mCache.getAsString(cacheFileName);
						if(jsonString == null)
						{
							jsonString = super.RunPost(url, MyHandler, params, false);    
							mCache.put(cacheFileName, jsonString);
							LogUtil.e("url", url);
						}
					}
					else
					{
						jsonString = super.RunPost(url, MyHandler, params, false);    
						LogUtil.e("url", url);
					}
					
					
					if( jsonString != null)
					{
						try
						{
							// LiveCollections.ParseJson catches its own JSONException, so a
							// malformed list still reaches the handler as FINISH_GET with no
							// items; ERROR_GET here comes only from other exceptions.
							LiveCollections liveTypeCollections = new LiveCollections();
							liveTypeCollections.ParseJson(jsonString);
							
							Message msg = MyHandler.obtainMessage(); 
							msg.what=HttpClientStatus.FINISH_GET.ordinal();
							msg.obj = liveTypeCollections; 
							MyHandler.sendMessage(msg);
						}
						catch(Exception e)
						{
							e.printStackTrace();
							MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
						}
					}
				} catch (UnsupportedEncodingException e1) {

					e1.printStackTrace();
				} 
				
			}
		}
		else if(this.MyOperateType == LiveDataOperateType.AddAndGetViewCount)
		{
			// Only the site URL is checked, and liveId is sent as set, which is 0 if setLiveId was
			// never called.
			if(this.Site.getSiteUrl() != null)
			{
				String url;
				try {
					url = Site.getSiteUrl() + "/default.php?client=android&mod=live&f=" 
							+ "add_and_get_view_count" + "&live_id=" + this.liveId;
				
					if(IsUseCache)
					{
						String cacheFileName = getCacheFileName(MyOperateType);
						ACache mCache = ACache.getInstance().get(CacheDir);
						jsonString = mCache.getAsString(cacheFileName);
						if(jsonString == null)
						{
							jsonString = super.RunPost(url, MyHandler, params, false);    
							mCache.put(cacheFileName, jsonString);
							LogUtil.e("url", url);
						}
					}
					else
					{
						jsonString = super.RunPost(url, MyHandler, params, false);    
						LogUtil.e("url", url);
					}
					
					
					if( jsonString != null)
					{
						try
						{
							JSONObject jsonObject = new JSONObject(jsonString);
							// getInt throws if result_code is missing, which lands in the catch
							// and sends ERROR_GET; optInt gives 0 when view_count is absent.
							int resultCode = jsonObject.getInt("result_code");
							int viewCount = jsonObject.optInt("view_count");
							
							Message msg = MyHandler.obtainMessage(); 
							msg.what=HttpClientStatus.FINISH_GET.ordinal();
							// The values travel in the message Bundle, not in msg.obj, under the
							// same keys as in the JSON.
							msg.getData().putInt("result_code", resultCode);
							msg.getData().putInt("view_count", viewCount);
							MyHandler.sendMessage(msg);
						}
						catch(Exception e)
						{
							e.printStackTrace();
							MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
						}
					}
				} catch (UnsupportedEncodingException e1) {

					e1.printStackTrace();
				} 
				
			}
		}
		else if(this.MyOperateType == LiveDataOperateType.AsyncAddHitCount)
		{
			// Same flow as the view count, but only result_code is returned.
			if(this.Site.getSiteUrl() != null)
			{
				String url;
				try {
					url = Site.getSiteUrl() + "/default.php?client=android&mod=live&f=" 
							+ "async_add_hit_count" + "&live_id=" + this.liveId;
				
					if(IsUseCache)
					{
						String cacheFileName = getCacheFileName(MyOperateType);
						ACache mCache = ACache.getInstance().get(CacheDir);
						jsonString = mCache.getAsString(cacheFileName);
						if(jsonString == null)
						{
							jsonString = super.RunPost(url, MyHandler, params, false);    
							mCache.put(cacheFileName, jsonString);
							LogUtil.e("url", url);
						}
					}
					else
					{
						jsonString = super.RunPost(url, MyHandler, params, false);    
						LogUtil.e("url", url);
					}
					
					
					if( jsonString != null)
					{
						try
						{
							JSONObject jsonObject = new JSONObject(jsonString);
							int resultCode = jsonObject.getInt("result_code");
							
							Message msg = MyHandler.obtainMessage(); 
							msg.what=HttpClientStatus.FINISH_GET.ordinal();
							msg.getData().putInt("result_code", resultCode);
							MyHandler.sendMessage(msg);
						}
						catch(Exception e)
						{
							e.printStackTrace();
							MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
						}
					}
				} catch (UnsupportedEncodingException e1) {

					e1.printStackTrace();
				} 
				
			}
		}
	}

	/**
	 * Runs the operation without the cache.
	 */
	public void GetDataFromHttp(LiveDataOperateType OperateType)
	{
		GetDataFromHttp(OperateType, false);
	}
	
	/**
	 * run reads the fields later on a pool thread, so the setters must be called before this
	 * method and left alone until the handler replies.
	 */
	public void GetDataFromHttp(LiveDataOperateType OperateType, boolean IsUseCache)
	{
		this.MyOperateType = OperateType;
		this.IsUseCache = IsUseCache;
		ThreadPoolUtils.execute(this);
	}

	
	/**
	 * Only the list type gets a key here, built from channel id, page, size and order; channel 3,
	 * page 1, size 10 and order "0" give liveGetList.cache_channelId=3_p=1_ps=10_order=0.
	 */
	protected String getCacheFileName(LiveDataOperateType OperateType)
	{
		if(OperateType == LiveDataOperateType.Null)
		{
			return "liveGetList.cache_channelId=" + this.Channel.getChannelId() + "_p=" + this.PageIndex
					+ "_ps=" + this.PageSize + "_order=" + this.Order; 
		}
		return "";
	}

}
