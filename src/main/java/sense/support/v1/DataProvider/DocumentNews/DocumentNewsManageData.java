/*
 * Fetches document news data from a site's manage API on a background thread and hands each result
 * to the caller's Handler as a Message. Callers fill the request fields through the setters, then
 * call GetDataFromHttp, which records the operation type and cache flag and submits this Runnable
 * to ThreadPoolUtils. run reads those shared fields only when the pool starts it, builds the
 * matching URL, optionally reads or fills a file cache, parses the reply and posts it.
 * getCacheFileName derives each cache key from the same fields, so clearing a single entry needs
 * the field values that produced it.
 */
package sense.support.v1.DataProvider.DocumentNews;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Channel.Channel;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import sense.support.v1.Tools.ThreadPoolUtils;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;

/** 
 * 文档管理的数据层
 */
public class DocumentNewsManageData extends BaseData implements Runnable{
	/**
	 * Every cache entry of this class lives in this one ACache directory, which is the directory
	 * clearDirCache empties.
	 */
	private static final String CacheDir = "document_news_data";

	/**
	 * The handler receives every result message, and run calls it with no null check, so it must
	 * not be null.
	 */
	public DocumentNewsManageData(Handler handler) {
		super();
		MyHandler = handler;
	}

	/**
	 * Set only by GetDataFromHttp; if run matches none of its branches, no request is made and no
	 * message is sent.
	 */
	private DocumentNewsManageDataOperateType MyOperateType;
	private Handler MyHandler;

	private Site Site;
	private Channel Channel;
	private int DocumentNewsId;
	private int PageIndex;
	private int PageSize;
	private int SearchType;
	private String SearchKey;
	private int SearchState;
	private String Order;
	/**
	 * Sent as show_in_client_index by the site, channel and channels list requests and part of
	 * their cache names; it stays -1 unless the setter is called.
	 */
	private int ShowInClientIndex = -1;
	private int ShowMutiPicInClientList = 0;

	public void setSite(Site site) {
		Site = site;
	}

	public void setChannel(Channel channel) {
		Channel = channel;
	}

	public void setDocumentNewsId(int documentNewsId) {
		DocumentNewsId = documentNewsId;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public void setSearchType(int searchType) {
		SearchType = searchType;
	}

	public void setSearchKey(String searchKey) {
		SearchKey = searchKey;
	}

	public void setSearchState(int searchState) {
		SearchState = searchState;
	}

	public void setOrder(String order) {
		Order = order;
	}

	public void setShowInClientIndex(int showInClientIndex) {
		ShowInClientIndex = showInClientIndex;
	}

	@Override
	public void run() {
		// Stays null when the cache misses and the request throws UnsupportedEncodingException; in
		// that case the list and detail branches send no message at all.
		String json = null;
		HashMap<String, String> params = new HashMap<String, String>();
		// The device fields are added to the POST parameters before dispatch, so every branch
		// sends the same params map.
		DeviceInfoHelper.getInstance().attachForManage(params);
		// Every branch calls getSiteUrl on Site unguarded, so setSite must come first; the
		// manage-user, channel and channels branches also read Channel.
		if (MyOperateType == DocumentNewsManageDataOperateType.GetListOfManageUser) {
			{// 文档管理业务处理
				if (Site.getSiteUrl() != null) {
					try {
						// Values are joined by plain string concatenation, so an unset SearchKey
						// or Order appears in the URL as the text null.
						String url = Site.getSiteUrl()
								+ "/default.php?secu=manage&client=android&mod=document_news&f=list_of_manage_user&site_id="
								+ Site.getSiteId() + "&channel_id="
								+ Channel.getChannelId() + "&search_type="
								+ SearchType + "&search_key=" + SearchKey
								+ "&state=" + SearchState + "&p=" + PageIndex
								+ "&ps=" + PageSize + "&order=" + Order;
						// A cache hit skips the request and the URL log; the reply is stored under
						// a name built from the current fields. For this type that name holds
						// site, channel, search, state, order, showInClientIndex, page and page
						// size values.
						if (IsUseCache) {
							String fileName = getCacheFileName(MyOperateType);

							ACache cache = ACache.getInstance().get(CacheDir);
							json = cache.getAsString(fileName);
							if (json == null) {
								// 缓存过期
								json = super.RunPost(url, MyHandler, params, false);
								cache.put(fileName, json);
								LogUtil.e("url", url);
							}
						} else {
							json = super.RunPost(url, MyHandler, params, false);
							LogUtil.e("url", url);
						}

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					// A null reply sends nothing to the handler; only a reply that throws while
					// parsing yields ERROR_GET.
					if (json != null) {
						try {
							DocumentNewsCollections collection = new DocumentNewsCollections();
							collection.ParseJson(json);

							// what is the FINISH_GET ordinal and obj is a DocumentNewsCollections,
							// so the receiver casts obj according to the operation it started.
							Message m = MyHandler.obtainMessage();
							m.what = HttpClientStatus.FINISH_GET.ordinal();
							m.obj = collection;
							MyHandler.sendMessage(m);
						} catch (Exception e) {
							e.printStackTrace();
							MyHandler
									.sendEmptyMessage(HttpClientStatus.ERROR_GET
											.ordinal());
						}
					}
				}
			}
		} else if (MyOperateType == DocumentNewsManageDataOperateType.GetListBySite) {
			{// 文档管理业务处理
				if (Site.getSiteUrl() != null) {
					try {
						String url = Site.getSiteUrl()
								+ "/default.php?secu=manage&client=android&mod=document_news&f=list_of_site&site_id="
								+ Site.getSiteId() + "&p=" + PageIndex + "&ps="
								+ PageSize + "&order=" + Order
								+ "&show_in_client_index="
								+ ShowInClientIndex;
						// Here the cache name holds the site id, showInClientIndex, page and page
						// size; with site 3, page 1, size 20 and the default -1 it becomes
						// documentGetListBySite.cache_siteId=3_showInClientIndex=-1_p=1_ps=20.
						if (IsUseCache) {
							String fileName = getCacheFileName(MyOperateType);

							ACache cache = ACache.getInstance().get(CacheDir);
							json = cache.getAsString(fileName);
							if (json == null) {
								// 缓存过期
								json = super.RunPost(url, MyHandler, params, false);
								// The fresh reply is stored before it is parsed, so a reply that
								// later fails to parse is still kept in the cache.
								cache.put(fileName, json);
								LogUtil.e("url", url);
							}
						} else {
							json = super.RunPost(url, MyHandler, params, false);
							LogUtil.e("url", url);
						}

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					if (json != null) {
						try {
							DocumentNewsCollections collection = new DocumentNewsCollections();
							collection.ParseJson(json);

							Message m = MyHandler.obtainMessage();
							m.what = HttpClientStatus.FINISH_GET.ordinal();
							m.obj = collection;
							MyHandler.sendMessage(m);
						} catch (Exception e) {
							e.printStackTrace();
							MyHandler
									.sendEmptyMessage(HttpClientStatus.ERROR_GET
											.ordinal());
						}
					}
				}
			}
		} else if (MyOperateType == DocumentNewsManageDataOperateType.GetListByChannel) {
			{// 文档管理业务处理
				// Unless the channel id is positive the whole branch is skipped, with no request
				// and no message.
				if (Site.getSiteUrl() != null && Channel.getChannelId() > 0) {
					try {
						String url = Site.getSiteUrl()
								+ "/default.php?secu=manage&client=android&mod=document_news&f=list_of_channel&channel_id="
								+ Channel.getChannelId() + "&p=" + PageIndex
								+ "&ps=" + PageSize + "&order=" + Order
								+ "&show_in_client_index="
								+ ShowInClientIndex;
						if (IsUseCache) {
							String fileName = getCacheFileName(MyOperateType);

							ACache cache = ACache.getInstance().get(CacheDir);
							json = cache.getAsString(fileName);
							if (json == null) {
								// 缓存过期
								json = super.RunPost(url, MyHandler, params, false);
								cache.put(fileName, json);
								LogUtil.e("url", url);
							}
						} else {
							json = super.RunPost(url, MyHandler, params, false);
							LogUtil.e("url", url);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					if (json != null) {
						try {
							DocumentNewsCollections collection = new DocumentNewsCollections();
							collection.ParseJson(json);

							Message m = MyHandler.obtainMessage();
							m.what = HttpClientStatus.FINISH_GET.ordinal();
							m.obj = collection;
							MyHandler.sendMessage(m);
						} catch (Exception e) {
							e.printStackTrace();
							MyHandler
									.sendEmptyMessage(HttpClientStatus.ERROR_GET
											.ordinal());
						}
					}
				}
			}
		} else if (MyOperateType == DocumentNewsManageDataOperateType.GetListByChannels) {
			{// 文档管理业务处理
				// The channels request sends Channel.getChannelIds, a single string, as channel_id
				// and runs only when StringUtil.isNull does not report that string as null.
				if (Site.getSiteUrl() != null && !StringUtil.isNull(Channel.getChannelIds())) {
					try {
						String url = Site.getSiteUrl()
								+ "/default.php?secu=manage&client=android&mod=document_news&f=list_of_channels&channel_id="
								+ Channel.getChannelIds() + "&p=" + PageIndex
								+ "&ps=" + PageSize + "&order=" + Order
								+ "&show_in_client_index="
								+ ShowInClientIndex;
						if (IsUseCache) {
							String fileName = getCacheFileName(MyOperateType);

							ACache cache = ACache.getInstance().get(CacheDir);
							json = cache.getAsString(fileName);
							if (json == null) {
								// 缓存过期
								json = super.RunPost(url, MyHandler, params, false);
								cache.put(fileName, json);
								LogUtil.e("url", url);
							}
						} else {
							json = super.RunPost(url, MyHandler, params, false);
							LogUtil.e("url", url);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					if (json != null) {
						try {
							DocumentNewsCollections collection = new DocumentNewsCollections();
							collection.ParseJson(json);

							Message m = MyHandler.obtainMessage();
							m.what = HttpClientStatus.FINISH_GET.ordinal();
							m.obj = collection;
							MyHandler.sendMessage(m);
						} catch (Exception e) {
							e.printStackTrace();
							MyHandler
									.sendEmptyMessage(HttpClientStatus.ERROR_GET
											.ordinal());
						}
					}
				}
			}
		} else if (MyOperateType == DocumentNewsManageDataOperateType.GetListOfRelative) {
			{
				// PageSize is sent as the top parameter here, and the cache name for this type
				// holds only DocumentNewsId.
				if (Site.getSiteUrl() != null) {
					String url = Site.getSiteUrl()
							+ "/default.php?secu=manage&client=android&mod=document_news&f=relative&site_id="
							+ Site.getSiteId()
							+ "&document_news_id="
							+ DocumentNewsId
							+ "&top="
							+ PageSize;
					// 相关文档业务处理
					try {
						if (IsUseCache) {
							String fileName = getCacheFileName(MyOperateType);

							ACache cache = ACache.getInstance().get(CacheDir);
							json = cache.getAsString(fileName);
							if (json == null) {
								// 缓存过期
								json = super.RunPost(url, MyHandler, params, false);
								cache.put(fileName, json);
								LogUtil.e("url", url);
							}
						} else {
							json = super.RunPost(url, MyHandler, params, false);
							LogUtil.e("url", url);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					if (json != null) {
						try {
							DocumentNewsCollections collection = new DocumentNewsCollections();
							collection.ParseJson(json);

							Message m = MyHandler.obtainMessage();
							m.what = HttpClientStatus.FINISH_GET.ordinal();
							m.obj = collection;
							MyHandler.sendMessage(m);
						} catch (Exception e) {
							e.printStackTrace();
							MyHandler
									.sendEmptyMessage(HttpClientStatus.ERROR_GET
											.ordinal());
						}
					}

				}
			}
		} else if (MyOperateType == DocumentNewsManageDataOperateType.GetOne) {
			{// 文档详情业务处理
				// Runs only when StringUtil.isNull does not report DocumentNewsId as null.
				if (Site.getSiteUrl() != null && !StringUtil.isNull(DocumentNewsId)) {
					String url = Site.getSiteUrl()
							+ "/default.php?secu=manage&client=android&mod=document_news&f=get_one&document_news_id="
							+ DocumentNewsId;
					try {
						if (IsUseCache) {
							String fileName = getCacheFileName(MyOperateType);

							ACache cache = ACache.getInstance().get(CacheDir);
							json = cache.getAsString(fileName);
							if (json == null) {
								// 缓存过期
								json = super.RunPost(url, MyHandler, params, false);
								cache.put(fileName, json);
								LogUtil.e("url", url);
							}
						} else {
							json = super.RunPost(url, MyHandler, params, false);
							LogUtil.e("url", url);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					if (json != null) {
						try {
							// The reply must be an object with a document_news member; a missing
							// member throws JSONException, which the catch turns into ERROR_GET.
							JSONObject jsonObj = new JSONObject(json);

							jsonObj = jsonObj.getJSONObject("document_news");
							DocumentNewsBean m = new DocumentNewsBean();
							m.ParseJson(jsonObj);

							Message message = MyHandler.obtainMessage();
							message.what = HttpClientStatus.FINISH_GET.ordinal();
							// Unlike the list branches, obj here is a single DocumentNewsBean.
							message.obj = m;
							MyHandler.sendMessage(message);

						} catch (Exception e) {
							e.printStackTrace();
							MyHandler
									.sendEmptyMessage(HttpClientStatus.ERROR_GET
											.ordinal());
						}
					}
				}
			}
		} else if (MyOperateType == DocumentNewsManageDataOperateType.AddHit) {
			{
				// The hit request always goes to the network and ignores IsUseCache;
				// getCacheFileName has no name for this type.
				if (Site.getSiteUrl() != null) {
					try {
						json = super.RunPost(
								Site.getSiteUrl()
										+ "/default.php?secu=manage&client=android&mod=document_news&f=add_hit&site_id="
										+ Site.getSiteId()
										+ "&document_news_id=" + DocumentNewsId, MyHandler, params, false);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// result_code starts at 0; a null reply or unparsable JSON is caught and
					// leaves it at 0, and the message is still sent.
					int result_code = 0;
					try {
						JSONObject jsonObject = new JSONObject(json);
						result_code = jsonObject.getInt("result_code");
					} catch (JSONException | NullPointerException e) {
						e.printStackTrace();
					}

					// 加载完成
					Message m = MyHandler.obtainMessage();
					// what carries the server's result_code itself rather than a HttpClientStatus
					// ordinal, so the handler reads this operation's message differently from the
					// others.
					m.what = result_code;
					MyHandler.sendMessage(m);
				}
			}
		}
	}

	/**
	 * 该方法进行访问各种文档API的统一入口（不使用缓存）
	 * 
	 */
	public void GetDataFromHttp(
			DocumentNewsManageDataOperateType documentManageDataOperateType) {
		// Passes false, so this overload always fetches from the network and never writes the
		// cache.
		this.GetDataFromHttp(documentManageDataOperateType, false);
	}
	
	/**
	 * 该方法进行访问各种文档API的统一入口
	 * 
	 * @param documentManageDataOperateType
	 *            需要访问的数据项
	 * @param useCache
	 *            是否使用缓存
	 */
	public void GetDataFromHttp(
			DocumentNewsManageDataOperateType documentManageDataOperateType,
			boolean useCache) {
		// run reads these two fields on a pool thread, so a second call on this instance before
		// the first task starts can change what the first task does.
		MyOperateType = documentManageDataOperateType;
		IsUseCache = useCache;
		ThreadPoolUtils.execute(this);
	}

	/**
	 * 获取缓存的文件名称
	 * @param documentManageDataOperateType 操作行为
	 */
	protected String getCacheFileName(
			DocumentNewsManageDataOperateType documentManageDataOperateType) {
		// Stays the empty string for AddHit or any type not matched below.
		String fileName = "";

		if (documentManageDataOperateType == DocumentNewsManageDataOperateType.GetListOfManageUser) {
			fileName = "documentGetListOfManageUser.cache"
					+ "_siteId=" + Site.getSiteId()
					+ "_channelId=" + Channel.getChannelId()
					+ "_searchType=" + SearchType
					+ "_searchKey=" + SearchKey
					+ "_state=" + SearchState
					+ "_order=" + Order
					+ "_showInClientIndex=" + ShowInClientIndex
					+ "_p=" + PageIndex
					+ "_ps=" + PageSize;
		} else if (documentManageDataOperateType == DocumentNewsManageDataOperateType.GetListBySite) {
			fileName = "documentGetListBySite.cache"
					+ "_siteId=" + Site.getSiteId()
					+ "_showInClientIndex=" + ShowInClientIndex
					+ "_p=" + PageIndex
					+ "_ps=" + PageSize;
		} else if (documentManageDataOperateType == DocumentNewsManageDataOperateType.GetListByChannel) {
			// Holds only the channel id, showInClientIndex, page and page size; with channel 5,
			// the default -1, page 2 and size 10 it is
			// documentGetListByChannel.cache_channelId=5_showInClientIndex=-1_p=2_ps=10.
			fileName = "documentGetListByChannel.cache"
					+ "_channelId=" + Channel.getChannelId()
					+ "_showInClientIndex=" + ShowInClientIndex
					+ "_p=" + PageIndex
					+ "_ps=" + PageSize;
		} else if (documentManageDataOperateType == DocumentNewsManageDataOperateType.GetListByChannels) {
			fileName = "documentGetListByChannels.cache"
					+ "_channelId=" + Channel.getChannelIds()
					+ "_showInClientIndex=" + ShowInClientIndex
					+ "_p=" + PageIndex
					+ "_ps=" + PageSize;
		} else if (documentManageDataOperateType == DocumentNewsManageDataOperateType.GetListOfRelative) {
			// The relative and single-document names differ in their prefix, so both types can
			// hold entries for the same document id without sharing a file.
			fileName = "documentGetListOfRelative.cache"
					+ "_documentNewsId=" + DocumentNewsId;
		} else if (documentManageDataOperateType == DocumentNewsManageDataOperateType.GetOne) {
			fileName = "documentGetOne.cache"
					+ "_documentNewsId=" + DocumentNewsId;
		}
		return fileName;
	}

	/**
	 * Empties the whole document_news_data directory, dropping the entries of every operation type
	 * at once.
	 */
	public void clearDirCache(){
		clearDirCache(CacheDir);
	}
	
	/**
	 * The name is rebuilt from the current fields, so they must hold the values used when the
	 * entry was written, or a different entry, or none, is removed.
	 */
	public void clearCurrentFileCache(DocumentNewsManageDataOperateType documentManageDataOperateType){
		
		clearCacheByFileName(CacheDir, getCacheFileName(documentManageDataOperateType));
	}
}
