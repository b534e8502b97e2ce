/*
 * Fetches client column lists for a site on a pool thread and hands the parsed
 * ClientColumnCollections back through an Android Handler. A caller sets the Site, Type, an
 * optional User and the area addresses, then calls GetDataFromHttp, which records the operate type
 * and cache flag and submits this Runnable. run then builds a URL for that type, reads the ACache
 * entry or posts the request, parses the JSON and messages the handler. All six operate types
 * share the same fetch, cache and parse steps. They differ in the server function named in the URL
 * and in whether user credentials and area addresses are sent. Cache entries live under one
 * directory and are keyed by getCacheFileName.
 */
package sense.support.v1.DataProvider.ClientColumn;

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

public class ClientColumnData extends BaseData implements Runnable {

	
	/**
	 * Directory name passed to ACache for every entry this class writes and to the clear methods,
	 * so clearDirCache drops the cached lists of all operate types at once.
	 */
	private static final String CacheDir = "client_column_data"; 
	
	/**
	 * Receives the FINISH_GET or ERROR_GET message from run and is also passed to RunPost;
	 * messages are sent from the pool thread, and the handler's looper decides which thread
	 * processes them.
	 */
	private Handler MyHandler;
	/**
	 * Set by GetDataFromHttp just before the task is submitted and read by run on the pool thread
	 * to pick a branch, so it must stay unchanged until that run has chosen its branch.
	 */
	private ClientColumnDataOperateType MyOperateType;
	
	/**
	 * Site must be set before GetDataFromHttp, because every branch of run and getCacheFileName
	 * calls its methods.
	 */
	public void setSite(Site site) {
		Site = site;
	}
	/**
	 * Optional; only the subscribe branches send credentials, and only when the user id is above
	 * zero.
	 */
	public void setUser(User user) {
		User = user;
	}
	/**
	 * Type is appended to every URL as the type parameter and is part of every cache file name.
	 */
	public void setType(int type) {
		Type = type;
	}
	/**
	 * Only the two area-address operate types append these values to the URL, and they go in
	 * unencoded; by Java string concatenation a null value becomes the text null in the query.
	 */
	public void setCurrentAreaAddress(String currentAreaAddress) {
		CurrentAreaAddress = currentAreaAddress;
	}
	public void setForceAreaAddress(String forceAreaAddress) {
		ForceAreaAddress = forceAreaAddress;
	}

    // ---------------变量start-------------


    private Site Site;
    private User User;

    private int Type;
    private String CurrentAreaAddress;
    private String ForceAreaAddress;
    // ---------------变量end-------------
	
	public ClientColumnData(Handler handler) {
		MyHandler = handler;
	}
	
	@Override
	public void run() {
		String UrlStr = null;
		String Result = null;
		Map<String, Object> params = new HashMap<String, Object>();
		// params starts with the public device fields added by DeviceInfoHelper and is passed to
		// RunPost along with the URL; the subscribe branches add credentials to it.
		DeviceInfoHelper.getInstance().attachForPublic(params);
		
		// GetListBySite calls the list_of_site function with site id and Type, without user
		// credentials.
		if (MyOperateType == ClientColumnDataOperateType.GetListBySite) {// 获得栏目
            // A null site URL skips the request entirely, and no message reaches the handler.
            if (Site.getSiteUrl() != null){
                UrlStr = Site.getSiteUrl() + "/default.php?client=android&mod=client_column&f=list_of_site&site_id="
                        + Site.getSiteId() + "&type=" + Type;

                try {
                    // With caching on, a stored response is used without a network call. Only on a
                    // miss is the server posted and its result stored under the same file name, so
                    // later cached calls with the same site id and Type reuse it until it is
                    // cleared.
                    if (IsUseCache){
                        ACache mCache = ACache.getInstance().get(CacheDir);
                        String CacheFileName = getCacheFileName(MyOperateType);
                        Result = mCache.getAsString(CacheFileName);
                        if (Result == null){
                            Result = super.RunPost(UrlStr, MyHandler, params, false);
                            mCache.put(CacheFileName,Result);
                            LogUtil.e("url",UrlStr);
                        }
                    } else {
                        Result = super.RunPost(UrlStr, MyHandler, params, false);
                        LogUtil.e("url",UrlStr);
                    }
                } catch (UnsupportedEncodingException e) {
                    // An UnsupportedEncodingException leaves Result null, which skips parsing and
                    // sends no message.
                    e.printStackTrace();
                }

                // Only a non-null response is parsed. Success sends FINISH_GET with the collection
                // as msg.obj, while any exception while parsing or messaging sends ERROR_GET with
                // no payload.
                if (Result != null){
                    try{
                        ClientColumnCollections myClientColumnCollections = new ClientColumnCollections();
                        myClientColumnCollections.ParseJson(Result);

                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = myClientColumnCollections;
                        MyHandler.sendMessage(msg);

                    } catch (Exception e){
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
		}else if (MyOperateType == ClientColumnDataOperateType.GetList) {// 获得栏目
            if (Site.getSiteUrl() != null){
                UrlStr = Site.getSiteUrl() + "/default.php?client=android&mod=client_column&f=list&site_id="
                        + Site.getSiteId() + "&type=" + Type;

                try {
                    if (IsUseCache){
                        ACache mCache = ACache.getInstance().get(CacheDir);
                        String CacheFileName = getCacheFileName(MyOperateType);
                        Result = mCache.getAsString(CacheFileName);
                        if (Result == null){
                            Result = super.RunPost(UrlStr, MyHandler, params, false);
                            mCache.put(CacheFileName,Result);
                            LogUtil.e("url",UrlStr);
                        }
                    } else {
                        Result = super.RunPost(UrlStr, MyHandler, params, false);
                        LogUtil.e("url",UrlStr);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (Result != null){
                    try{
                        ClientColumnCollections myClientColumnCollections = new ClientColumnCollections();
                        myClientColumnCollections.ParseJson(Result);

                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = myClientColumnCollections;
                        MyHandler.sendMessage(msg);

                    } catch (Exception e){
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
		} else if (MyOperateType == ClientColumnDataOperateType.GetListWithUserSubscribe) {// 获得栏目
            if (Site.getSiteUrl() != null){
                UrlStr = Site.getSiteUrl() + "/default.php?client=android&mod=client_column&f=list_with_user_subscribe&site_id="
                        + Site.getSiteId() + "&type=" + Type;
                // UserAccount and UserPass are added only for a logged-in user (id above zero);
                // otherwise the request goes out with the device fields alone.
                if (User!=null && User.getUserId()>0) {
                    params.put("UserAccount", User.getUserAccount());
                    params.put("UserPass", User.getUserPass());
                }

                try {
                    // The cache name holds only site id and Type, so a cached response is reused
                    // whichever user was sent when it was fetched.
                    if (IsUseCache){
                        ACache mCache = ACache.getInstance().get(CacheDir);
                        String CacheFileName = getCacheFileName(MyOperateType);
                        Result = mCache.getAsString(CacheFileName);
                        if (Result == null){
                            Result = super.RunPost(UrlStr, MyHandler, params, false);
                            mCache.put(CacheFileName,Result);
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
                        ClientColumnCollections myClientColumnCollections = new ClientColumnCollections();
                        myClientColumnCollections.ParseJson(Result);

                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = myClientColumnCollections;
                        MyHandler.sendMessage(msg);

                    } catch (Exception e){
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
		} else if (MyOperateType == ClientColumnDataOperateType.GetListWithUserSubscribeAndAreaAddress) {// 获得栏目
			if (Site.getSiteUrl() != null){
                // Both area addresses are added to the query. Example: site id 3, Type 1, current
                // A and force B end the URL with
                // site_id=3&type=1&current_area_address=A&force_area_address=B.
                UrlStr = Site.getSiteUrl() + "/default.php?client=android&mod=client_column&f=list_with_user_subscribe_and_area_address&site_id="
                        + Site.getSiteId() + "&type=" + Type
                        + "&current_area_address="+CurrentAreaAddress+"&force_area_address="+ForceAreaAddress;
                if (User!=null && User.getUserId()>0) {
                    params.put("UserAccount", User.getUserAccount());
                    params.put("UserPass", User.getUserPass());
                }

                try {
                    // As in the other branches, the cache key leaves out both area addresses, so a
                    // cached list is returned even when they change, until clearCurrentFileCache
                    // removes it.
                    if (IsUseCache) {
                        ACache mCache = ACache.getInstance().get(CacheDir);
                        String CacheFileName = getCacheFileName(MyOperateType);
                        Result = mCache.getAsString(CacheFileName);
                        if (Result == null) {
                            Result = super.RunPost(UrlStr, MyHandler, params, false);
                            mCache.put(CacheFileName, Result);
                            LogUtil.e("url",maskPass(UrlStr));
                        }
                    } else {
                        Result = super.RunPost(UrlStr, MyHandler, params, false);
                        LogUtil.e("url",maskPass(UrlStr));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (Result != null) {
                    try {
						ClientColumnCollections myClientColumnCollections = new ClientColumnCollections();
                        myClientColumnCollections.ParseJson(Result);

                        Message msg = MyHandler.obtainMessage();
                        msg.what = HttpClientStatus.FINISH_GET.ordinal();
                        msg.obj = myClientColumnCollections;
                        MyHandler.sendMessage(msg);

                    } catch (Exception e) {
                        e.printStackTrace();
                        MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
                    }
                }
            }
		} else if (MyOperateType == ClientColumnDataOperateType.GetListForLocation) {
			if (Site.getSiteUrl() != null){
				UrlStr = Site.getSiteUrl() + "/default.php?client=android&mod=client_column&f=list_for_location&site_id="
						+ Site.getSiteId() + "&type=" + Type;

				try {
					if (IsUseCache){
						ACache mCache = ACache.getInstance().get(CacheDir);
						String CacheFileName = getCacheFileName(MyOperateType);
						Result = mCache.getAsString(CacheFileName);
						if (Result == null){
							Result = super.RunPost(UrlStr, MyHandler, params, false);
							mCache.put(CacheFileName,Result);
							LogUtil.e("url",UrlStr);
						}
					} else {
						Result = super.RunPost(UrlStr, MyHandler, params, false);
						LogUtil.e("url",UrlStr);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				if (Result != null){
					try{
                    	ClientColumnCollections myClientColumnCollections = new ClientColumnCollections();
                        myClientColumnCollections.ParseJson(Result);

						Message msg = MyHandler.obtainMessage();
						msg.what = HttpClientStatus.FINISH_GET.ordinal();
						msg.obj = myClientColumnCollections;
						MyHandler.sendMessage(msg);

					} catch (Exception e){
						e.printStackTrace();
						MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
					}
				}
			}
		}else if (MyOperateType == ClientColumnDataOperateType.GetListWithUserSubscribeAndAreaAddressV3) {
			if (Site.getSiteUrl() != null){
				UrlStr = Site.getSiteUrl() + "/default.php?client=android&mod=client_column&f=list_with_user_subscribe_and_area_address_v3&site_id="
						+ Site.getSiteId() + "&type=" + Type
						+ "&current_area_address="+CurrentAreaAddress+"&force_area_address="+ForceAreaAddress;
				if (User!=null && User.getUserId()>0) {
					params.put("UserAccount", User.getUserAccount());
					params.put("UserPass", User.getUserPass());
				}

				try {
					if (IsUseCache) {
						ACache mCache = ACache.getInstance().get(CacheDir);
						String CacheFileName = getCacheFileName(MyOperateType);
						Result = mCache.getAsString(CacheFileName);
						if (Result == null) {
							Result = super.RunPost(UrlStr, MyHandler, params, false);
							mCache.put(CacheFileName, Result);
							LogUtil.e("url",maskPass(UrlStr));
						}
					} else {
						Result = super.RunPost(UrlStr, MyHandler, params, false);
						LogUtil.e("url",maskPass(UrlStr));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				if (Result != null) {
					try {
						ClientColumnCollections myClientColumnCollections = new ClientColumnCollections();
						myClientColumnCollections.ParseJson(Result);

						Message msg = MyHandler.obtainMessage();
						msg.what = HttpClientStatus.FINISH_GET.ordinal();
						msg.obj = myClientColumnCollections;
						MyHandler.sendMessage(msg);

					} catch (Exception e) {
						e.printStackTrace();
						MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
					}
				}
			}
		}
	}

	// Hides the password query value before the URL is written to the log
	private static String maskPass(String url) {
		// Replaces the value up to the next ampersand. Example: a=1&UserPass=abc&b=2 becomes
		// a=1&UserPass=***&b=2, and a URL without UserPass comes back unchanged.
		return url.replaceAll("UserPass=[^&]*", "UserPass=***");
	}

	/**
	 * Shorthand that fetches from the server and neither reads nor writes the cache.
	 */
	public void GetDataFromHttp(ClientColumnDataOperateType operateType) {
		GetDataFromHttp(operateType,false);
	}

	/**
	 * Stores the type and flag in fields and returns at once; the result arrives later as a
	 * handler message sent from the pool thread.
	 */
	public void GetDataFromHttp(ClientColumnDataOperateType operateType,boolean isUseCache) {
		MyOperateType = operateType;
		IsUseCache = isUseCache;
		ThreadPoolUtils.execute(this);

	}
	
	/**
	 * Builds the cache key from the operate type, site id and Type. Example: GetList with site id
	 * 3 and Type 1 gives clientColumnGetList.cache_siteId=3_type=1. Site must be set.
	 */
	protected String getCacheFileName(ClientColumnDataOperateType operateType){
		if (operateType == ClientColumnDataOperateType.GetListBySite){
			return "clientColumnGetListBySite.cache_siteId="+Site.getSiteId()+"_type="+Type;
		}else if (operateType == ClientColumnDataOperateType.GetList){
			return "clientColumnGetList.cache_siteId="+Site.getSiteId()+"_type="+Type;
		}else if (operateType == ClientColumnDataOperateType.GetListWithUserSubscribe){
			return "clientColumnGetListWithUserSubscribe.cache_siteId="+Site.getSiteId()+"_type="+Type;
		}else if (operateType == ClientColumnDataOperateType.GetListWithUserSubscribeAndAreaAddress){
			return "clientColumnGetListWithUserSubscribeAndAreaAddress.cache_siteId="+Site.getSiteId()+"_type="+Type;
		}else if (operateType == ClientColumnDataOperateType.GetListForLocation){
			return "clientColumnGetListForLocation.cache_siteId="+Site.getSiteId()+"_type="+Type;
		}else if (operateType == ClientColumnDataOperateType.GetListWithUserSubscribeAndAreaAddressV3){
			return "clientColumnGetListWithUserSubscribeAndAreaAddressV3.cache_siteId="+Site.getSiteId()+"_type="+Type;
		}else{
			return "";
		}
	}
	
	/**
	 * Removes every entry in this class's cache directory, for all operate types and sites.
	 */
	public void clearDirCache(){
		clearDirCache(CacheDir);
	}
	
	/**
	 * Removes only the entry for the given operate type and the current Site and Type, so set
	 * those first to target the right file.
	 */
	public void clearCurrentFileCache(ClientColumnDataOperateType dataOperateType){
		clearCacheByFileName(CacheDir, getCacheFileName(dataOperateType));
	}
}
