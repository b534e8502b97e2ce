/*
 * Loads one page of a client column's content on a pool thread, from the server by POST or from an
 * ACache entry, parses it into a ClientColumnContentCollections and posts it to the Handler as
 * FINISH_GET. Callers set Site, ClientColumnId, PageIndex and PageSize, then call GetDataFromHttp,
 * which records the operate type and the inherited IsUseCache flag before submitting this object
 * to the pool. The clear methods delete cached pages by the same directory and file names run
 * uses.
 */
package sense.support.v1.DataProvider.ClientColumn;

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
 * 板块内容管理
 */
public class ClientColumnContentData extends BaseData implements Runnable {
	/**
	 * Cache subdirectory shared by run and both clear methods.
	 */
	private static final String CacheDir = "client_column_content";

	/** 构造时传入的Handler **/
	private Handler MyHandler;
	/** 操作方式[一般为列表请求] **/
	private ClientColumnContentOperateType MyOperateType;

	private Site Site;
	private int PageIndex;
	private int PageSize;
	/**
	 * 0 means unset; run then does nothing.
	 */
	private int ClientColumnId;

	public Site getSite() {
		return Site;
	}

	public void setSite(Site site) {
		Site = site;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public int getClientColumnId() {
		return ClientColumnId;
	}

	public void setClientColumnId(int clientColumnId) {
		ClientColumnId = clientColumnId;
	}
	

	public ClientColumnContentData(Handler handler) {
		MyHandler = handler;
	}

	@Override
	public void run() {
		String jsonString = null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		DeviceInfoHelper.getInstance().attachForPublic(map);
		// Only the List operation is handled; any other type sends no message.
		if (MyOperateType == ClientColumnContentOperateType.List) {
			// With no site URL or a zero column id the request is skipped and the handler hears
			// nothing.
			if (Site.getSiteUrl() != null && ClientColumnId != 0) {
				String url = "";
				try {
					// E.g. id 5, page 1, size 20 appends
					// "/default.php?client=android&mod=client_column_content&f=list&client_column_id=5&p=1&ps=20"
					// to the site URL.
					url = Site.getSiteUrl() + "/default.php?client=android&mod=client_column_content&f=list" + "&client_column_id=" + ClientColumnId + "&p=" + PageIndex + "&ps=" + PageSize;
					// 判断是否使用缓存
					if (IsUseCache == false) {
						// 不使用缓存时从网络中获取
						jsonString = super.RunPost(url, MyHandler, map, false);
						LogUtil.e("url", url);
					} else {
						// 获取缓存文件名
						String fileName = this.getCacheFileName(MyOperateType);
						// 缓存数据函数
						ACache twoActivityDataCache = ACache.getInstance().get(CacheDir);
						// 取出缓存数据
						String cacheString = twoActivityDataCache.getAsString(fileName);

						// On a cache miss the fetched response is stored under this page's name,
						// so later cached calls skip the network.
						if (cacheString == null) {
							jsonString = super.RunPost(url, MyHandler, map, false);
							twoActivityDataCache.put(fileName, jsonString);
							LogUtil.e("url", url);
						} else {
							LogUtil.e("url", url);
							LogUtil.e("urlccc", cacheString);
							jsonString = cacheString;
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (jsonString != null) {
					try {
					    ClientColumnContentCollections temp = new ClientColumnContentCollections();
						// JSON errors are swallowed inside ParseJson, so a malformed response
						// still arrives as FINISH_GET with an empty collection; only other
						// exceptions reach ERROR_GET.
						temp.ParseJson(jsonString);

						Message message = MyHandler.obtainMessage();
						// The status is sent as the enum ordinal, so receivers compare against
						// ordinal().
						message.what = HttpClientStatus.FINISH_GET.ordinal();
						message.obj = temp;
						MyHandler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
						MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
					}
				}
			}
		}
	}

	/**
	 * 定义缓存文件名
	 */
	protected String getCacheFileName(ClientColumnContentOperateType type) {
		if (type == ClientColumnContentOperateType.List) {
			// Id, page and size are all in the name so each page is cached apart, e.g.
			// "clientColumnContent.cache_clientColumnContent=5_p=1_ps=20".
			return "clientColumnContent.cache" + "_clientColumnContent=" + ClientColumnId + "_p=" + PageIndex + "_ps=" + PageSize;
		}
		return "";
	}

	/**
	 * 删除目录下的缓存
	 */
	public void clearDirCache() {
		super.clearDirCache(CacheDir);
	}

	/**
	 * 清除当前页的缓存
	 * 
	 * @param operateType
	 */
	public void clearCurrentFileCache(ClientColumnContentOperateType operateType) {
		// The name uses the current id, page and size, so they must match those of the cached
		// request.
		String fileName = this.getCacheFileName(operateType);
		// 删除当前fileName的缓存
		super.clearCacheByFileName(CacheDir, fileName);
	}

	public void GetDataFromHttp(ClientColumnContentOperateType operateType) {
		// Defaults to fetching from the network without the cache.
		GetDataFromHttp(operateType, false);
	}

	public void GetDataFromHttp(ClientColumnContentOperateType operateType, boolean useCache) {
		// run reads these fields on the pool thread, so changing them or the page fields before it
		// starts alters that request.
		MyOperateType = operateType;
		IsUseCache = useCache;
		ThreadPoolUtils.execute(this);
	}

}
