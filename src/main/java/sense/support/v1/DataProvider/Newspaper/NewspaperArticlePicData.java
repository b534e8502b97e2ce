/*
 * Fetches one page of the pictures of a newspaper article. The caller builds it with a Handler,
 * sets the site, the article and the paging, then calls GetDataFromHttp, which stores the
 * operation and queues this object on the shared thread pool. run builds the URL from those fields
 * on the pool thread, parses the reply into a NewspaperArticlePicCollections, and posts it to the
 * Handler.
 */
package sense.support.v1.DataProvider.Newspaper;

import android.os.Handler;
import android.os.Message;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

/**
 * 电子报文章图片的获取类
 */
public class NewspaperArticlePicData extends BaseData implements Runnable {

    private Handler MyHandler;
    private NewspaperArticlePicDataOperateType MyOperateType;
    private Site Site;
    private NewspaperArticleBean NewspaperArticle;
    /**
     * Sent as p in the URL; it is 0 if never set.
     */
    private int PageIndex;
    /**
     * Sent as ps in the URL; it is 0 if never set.
     */
    private int PageSize;

    public NewspaperArticlePicData(Handler handler) {
        MyHandler = handler;
    }

    public void setSite(Site site) {
        Site = site;
    }

    public void setNewspaperArticle(NewspaperArticleBean newspaperArticle) {
        NewspaperArticle = newspaperArticle;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void GetDataFromHttp(NewspaperArticlePicDataOperateType operateType) {
        MyOperateType = operateType;
        ThreadPoolUtils.execute(this);
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        DeviceInfoHelper.getInstance().attachForPublic(params);

        if (MyOperateType == NewspaperArticlePicDataOperateType.List) {
            // NewspaperArticle must be set first. For example, article 7, page 1 and size 20 give
            // "...&newspaper_article_id=7&p=1&ps=20".
            String url = Site.getSiteUrl() + "/default.php?client=android&mod=newspaper_article_pic&f=list&newspaper_article_id="
                    + NewspaperArticle.getNewspaperArticleId() + "&p=" + PageIndex + "&ps=" + PageSize;
            LogUtil.e("url", url);
            String result = null;
            try {
                result = super.RunPost(url, MyHandler, params, false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A null reply, or an encoding exception above, ends the task without this method
            // sending a message.
            if (result == null) return;
            try {
                NewspaperArticlePicCollections items = new NewspaperArticlePicCollections();
                // ParseJson catches its own JSON errors, so a malformed reply still reaches the
                // Handler as FINISH_GET with an empty list.
                items.ParseJson(result);
                Message msg = MyHandler.obtainMessage();
                msg.what = HttpClientStatus.FINISH_GET.ordinal();
                msg.obj = items;
                MyHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                // Only exceptions outside ParseJson's own handling end up here as ERROR_GET.
                MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
            }
        }
    }
}
