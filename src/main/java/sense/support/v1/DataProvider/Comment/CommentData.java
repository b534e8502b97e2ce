/*
 * Fetches a comment list, a user's comments or a comment count, or posts a new comment, against
 * the configured site on a ThreadPoolUtils thread, and reports back through the Handler given to
 * the constructor. Callers set the Site, User, Comment, table and paging fields, then call
 * GetDataFromHttp with an operation; run picks its branch by the stored operation and reads those
 * fields. The two list operations can read from and fill an ACache directory keyed by
 * getCacheFileName, while Create and GenGetCommentCount go to the network every time.
 */
package sense.support.v1.DataProvider.Comment;

import android.os.Bundle;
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

public class CommentData extends BaseData implements Runnable{
	/**
	 * Every cache entry of this class lives under this one ACache directory, which clearDirCache
	 * empties as a whole.
	 */
	private static final String CacheDir="comment_data";	
	
	private CommentDataOperateType MyOperateType;
	private Handler MyHandler;
	private Site Site;
	private User User;
	private Comment Comment;
	/**
	 * TableType, TableId, PageIndex, PageSize and Order are concatenated into URLs and cache keys
	 * as given, so unset values appear as Java defaults, for example order=null.
	 */
	private int TableType;
	private int TableId;
	private int PageIndex;
	private int PageSize;
	private String Order;	
	
	public CommentData(Handler handler)
	{
		this.MyHandler=handler;
	}
	
	public void setSite(Site site){
		this.Site=site;		
	}
	
	public void setUser(User user){
		this.User=user;		
	}
	
	public void setComment(Comment comment){
		this.Comment=comment;		
	}	
	
	public void setTableType(int tableType){
		this.TableType=tableType;		
	}	
	
	public void setTableId(int tableId){
		this.TableId=tableId;		
	}
	
	public void setPageIndex(int pageIndex){
		this.PageIndex=pageIndex;		
	}
	
	public void setPageSize(int pageSize){
		this.PageSize=pageSize;		
	}
	
	public void setOrder(String order){
		this.Order=order;		
	}
	
	@Override
	public void run() {
			Map<String,Object> params=new HashMap<String, Object>();;
			DeviceInfoHelper.getInstance().attachForPublic(params);
			String url;			
			String reponse = null;			
			CommentCollections model;
			
			if(MyOperateType==CommentDataOperateType.GetList){
				// GetList needs both Site and Comment set; the request runs only for a non-null
				// site URL and a CommentType above zero, otherwise nothing is sent to the handler.
				if(this.Site.getSiteUrl()!=null&&this.Comment.getCommentType()>0){					
					url=this.Site.getSiteUrl()+ "/default.php?client=android&mod=comment&f=list&site_id="+this.Site.getSiteId()+"&comment_type="+this.Comment.getCommentType()+"&table_type="+this.TableType+"&table_id="+this.TableId+"&p="+this.PageIndex+"&ps="+this.PageSize+"&order="+this.Order;
					try {
						// With caching on, a stored reply for the same key skips the network and
						// the URL log; only a miss posts and stores the reply.
						if(this.IsUseCache){
							String fileName=this.getCacheFileName(MyOperateType);
							ACache cache=ACache.getInstance().get(CommentData.CacheDir);
							//获取json数据
							reponse = cache.getAsString(fileName);
							if(reponse==null){
								reponse=super.RunPost(url, MyHandler, params,false);
								cache.put(fileName, reponse);
								LogUtil.e("url", url);
							}
						}else{
							reponse=super.RunPost(url, MyHandler, params,false);
							LogUtil.e("url", url);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					if(reponse!=null){
						try {
							model=new CommentCollections();
							model.ParseJson(reponse);
							
							Message m=MyHandler.obtainMessage();
							m.what=HttpClientStatus.FINISH_GET.ordinal();
							m.obj=model;
							// getData creates the message's Bundle if it has none, so the count
							// put here travels with m; only GetList supplies comment_count.
							Bundle b=m.getData();
							b.putInt("comment_count", model.getCommentCount());
							MyHandler.sendMessage(m);
						} catch (Exception e) {
							e.printStackTrace();
							// Any parse failure becomes ERROR_GET, while a null reply sends no
							// message at all.
							MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
						}
					}
				}
			}else if(MyOperateType==CommentDataOperateType.GetListOfUser){
				// Needs User and Site set, and requests the list only for a user id above zero.
				// The account and password go into the POST params, not the URL, so they are not
				// part of the cache key either.
				if(this.User.getUserId()>0){
					url= this.Site.getSiteUrl()+ "/default.php?client=android&mod=comment&f=list_of_user&user_id="+this.User.getUserId()+"&p="+this.PageIndex+"&ps="+this.PageSize+"&order="+this.Order;
					if(this.User.getUserAccount()!=null)
						params.put("UserAccount", this.User.getUserAccount());
					if(this.User.getUserPass()!=null)
						params.put("UserPass", this.User.getUserPass());
					
					try {
						if(this.IsUseCache){
							String fileName=this.getCacheFileName(MyOperateType);
							ACache cache=ACache.getInstance().get(CommentData.CacheDir);
							//获取json数据
							reponse = cache.getAsString(fileName);
							if(reponse==null){
								reponse=super.RunPost(url, MyHandler, params,false);
								cache.put(fileName, reponse);
								//日志中不输出密码
								LogUtil.e("url", url);
							}
						}else{
							reponse=super.RunPost(url, MyHandler, params,false);
							//日志中不输出密码
							LogUtil.e("url", url);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					if(reponse!=null){
						try {
							model=new CommentCollections();
							model.ParseJson(reponse);
							
							Message m=MyHandler.obtainMessage();
							m.what=HttpClientStatus.FINISH_GET.ordinal();
							m.obj=model;
							
							MyHandler.sendMessage(m);
						} catch (Exception e) {
							e.printStackTrace();
							MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
						}
					}
				}
			}else if(MyOperateType==CommentDataOperateType.Create){				
				// Create needs a Site with a non-empty URL and a Comment; User is optional and
				// only adds credentials when present.
				if(this.Site!=null&&this.Site.getSiteUrl().length()>=1&&this.Comment!=null){
					if(this.User!=null){
						if(this.User.getUserAccount()!=null)
							params.put("UserAccount", this.User.getUserAccount());
						if(this.User.getUserPass()!=null)
							params.put("UserPass", this.User.getUserPass());
					}
					
					params.put("site_id", this.Comment.getSiteId());
					params.put("channel_id", this.Comment.getChannelId());
					params.put("guest_name", this.Comment.getGuestName());
					params.put("guest_email", this.Comment.getGuestEmail());
					params.put("table_type", this.Comment.getTableType());
					params.put("table_id", this.Comment.getTableId());
					params.put("subject", this.Comment.getSubject());
					params.put("content", this.Comment.getContent());
					params.put("url", "");					
					
					try {
						
						url=this.Site.getSiteUrl()+ "/default.php?client=android&mod=comment&f=create";		
						LogUtil.e("url", url);
						
						reponse=super.RunPost(url, MyHandler, params,true);
						if(reponse!=null){
							try {
								// ParseJsonForOne refills this same Comment in place and its code
								// becomes what, so the handler gets the server's code (0 if the
								// reply could not be parsed) with the updated Comment as obj.
								int result_code=this.Comment.ParseJsonForOne(reponse);
								Message m=MyHandler.obtainMessage();
								m.what=result_code;
								m.obj=this.Comment;
								MyHandler.sendMessage(m);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}else if(MyOperateType==CommentDataOperateType.GenGetCommentCount){
				if(this.Site!=null){
					url= this.Site.getSiteUrl()+ "/default.php?client=android&mod=comment&f=get_comment_count&site_id="+this.Site.getSiteId()+"&table_id="+this.TableId+"&table_type="+this.TableType;
					LogUtil.e("url", url);
					
					try {						
						reponse=super.RunPost(url, MyHandler, params,true);
						if(reponse!=null){
							try {
								JSONObject jsonObjectRoot= new JSONObject(reponse);
								int CommentCount=jsonObjectRoot.getInt("comment_count");
								Message m=MyHandler.obtainMessage();
								// The count itself is delivered as what rather than a status
								// ordinal, with whatever Comment is set as obj, which may be null
								// here.
								m.what=CommentCount;
								m.obj=this.Comment;
								MyHandler.sendMessage(m);
								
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
	
	/**
	 * Shorthand that always bypasses the cache.
	 */
	public void GetDataFromHttp(CommentDataOperateType emu){
		this.GetDataFromHttp(emu, false);
	}
	
	public void GetDataFromHttp(CommentDataOperateType emu,boolean isCache){
		this.MyOperateType=emu;
		// Stored in the inherited IsUseCache field, which run checks in both list branches.
		this.IsUseCache=isCache;
		ThreadPoolUtils.execute(this);
	}
	
	protected String getCacheFileName(CommentDataOperateType emu){
		// Create and GenGetCommentCount have no key and return "". An example GetListOfUser key
		// for user 5, page 1, size 20, order o is "commentGetListOfUser.cache_userId=5_p=1_ps=20_order=o".
		String result="";
		
		if(emu==CommentDataOperateType.GetList){
			result="commentGetList.cache"+"_siteId="+this.Site.getSiteId()+"_comment_type="+this.Comment.getCommentType()+"_tableType="+this.TableType
					+"_tableId="+this.TableId+"_p="+this.PageIndex+"_ps="+this.PageSize+"_order="+this.Order;
			
		}else if(emu==CommentDataOperateType.GetListOfUser){
			result="commentGetListOfUser.cache"+"_userId="+this.User.getUserId()+"_p="+this.PageIndex+"_ps="+this.PageSize+"_order="+this.Order;
		}
		
		return result;
	}
	
	/**
	 * 清空本模块缓存
	 */
	public void clearDirCache(){
		super.clearDirCache(CommentData.CacheDir);
	}
	
	/**
	 * 清空特定函数的缓存
	 * @param emu
	 */
	public void clearCurrentFileCache(CommentDataOperateType emu){
		// The key is rebuilt from the current fields, so Site, Comment, User and paging must still
		// match the values used by the fetch whose entry should be removed.
		super.clearCacheByFileName(CommentData.CacheDir,getCacheFileName(emu));
	}
}
