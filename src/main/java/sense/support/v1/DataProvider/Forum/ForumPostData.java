/*
 * Sends a new forum post for a site. The caller builds it with a Handler, sets the site, user,
 * post and any pictures, then calls GetDataFromHttp. That call stores the operation and queues
 * this same object on the shared thread pool. run, on a pool thread, reads those fields, so every
 * setter must be called before GetDataFromHttp. The reply goes back only through the Handler given
 * to the constructor.
 */
package sense.support.v1.DataProvider.Forum;

import android.os.Handler;
import android.os.Message;

import com.gallevio.sensesupport_android_v2.entity.forum.ForumPostBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.Tools.DeviceInfoHelper;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

/**
 * 论坛帖子的操作。Create 以 multipart 表单上传帖子及图片，结果以服务器的 result_code 作为 msg.what 发送给 Handler
 */
public class ForumPostData extends BaseData implements Runnable {

    //缓存放在此目录下
    private static final String CacheDir = "forum_post_data";

    private Handler MyHandler;
    /**
     * Written by GetDataFromHttp and read by run; only Create leads to a request.
     */
    private ForumPostDataOperateType MyOperateType;
    private Site Site;
    private User User;
    private ForumPostBean ForumPost;
    private List<List> PicImgArrayList;

    public ForumPostData(Handler handler) {
        MyHandler = handler;
    }

    public void setSite(Site site) {
        Site = site;
    }

    public void setUser(User user) {
        User = user;
    }

    public void setForumPost(ForumPostBean forumPost) {
        ForumPost = forumPost;
    }

    /**
     * 要上传的图片，每项为 [表单字段名, 图片文件路径]
     */
    public void setPicImgArrayList(List<List> picImgArrayList) {
        PicImgArrayList = picImgArrayList;
    }

    public void GetDataFromHttp(ForumPostDataOperateType operateType) {
        // Stored before queueing because run reads it on a pool thread; the fields as they stand
        // when run starts are the ones sent.
        MyOperateType = operateType;
        ThreadPoolUtils.execute(this);
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Shared device parameters go in first, and the post's keys below are added to the same
        // map.
        DeviceInfoHelper.getInstance().attachForPublic(params);

        if (MyOperateType == ForumPostDataOperateType.Create) {
            // User, ForumPost and Site are all dereferenced here without null checks, so each must
            // be set before a Create.
            params.put("UserAccount", User.getUserAccount());
            params.put("UserPass", User.getUserPass());
            // Ids travel as decimal strings; for example, a site id of 12 is sent as "12".
            params.put("SiteId", Integer.toString(ForumPost.getSiteId()));
            params.put("UserId", Integer.toString(ForumPost.getUserId()));
            params.put("ForumId", Integer.toString(ForumPost.getForumId()));
            params.put("ForumTopicId", Integer.toString(ForumPost.getForumTopicId()));
            params.put("ForumPostTitle", ForumPost.getForumPostTitle());
            params.put("ForumPostContent", ForumPost.getForumPostContent());

            String url = Site.getSiteUrl() + "/default.php?client=android&mod=forum_post&f=create";
            LogUtil.e("url", url);
            String result = super.RunPostWithFiles(url, params, PicImgArrayList);
            // 请求失败时不发送消息
            if (result == null) return;
            try {
                Message msg = MyHandler.obtainMessage();
                // Any result_code, negative ones included, is passed through unchanged; a reply
                // that isn't JSON or has no result_code sends no message at all.
                msg.what = new JSONObject(result).getInt("result_code");
                MyHandler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清空本模块缓存
     */
    public void clearDirCache() {
        // Hands this class's own directory name to BaseData's clearDirCache.
        clearDirCache(CacheDir);
    }
}
