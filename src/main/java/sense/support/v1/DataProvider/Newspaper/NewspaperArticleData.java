/*
 * Fetches one newspaper article along with the server's ruling on whether the reader may open it.
 * The caller builds it with a Handler, sets the site, the article id and, if someone is logged in,
 * the user. It then calls GetDataFromHttp, which stores the operation and queues this object on
 * the shared thread pool. run reads those fields on the pool thread and answers through the
 * Handler with either FINISH_GET or ERROR_GET.
 */
package sense.support.v1.DataProvider.Newspaper;

import android.os.Handler;
import android.os.Message;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

/**
 * 电子报文章的获取类
 */
public class NewspaperArticleData extends BaseData implements Runnable {

    //缓存放在此目录下
    private static final String CacheDir = "newspaper_article_data";

    private Handler MyHandler;
    private NewspaperArticleDataOperateType MyOperateType;
    private Site Site;
    private User User;
    /**
     * Appended as is to the query string; it is 0 if never set.
     */
    private int NewspaperArticleId;

    public NewspaperArticleData(Handler handler) {
        MyHandler = handler;
    }

    public void setSite(Site site) {
        Site = site;
    }

    public void setUser(User user) {
        User = user;
    }

    public void setNewspaperArticleId(int newspaperArticleId) {
        NewspaperArticleId = newspaperArticleId;
    }

    public void GetDataFromHttp(NewspaperArticleDataOperateType operateType) {
        MyOperateType = operateType;
        ThreadPoolUtils.execute(this);
    }

    /**
     * GetOneByRightCheck：FINISH_GET，msg.obj 为文章，msg.arg1 为服务器的 result_code(1 为可以阅读)
     */
    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        DeviceInfoHelper.getInstance().attachForPublic(params);

        // Any other operation type sends nothing from this method.
        if (MyOperateType == NewspaperArticleDataOperateType.GetOneByRightCheck) {
            // 未登录时不带会员信息
            if (User != null) {
                params.put("UserAccount", User.getUserAccount());
                params.put("UserPass", User.getUserPass());
            }
            String url = Site.getSiteUrl() + "/default.php?client=android&mod=newspaper_article&f=get_one_by_right_check&newspaper_article_id=" + NewspaperArticleId;
            LogUtil.e("url", url);
            String result = null;
            try {
                // A thrown encoding exception leaves result null, so the check below ends the
                // task.
                result = super.RunPost(url, MyHandler, params, false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A null reply ends the task here without this method sending a message.
            if (result == null) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optJSONObject gives null when result is missing or not an object. An empty
                // object then stands in so that the bean is still built and FINISH_GET is still
                // sent.
                JSONObject articleJson = jsonObject.optJSONObject("result");
                Message msg = MyHandler.obtainMessage();
                msg.what = HttpClientStatus.FINISH_GET.ordinal();
                // getInt throws when result_code is missing; the catch then sends ERROR_GET
                // instead.
                msg.arg1 = jsonObject.getInt("result_code");
                msg.obj = new NewspaperArticleBean(articleJson == null ? new JSONObject() : articleJson);
                MyHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while reading the reply or building the bean ends in ERROR_GET with
                // no object attached.
                MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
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
