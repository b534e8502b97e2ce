/*
 * Calls the dataprovide singletons the way the screens do, against the local server, and checks
 * what reaches MasterCallback: a parsed list, failures mapped to ApiException codes, a negative
 * result code delivered as success, and cached answers when the network fails. Failures are forced
 * by adding OkHttp interceptors to CSWBHttpMaster's shared client. Each one is removed in finally,
 * because that list outlives the test. Reply records whichever callback fires, and await polls the
 * looper until one has.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.FragmentActivity;

import com.alleto.LoudiInHand.TestServer;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.exception.ExceptionFactory;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.http.response.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/** The dataprovide singletons as the screens call them: getInstance().method(activity, ..., MasterCallback). */
@RunWith(RobolectricTestRunner.class)
public class DocumentNewsDataTest {

    /**
     * A bare FragmentActivity as the context each call takes.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        TestServer.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void aChannelListArrivesParsed() {
        Reply<NewsResponse> reply = new Reply<>();
        // Channel 2, page 1, 20 per page, -1 for show_in_client_index, the same parameters
        // CachedNewsData sends; the seed must return exactly these two titles in this order.
        DocumentNewsData.getInstance().getNewsListByChannelId(host, 2, 1, 20, -1, reply);
        assertEquals(Arrays.asList("本地菜市场升级改造完成", "社区义诊进小区"), titles(reply.await().response));
    }

    @Test
    public void failuresReachErrorAsApiExceptions() {
        // The server's 404 for /gone is passed through as the error code.
        assertEquals(404, errorOfAListSentTo(url -> url.encodedPath("/gone")).getCode());
        // The answer for /gone.png is expected to map to RESULT_ERROR rather than to its HTTP
        // status.
        assertEquals(ExceptionFactory.RESULT_ERROR, errorOfAListSentTo(url -> url.encodedPath("/gone.png")).getCode());
        // Nothing answers on port 1, so the connection fails and maps to CONNECT_ERROR.
        assertEquals(ExceptionFactory.CONNECT_ERROR, errorOfAListSentTo(url -> url.port(1)).getCode());

        // A negative result code is an answer: success gets it, as the screens read it there.
        Reply<DocumentNewsResponse> unknown = new Reply<>();
        DocumentNewsData.getInstance().getDocumentNewsOne(host, 999999, "", "", unknown);
        // Id 999999 is absent from the seed, and the answer still arrives in success with result
        // code -5.
        assertEquals(-5, unknown.await().response.getResultCode());
        // No bean comes with that answer.
        assertNull(unknown.response.getDocumentNewsBean());
    }

    @Test
    public void aRequestMarkedForCachingIsAnsweredFromTheCacheWhenTheServerIsGone() {
        Reply<NewsResponse> online = new Reply<>();
        // The first call runs online, so its answer is stored under the request's cache key.
        new CachedNewsData().listOfChannel2(host, online);
        List<String> titles = titles(online.await().response);

        // From here every request fails with an IOException before reaching the server.
        Interceptor serverGone = chain -> {
            throw new IOException("server gone");
        };
        CSWBHttpMaster.getInstance().interceptor(serverGone);
        try {
            Reply<NewsResponse> fresh = new Reply<>();
            new CachedNewsData().listOfChannel2(host, fresh);
            // With the server unreachable, the stored answer arrives through onCache rather than
            // success and carries the same titles.
            assertEquals(titles, titles(fresh.await().cached));

            // With no active network as well, the cached answer must still arrive.
            shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            Reply<NewsResponse> offline = new Reply<>();
            new CachedNewsData().listOfChannel2(host, offline);
            assertEquals(titles, titles(offline.await().cached));
        } finally {
            // The interceptor list lives on the singleton, so leaving this in place would fail
            // every later request in the JVM.
            CSWBHttpMaster.getInstance().getInterceptor().remove(serverGone);
        }
    }

    /** Sends getNewsListByChannelId through an interceptor that points it elsewhere; returns its error. */
    private ApiException errorOfAListSentTo(UnaryOperator<HttpUrl.Builder> elsewhere) {
        // Rewrites only the URL and forwards the request, so its parameters and headers are kept.
        Interceptor redirect = chain -> chain.proceed(chain.request().newBuilder()
                .url(elsewhere.apply(chain.request().url().newBuilder()).build()).build());
        CSWBHttpMaster.getInstance().interceptor(redirect);
        try {
            Reply<NewsResponse> reply = new Reply<>();
            DocumentNewsData.getInstance().getNewsListByChannelId(host, 2, 1, 20, -1, reply);
            // If success fires instead, error stays null and the caller's getCode throws
            // NullPointerException.
            return reply.await().error;
        } finally {
            CSWBHttpMaster.getInstance().getInterceptor().remove(redirect);
        }
    }

    private static List<String> titles(NewsResponse response) {
        List<String> titles = new ArrayList<>();
        // Titles keep the response's order, which the assertions compare exactly.
        for (DocumentNewsBean bean : response.getList()) {
            titles.add(bean.getDocumentNewsTitle());
        }
        return titles;
    }

    /** No dataprovide call marks its request for caching; this one does, through BaseData as they send theirs. */
    private static class CachedNewsData extends BaseData {
        void listOfChannel2(Context context, MasterCallback callback) {
            Request request = new Request(buildParams().p("mod", "document_news").p("f", "list_of_channel")
                    .p("channel_id", 2).p("p", 1).p("ps", 20).p("show_in_client_index", -1));
            // The key names where the answer is stored and looked up; this call is what turns
            // caching on for the request.
            request.setCache(true, "document_news_list_of_channel_2");
            request(context, request, new NewsResponse(), callback);
        }
    }

    /**
     * Keeps the value each callback delivered and clears none, so one Reply serves one request.
     */
    private static class Reply<T extends Response> extends MasterCallback<T> {
        T response;
        T cached;
        ApiException error;

        @Override
        public void success(T response) {
            this.response = response;
        }

        @Override
        public void error(ApiException exception) {
            error = exception;
        }

        @Override
        public void onCache(T response) {
            cached = response;
        }

        Reply<T> await() {
            // Returns once any of the three is set; success and onCache both count, so a test
            // reading the other field gets null.
            waitFor(() -> response != null || cached != null || error != null);
            return this;
        }
    }
}
