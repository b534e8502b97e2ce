/*
 * Checks that the newspaper index closes with a permission toast when the latest-issue request
 * gets code -10. An OkHttp interceptor added to the shared CSWBHttpMaster answers only that
 * request with a canned body and lets every other request through. A temporary uncaught-exception
 * handler on the test thread records any crash. The finally block removes the interceptor and
 * restores the handler, so later tests run against the normal server answers.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alleto.LoudiInHand.TestServer;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class NewspaperIndexGenTest {

    /** The server replacement never refuses an issue, so the one call for the latest issue is answered -10 here. */
    @Test
    public void anIssueTheServerRefusesClosesTheNewspaper() {
        TestServer.start();
        Interceptor refuse = chain -> {
            HttpUrl url = chain.request().url();
            // Only a request with both mod=newspaper and f=new is intercepted; any other request
            // goes on to the test server unchanged.
            if (!"newspaper".equals(url.queryParameter("mod")) || !"new".equals(url.queryParameter("f"))) {
                return chain.proceed(chain.request());
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("text/plain"), "{\"code\":-10}")).build();
        };
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        CSWBHttpMaster.getInstance().interceptor(refuse);
        try {
            NewspaperIndexGen index = Robolectric.buildActivity(NewspaperIndexGen.class).setup().get();
            waitFor(index::isFinishing);
            assertEquals("对不起，您没有权限查看此期数字报", ShadowToast.getTextOfLatestToast());
            // The recorded crash is checked so that an exception thrown on this thread while the
            // screen closes fails the test instead of going unnoticed.
            assertNull(crash[0]);
        } finally {
            CSWBHttpMaster.getInstance().getInterceptor().remove(refuse);
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }
}
