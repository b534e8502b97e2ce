/*
 * Fetches forum topic lists for a forum or a user, or creates a new topic, on a background thread,
 * and reports back through an Android Handler. Callers set the site, forum, user, topic, paging
 * and order fields, then call GetDataFromHttp. That method stores the operation type and cache
 * flag and queues run on the thread pool. run builds a request URL from those fields, reads the
 * reply from the CacheDir cache or posts the request, parses the JSON and sends the result to the
 * handler. getCacheFileName turns the same fields into the cache key, and the clear methods remove
 * cached replies by directory or by that key.
 */
package sense.support.v1.DataProvider.Forum;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;

public class ForumTopicData extends  BaseData implements Runnable {

	//缓存放在此目录下
	private static final String CacheDir = "forum_data";
	
	/**
	 * Receives the result messages from run and is also passed to every RunPost call.
	 */
	private Handler MyHandler;
	
	private Forum Forum;
	private User User;
	private Site Site;
	private int PageIndex;
	private int PageSize;
	private String Order;
	
	/**
	 * Used only by Create: its ids and title become form fields, ParseJsonForOne fills it in
	 * place, and it is then sent back as msg.obj.
	 */
	private ForumTopicBean ForumTopic;
	
	/**
	 * Set by GetDataFromHttp and read by run and getCacheFileName to pick the request and its
	 * cache key.
	 */
	private ForumTopicDataOperateType MyOperateType;
	
	public void setSite(Site site)
	{
		this.Site = site;
	}
	
	public void setUser(User user)
	{
		this.User = user;
	}
	
	public void setForum(Forum forum)
	{
		this.Forum = forum;
	}
	
	public void setForumTopic(ForumTopicBean forumTopic)
	{
		this.ForumTopic = forumTopic;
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
	
	public ForumTopicData(Handler handler){
		this.MyHandler = handler; 
	}

	@SuppressWarnings("unused")
	@Override 
	public void run() { 
		
		// Stays null if building or posting the request throws UnsupportedEncodingException, and
		// in that case no message is sent.
		String jsonString = null;
		Map<String, Object> params = new HashMap<String, Object>();
		// Every request carries the parameters the device helper attaches, and the user branches
		// add credentials on top.
		DeviceInfoHelper.getInstance().attachForPublic(params);
		
		if(this.MyOperateType == ForumTopicDataOperateType.GetListOfForum)
		{
			// Requires a non-empty site URL and a positive forum id; otherwise run ends without
			// messaging the handler.
			if(this.Site.getSiteUrl() != null && this.Site.getSiteUrl().length() >= 1 
					&& this.Forum.getForumId() > 0)
			{
				// Paging and order go in the query string; forum 5, page 2, size 20 and order "0"
				// give ...&forum_id=5&p=2&ps=20&order=0.
				String url = Site.getSiteUrl() + "/default.php?client=android&mod=forum_topic&f=list_of_forum" + 
						"&forum_id=" + this.Forum.getForumId() +  "&p=" + this.PageIndex + "&ps=" + this.PageSize + "&order=" + this.Order; 
				
				try { 
					
					// With caching on, a stored reply for the same key skips the network, and the
					// URL is logged only when a request is actually made.
					if(IsUseCache)
					{
						String cacheFileName = getCacheFileName(MyOperateType);
						ACache mCache = ACache.getInstance().get(CacheDir);
						jsonString = mCache.getAsString(cacheFileName);
						if(jsonString == null)
						{
							jsonString = super.RunPost(url, MyHandler, params, false);    
							// The fresh reply is stored under the key, so later cached calls with
							// the same forum, page, size and order reuse it.
							mCache.put(cacheFileName, jsonString);
							LogUtil.e("url", url);
						}
					}
					else
					{
						jsonString = super.RunPost(url, MyHandler, params, false);    
						LogUtil.e("url", url);
					}
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				} 
				
				if( jsonString != null)
				{
					try
					{
						ForumTopicCollections forumTopicCollections = new ForumTopicCollections();
						forumTopicCollections.ParseJson(jsonString);
						
						Message msg = MyHandler.obtainMessage(); 
						// Success is signalled by the FINISH_GET ordinal with the parsed
						// collection as msg.obj; any exception while parsing sends ERROR_GET
						// instead.
						msg.what=HttpClientStatus.FINISH_GET.ordinal();
						msg.obj = forumTopicCollections; 
						MyHandler.sendMessage(msg);
					}
					catch(Exception e)
					{
						e.printStackTrace();
						MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
					}
				}
			}
		}
		else if(this.MyOperateType == ForumTopicDataOperateType.GetListOfUser)
		{
			// Same checks as the forum list, but keyed on a positive user id.
			if(this.Site.getSiteUrl() != null && this.Site.getSiteUrl().length() >= 1 
					&& this.User.getUserId() > 0)
			{
				// Credentials travel in the POST parameters rather than the URL, and only when the
				// user object holds them.
				if(this.User.getUserAccount() != null)
					params.put("UserAccount", this.User.getUserAccount());
				
				if(this.User.getUserPass() != null)
					params.put("UserPass", this.User.getUserPass());
				
				String url = Site.getSiteUrl() + "/default.php?client=android&mod=forum_topic&f=list_of_user" + 
						"&user_id=" + this.User.getUserId() 
						+  "&p=" + this.PageIndex + "&ps=" + this.PageSize + "&order=" + this.Order; 
				
				try { 
					
					if(IsUseCache)
					{
						String cacheFileName = getCacheFileName(MyOperateType);
						ACache mCache = ACache.getInstance().get(CacheDir);
						jsonString = mCache.getAsString(cacheFileName);
						if(jsonString == null)
						{
							jsonString = super.RunPost(url, MyHandler, params, false);    
							mCache.put(cacheFileName, jsonString);
							// the password is masked before logging
							LogUtil.e("url", url.replaceAll("UserPass=[^&]*", "UserPass=***"));
						}
					}
					else
					{
						jsonString = super.RunPost(url, MyHandler, params, false);    
						LogUtil.e("url", url.replaceAll("UserPass=[^&]*", "UserPass=***"));
					}
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				} 
				
				if( jsonString != null)
				{
					try
					{
						ForumTopicCollections forumTopicCollections = new ForumTopicCollections();
						forumTopicCollections.ParseJson(jsonString);
						
						Message msg = MyHandler.obtainMessage(); 
						msg.what=HttpClientStatus.FINISH_GET.ordinal();
						msg.obj = forumTopicCollections; 
						MyHandler.sendMessage(msg);
					}
					catch(Exception e)
					{
						e.printStackTrace();
						MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
					}
				}
			}
		}
		else if(this.MyOperateType == ForumTopicDataOperateType.GetListOfUserByPost)
		{
			if(this.Site.getSiteUrl() != null && this.Site.getSiteUrl().length() >= 1 
					&& this.User.getUserId() > 0)
			{
				if(this.User.getUserAccount() != null)
					params.put("UserAccount", this.User.getUserAccount());
				
				if(this.User.getUserPass() != null)
					params.put("UserPass", this.User.getUserPass());
				
				// Differs from GetListOfUser only in the f value list_of_user_post_forum and in
				// its cache key.
				String url = Site.getSiteUrl() + "/default.php?client=android&mod=forum_topic&f=list_of_user_post_forum" + 
						"&user_id=" + this.User.getUserId() 
						+  "&p=" + this.PageIndex + "&ps=" + this.PageSize + "&order=" + this.Order; 
				
				try { 
					
					if(IsUseCache)
					{
						String cacheFileName = getCacheFileName(MyOperateType);
						ACache mCache = ACache.getInstance().get(CacheDir);
						jsonString = mCache.getAsString(cacheFileName);
						if(jsonString == null)
						{
							jsonString = super.RunPost(url, MyHandler, params, false);    
							mCache.put(cacheFileName, jsonString);
							// the password is masked before logging
							LogUtil.e("url", url.replaceAll("UserPass=[^&]*", "UserPass=***"));
						}
					}
					else
					{
						jsonString = super.RunPost(url, MyHandler, params, false);    
						LogUtil.e("url", url.replaceAll("UserPass=[^&]*", "UserPass=***"));
					}
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				} 
				
				if( jsonString != null)
				{
					try
					{
						ForumTopicCollections forumTopicCollections = new ForumTopicCollections();
						forumTopicCollections.ParseJson(jsonString);
						
						Message msg = MyHandler.obtainMessage(); 
						msg.what=HttpClientStatus.FINISH_GET.ordinal();
						msg.obj = forumTopicCollections; 
						MyHandler.sendMessage(msg);
					}
					catch(Exception e)
					{
						e.printStackTrace();
						MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
					}
				}
			}
		}
		else if(this.MyOperateType == ForumTopicDataOperateType.Create)
		{
			// Create checks the site id and the topic instead of the URL, and never reads or
			// writes the cache.
			if(this.Site != null && this.Site.getSiteId() > 0 && this.ForumTopic != null)
			{
				if(this.User.getUserAccount() != null)
					params.put("UserAccount", this.User.getUserAccount());
				
				if(this.User.getUserPass() != null)
					params.put("UserPass", this.User.getUserPass());
				
				// The ids are taken from the topic bean, not from the Site, Forum or User fields,
				// and are sent as decimal strings.
				params.put("SiteId", Integer.toString(this.ForumTopic.getSiteId()));
				params.put("UserId", Integer.toString(this.ForumTopic.getUserId()));
				params.put("ForumId", Integer.toString(this.ForumTopic.getForumId()));
				params.put("ForumTopicTitle", this.ForumTopic.getForumTopicTitle().toString());
				
				try
				{
					String url = Site.getSiteUrl() + "/default.php?client=android&mod=forum_topic&f=create";
					LogUtil.e("url", url);
					
					jsonString = super.RunPost(url, MyHandler, params, false);
					
					if(jsonString != null)
					{
						try
						{
							// Unlike the list branches, msg.what carries the result code parsed
							// from the reply rather than a HttpClientStatus ordinal, and a parse
							// failure sends no message at all.
							int result_code = this.ForumTopic.ParseJsonForOne(jsonString);
							
							Message msg = MyHandler.obtainMessage();
							msg.what=result_code;
							msg.obj = this.ForumTopic;
							MyHandler.sendMessage(msg);
						}
						catch(Exception e){
							e.printStackTrace();
						}
					}
				}
				catch(UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * Runs the operation without the cache.
	 */
	public void GetDataFromHttp(ForumTopicDataOperateType OperateType)
	{
		GetDataFromHttp(OperateType, false);
	}
	
	/**
	 * run reads all fields later on a pool thread, so the setters must be called before this
	 * method and left unchanged until the handler gets its message.
	 */
	public void GetDataFromHttp(ForumTopicDataOperateType OperateType, boolean IsUseCache)
	{
		this.MyOperateType = OperateType;
		this.IsUseCache = IsUseCache;
		ThreadPoolUtils.execute(this);
	}
	
	/**
	 * The name is built from id, page index, page size and order. For example, forum 5, page 2,
	 * size 20, order 0 gives "forumTopicGetListOfForum.cache_forumId=5_p=2_ps=20_order=0".
	 */
	protected String getCacheFileName(ForumTopicDataOperateType OperateType)
	{
		// Each list type gets its own prefix, so the three lists never share an entry; Create has
		// no case here because run never caches it.
		if(OperateType == ForumTopicDataOperateType.GetListOfForum)
		{
			return "forumTopicGetListOfForum.cache_forumId=" + this.Forum.getForumId() + "_p=" + this.PageIndex + "_ps=" + this.PageSize + "_order=" + this.Order; 
		}
		else if(OperateType == ForumTopicDataOperateType.GetListOfUser)
		{
			return "forumTopicGetListOfUser.cache_userId=" + this.User.getUserId() + "_p=" + this.PageIndex + "_ps=" + this.PageSize + "_order=" + this.Order; 
		}
		else if(OperateType == ForumTopicDataOperateType.GetListOfUserByPost)
		{
			return "forumTopicGetListOfUserByPost.cache_userId=" + this.User.getUserId() + "_p=" + this.PageIndex + "_ps=" + this.PageSize + "_order=" + this.Order; 
		}
		return "";
	}
	
	public void clearDirCache()
	{
		// Empties this class's cache directory through the inherited helper.
		this.clearDirCache(CacheDir);
	}
	
	/**
	 * Removes only the entry for the current id, page and order settings, so these must match the fetch
	 * being cleared.
	 */
	public void clearCurrentFileCache(ForumTopicDataOperateType OperateType)
	{
		this.clearCacheByFileName(CacheDir, getCacheFileName(OperateType));
	}
}
