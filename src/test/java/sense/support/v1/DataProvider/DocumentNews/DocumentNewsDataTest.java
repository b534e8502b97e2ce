/*
 * Robolectric tests that drive DocumentNewsData the way the news list screens do. Each request
 * builds a new DocumentNewsData, gives it a Site, ids and paging, calls GetDataFromHttp, then
 * reads the one Message posted to the main-looper handler. The handler copies every reply into
 * replies. reply() waits with waitFor until a reply is there and removes the oldest one, so each
 * request needs exactly one reply() call or a later assertion reads a stale message. setUp starts
 * TestServer, reads the site url from resources and clears the directory cache, so a list cached
 * by an earlier test cannot answer this test's first request.
 */
package sense.support.v1.DataProvider.DocumentNews;

import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sense.support.v1.DataProvider.Channel.Channel;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.HttpClientStatus;

/** DocumentNewsData as the news list screens use it: a Handler on the main looper, setters, GetDataFromHttp. */
@RunWith(RobolectricTestRunner.class)
public class DocumentNewsDataTest {

    /** Nothing listens on port 1 of this machine. */
    private static final String UNREACHABLE = "http://127.0.0.1:1";

    private final List<Message> replies = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) copies the message because the looper recycles msg once
            // handleMessage returns, which would clear the what and obj that the assertions read
            // later.
            replies.add(Message.obtain(msg));
        }
    };
    private String siteUrl;

    @Before
    public void setUp() {
        TestServer.start();
        siteUrl = RuntimeEnvironment.getApplication().getString(R.string.config_site_url);
        new DocumentNewsData(handler).clearDirCache();
    }

    @Test
    public void aChannelListArrivesParsedAndIsThenAnsweredFromTheCacheWithoutTheServer() {
        Message first = listOfChannel2(siteUrl, true);
        assertEquals(HttpClientStatus.FINISH_GET.ordinal(), first.what);
        assertEquals(Arrays.asList("本地菜市场升级改造完成", "社区义诊进小区"), titles(first));

        // The second request goes to the unreachable address with the cache on, so a FINISH_GET
        // carrying the same titles can only come from the cache the first request wrote.
        Message cached = listOfChannel2(UNREACHABLE, true);
        assertEquals(HttpClientStatus.FINISH_GET.ordinal(), cached.what);
        assertEquals(titles(first), titles(cached));
    }

    @Test
    public void aServerErrorOrAnUnreachableServerDeliversErrorGet() {
        // With useCache false the request must reach the unreachable port, so the failed
        // connection on its own has to produce ERROR_GET.
        assertEquals(HttpClientStatus.ERROR_GET.ordinal(), listOfChannel2(UNREACHABLE, false).what);
        // The server answers 404 outside /default.php.
        assertEquals(HttpClientStatus.ERROR_GET.ordinal(), listOfChannel2(siteUrl + "/gone", true).what);

        // An unknown document: result_code -5 and no agree_count.
        DocumentNewsData data = new DocumentNewsData(handler);
        data.setSite(site(siteUrl));
        data.setDocumentNewsId(999999);
        data.GetDataFromHttp(DocumentNewsDataOperateType.AddAndGetAgreeCount);
        assertEquals(HttpClientStatus.ERROR_GET.ordinal(), reply().what);
    }

    /** As DocumentNewsListMultiGen.LoadDocumentNewsDataByChannel asks for a channel's first page. */
    private Message listOfChannel2(String url, boolean useCache) {
        Channel channel = new Channel();
        channel.setChannelId(2);
        DocumentNewsData data = new DocumentNewsData(handler);
        data.setSite(site(url));
        data.setChannel(channel);
        data.setPageIndex(1);
        data.setPageSize(20);
        data.setShowInClientIndex(-1);
        data.GetDataFromHttp(DocumentNewsDataOperateType.GetListByChannel, useCache);
        return reply();
    }

    private static Site site(String url) {
        Site site = new Site();
        site.setSiteId(1);
        site.setSiteUrl(url);
        return site;
    }

    private Message reply() {
        waitFor(() -> !replies.isEmpty());
        return replies.remove(0);
    }

    private static List<String> titles(Message msg) {
        List<String> titles = new ArrayList<>();
        // titles is only called on FINISH_GET replies, whose obj the test casts to
        // DocumentNewsCollections and iterates as DocumentNewsBean items.
        for (DocumentNewsBean bean : (DocumentNewsCollections) msg.obj) {
            titles.add(bean.getDocumentNewsTitle());
        }
        return titles;
    }
}
