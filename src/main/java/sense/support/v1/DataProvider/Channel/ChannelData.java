/*
 * Fetches channel lists from the site's default.php endpoint on a worker thread and reports the
 * parsed result to a Handler. A caller sets the query fields, then calls GetDataFromHttp, which
 * records the type and cache flag and submits this Runnable to ThreadPoolUtils. run builds the URL
 * for that type and takes the response from the channel_data ACache directory or from RunPost. It
 * then parses the response and posts FINISH_GET with the collection, or ERROR_GET when parsing
 * throws.
 */
package sense.support.v1.DataProvider.Channel;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

/**
 * 
 * 栏目数据操作类
 * 
 */
public class ChannelData extends BaseData implements Runnable{
	private Handler MyHandler;
	private Site Site;
	/**
	 * Top is sent as the top parameter for the three list types. Order is sent only for
	 * GetAllChildListByParentId.
	 */
	private int Top;
	private String Order;
	/**
	 * PageIndex and PageSize appear only in cache file names, not in any request URL.
	 */
	private int PageIndex;
	private int PageSize;
	private int ParentId;	
	private String ChannelIds;
	private static final String CacheDir = "channel_data";
	
	/**
	 * Set by GetDataFromHttp and read by run and getCacheFileName. A type with no branch in run
	 * does nothing and sends no message.
	 */
	private ChannelDataOperateType MyOperateType;
	
	public void setSite(Site site){
		Site = site;
	}

	public void setTop(int Top){
		this.Top = Top;
	}
	
	public void setOrder(String Order){
		this.Order = Order;
	}
	
	public void setPageIndex(int PageIndex){
		this.PageIndex = PageIndex;
	}
	
	public void setPageSize(int PageSize){
		this.PageSize = PageSize;
	}
	
	public void setParentId(int ParentId){
		this.ParentId = ParentId;
	}
	
	public int getParentId(){
		return this.ParentId;
	}
	
	public void setChannelIds(String ChannelIds){
		this.ChannelIds = ChannelIds;
	}	
	
    public ChannelData(Handler messageHandler){
    	this.MyHandler = messageHandler;
    }

	@Override
	public void run(){
		String content = null;
		
		HashMap<String, Object> params = new HashMap<String,Object>();
		DeviceInfoHelper.getInstance().attachForPublic(params);
		
		if(MyOperateType == ChannelDataOperateType.GetListBySiteId){
			
			// A missing site URL ends the run silently, with no message to the Handler.
			if(Site.getSiteUrl() == null) return;
			
			StringBuffer u = new StringBuffer();
			u.append(Site.getSiteUrl() + "/default.php?client=android&mod=channel&f=list_by_site_id");
			// For example, site 3 with Top 10 appends &site_id=3&top=10 after f=list_by_site_id.
			u.append("&site_id=" + Site.getSiteId() + "&top=" + this.Top);
			String url = u.toString();

			try{
				// On a cache hit the stored string is used, skipping the network and the log. Only
				// a miss (null) fetches, stores the response under the same name and logs the URL.
				if(this.IsUseCache){
					String filename = getCacheFileName(MyOperateType);
					ACache aCache = ACache.getInstance().get(CacheDir);			
					content = aCache.getAsString(filename);
					if(content == null){
						content = super.RunPost(url, this.MyHandler, params, false);

						aCache.put(filename, content);

						LogUtil.e("url", url);
					}

				}else{
					content = super.RunPost(url, this.MyHandler, params, false);
					LogUtil.e("url", url);
				}
			} catch (UnsupportedEncodingException e1) {

				// If RunPost throws, content stays null and the check below sends nothing.
				e1.printStackTrace();
			}

			// Null or empty content produces no message at all. JSON errors are caught inside
			// ChannelCollections.ParseJson and still arrive as FINISH_GET with the entries added
			// so far. Only exceptions escaping it lead to ERROR_GET.
			if(!(content == null || content.equals(""))){
				try {
					ChannelCollections channelCollections = new ChannelCollections();
					channelCollections.ParseJson(content);
					Message msg = this.MyHandler.obtainMessage();
	        		// what carries the ordinal of the HttpClientStatus value, so the Handler must
	        		// compare against ordinal() as well.
	        		msg.what = HttpClientStatus.FINISH_GET.ordinal();
	        		msg.obj = channelCollections;
	        		this.MyHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					this.MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
				}
			}
			
		}else if(MyOperateType == ChannelDataOperateType.GetAllChildListByParentId){
			
			if(Site.getSiteUrl() == null) return;
			
			StringBuffer u = new StringBuffer();
			u.append(Site.getSiteUrl() + "/default.php?client=android&mod=channel&f=all_child_list_by_parent_id");
			// Order is concatenated as is, so a null Order becomes the text null in the URL.
			u.append("&parent_id=" + this.ParentId + "&top=" + this.Top + "&order=" + this.Order);
			String url = u.toString();

			try{
				if(this.IsUseCache){
					String filename = getCacheFileName(MyOperateType);
					ACache aCache = ACache.getInstance().get(CacheDir);
					content = aCache.getAsString(filename);
					if(content == null){
						content = super.RunPost(url, this.MyHandler,params, false);

						aCache.put(filename, content);
						
						LogUtil.e("url", url);
					}

				}else{
					content = super.RunPost(url, this.MyHandler,params, false);
					
					LogUtil.e("url", url);
				}
			} catch (UnsupportedEncodingException e1) {

				e1.printStackTrace();
			}

			if(!(content == null || content.equals(""))){
				try {
					ChannelCollections channelCollections = new ChannelCollections();
					channelCollections.ParseJson(content);
					Message msg = this.MyHandler.obtainMessage();
	        		msg.what = HttpClientStatus.FINISH_GET.ordinal();
	        		msg.obj = channelCollections;
	        		// getData creates the message's Bundle if needed. The ParentId used for this
	        		// request travels with the result.
	        		msg.getData().putInt("ParentId", this.ParentId);
	        		this.MyHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					this.MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
				}
			}
			
		}else if(MyOperateType == ChannelDataOperateType.GetListForNews){
			
			if(Site.getSiteUrl() == null) return;
			
			StringBuffer u = new StringBuffer();
			u.append(Site.getSiteUrl() + "/default.php?client=android&mod=channel&f=list_for_news");
			u.append("&site_id=" + Site.getSiteId() + "&top=" + this.Top);

			String url = u.toString();

			try{
				if(this.IsUseCache){
					String filename = getCacheFileName(MyOperateType);
					ACache aCache = ACache.getInstance().get(CacheDir);
					content = aCache.getAsString(filename);
					if(content == null){
						content = super.RunPost(url, this.MyHandler,params, false);

						aCache.put(filename, content);
						
						LogUtil.e("url", url);
					}

				}else{
					content = super.RunPost(url, this.MyHandler,params, false);
					
					LogUtil.e("url", url);
				}
			} catch (UnsupportedEncodingException e1) {

				e1.printStackTrace();
			}

			if(!(content == null || content.equals(""))){
				try {
					ChannelCollections channelCollections = new ChannelCollections();
					channelCollections.ParseJson(content);
					Message msg = this.MyHandler.obtainMessage();
	        		msg.what = HttpClientStatus.FINISH_GET.ordinal();
	        		msg.obj = channelCollections;
	        		// ParentId is attached here too, although this URL sends only the site id and
	        		// Top.
	        		msg.getData().putInt("ParentId", this.ParentId);
	        		this.MyHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					this.MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
				}
			}
			
		}else if(MyOperateType == ChannelDataOperateType.GetListAndDocumentListByChannelIds){
			
			if(Site.getSiteUrl() == null) return;
			
			StringBuffer u = new StringBuffer();
			u.append(Site.getSiteUrl() + "/default.php?client=android&mod=channel&f=get_list_and_document_list_by_channel_ids");
			// The ids string is appended unencoded, and the same string names the cache file.
			u.append("&channel_ids=" + this.ChannelIds);

			String url = u.toString();

			try{
				if(this.IsUseCache){
					String filename = getCacheFileName(MyOperateType);
					ACache aCache = ACache.getInstance().get(CacheDir);
					content = aCache.getAsString(filename);
					if(content == null){
						content = super.RunPost(url, this.MyHandler, params, false);

						aCache.put(filename, content);
						
						LogUtil.e("url", url);
					}

				}else{
					content = super.RunPost(url, this.MyHandler, params, false);
					
					LogUtil.e("url", url);
				}
			} catch (UnsupportedEncodingException e1) {

				e1.printStackTrace();
			}

			if(!(content == null || content.equals(""))){
				try {
					ChannelAndDocumentListCollections channelAndDocumentListCollections = new ChannelAndDocumentListCollections();
					// Parses into ChannelAndDocumentListCollections, which reads data and code
					// instead of channel and result_code. No ParentId is added.
					channelAndDocumentListCollections.ParseJson(content);
					Message msg = this.MyHandler.obtainMessage();
	        		msg.what = HttpClientStatus.FINISH_GET.ordinal();
	        		msg.obj = channelAndDocumentListCollections;
	        		this.MyHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					this.MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
				}
			}
			
		}
			
	}
	
	/**
	 * Defaults to no cache, so each call goes to the network and the call returns before the
	 * result arrives on the Handler.
	 */
	public void GetDataFromHttp(ChannelDataOperateType type){
		this.GetDataFromHttp(type, false);
	}
	
	public void GetDataFromHttp(ChannelDataOperateType type, boolean isUseCache){		
		this.MyOperateType = type;
		this.IsUseCache = isUseCache;
		ThreadPoolUtils.execute(this);	
	}	
	
	/**
	 * Names are keyed by site or parent, PageIndex and PageSize, or by channel ids. For example, site 3, page 1, size
	 * 20 gives channelListBySiteId.cache_siteId=3_p=1_ps=20. Top and Order are not part of the
	 * name, and types without a branch keep the initial value.
	 */
	protected String getCacheFileName(ChannelDataOperateType type){
		String filename = "";
		
		if(type == ChannelDataOperateType.GetListBySiteId){
			filename = "channelListBySiteId.cache_siteId=" + Site.getSiteId() + "_p=" + this.PageIndex + "_ps=" + this.PageSize;
		}else if (type == ChannelDataOperateType.GetAllChildListByParentId) {
			filename = "channelListAllChildByParentId.cache_parentId=" + this.ParentId + "_p=" + this.PageIndex + "_ps=" + this.PageSize;
		}else if (type == ChannelDataOperateType.GetListForNews) {
			filename = "channelListForNews.cache_siteId=" + Site.getSiteId() + "_p=" + this.PageIndex + "_ps=" + this.PageSize;
		}else if (type == ChannelDataOperateType.GetListAndDocumentListByChannelIds) {
			filename = "channelAndDocumentListByChannelIds.cache_channelIds=" + this.ChannelIds;
		}
		
		return filename;
	}
	
	public void clearDirCache(){
		this.clearDirCache(CacheDir);
	}
	
	public void clearCurrentFileCache(ChannelDataOperateType type){
		// The name is rebuilt from the current fields, so they must hold the same site, parent,
		// page or ids as when the entry was cached, or another file is targeted.
		this.clearCacheByFileName(CacheDir, getCacheFileName(type));
	}
}
