/*
 * Opens an article detail screen straight from an intent with tableId 4 and pageIndex 1, and waits
 * for its picture box to fill from the test server. It then clicks the one picture and checks the
 * viewer screen that starts: the article title, the image URL built from the site URL setting, and
 * a visible image view.
 */
package com.alleto.LoudiInHand.Gen;

import static com.alleto.LoudiInHand.PaperSupport.follow;
import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alleto.LoudiInHand.Gen.Newspaper.NewspaperArticleDetailGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicViewGenTest {

    /** Article 4 of the latest issue is on a free page and has one picture; its slider opens the viewer. */
    @Test
    public void anArticlesPictureOpensFullScreen() {
        TestServer.start();
        // These extras select the article and its page, so no list screen is involved.
        Intent intent = new Intent().putExtra("tableId", 4).putExtra("pageIndex", 1);
        NewspaperArticleDetailGen article = Robolectric.buildActivity(NewspaperArticleDetailGen.class, intent).setup().get();
        ViewGroup pictures = article.findViewById(R.id.home_page_pic_box);
        waitFor(() -> pictures.getChildCount() == 1);
        assertEquals("开工现场", ((TextView) article.findViewById(R.id.pic_box_title)).getText().toString());
        pictures.getChildAt(0).performClick();

        PicViewGen viewer = follow(article, PicViewGen.class);
        assertEquals("重点项目集中开工", ((TextView) viewer.findViewById(R.id.title_txt)).getText().toString());
        // The viewer receives the full URL as an extra: the configured site URL followed by the
        // picture's upload path.
        assertEquals(viewer.getString(R.string.config_site_url) + "/upload/newspaper/pic3.png", viewer.getIntent().getStringExtra("url"));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.imageView).getVisibility());
    }
}
