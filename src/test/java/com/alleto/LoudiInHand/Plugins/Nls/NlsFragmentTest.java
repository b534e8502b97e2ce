/*
 * Walks the voice-reading path across two screens against the local server. The voice is picked in
 * the announcer dialog on the "my" tab and stored in preferences. A newspaper article is then
 * opened, and reading starts after the confirmation dialog. The panel is polled until it shows its
 * finishing text.
 */
package com.alleto.LoudiInHand.Plugins.Nls;

import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alleto.LoudiInHand.Gen.DefaultGen;
import com.alleto.LoudiInHand.Gen.Newspaper.NewspaperArticleDetailGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.util.SprfUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NlsFragmentTest {

    /** The voice is chosen on the "my" page; the newspaper's article is then read to its end (not on Wi-Fi: after asking). */
    @Test
    public void aChosenVoiceReadsANewspaperArticleThrough() {
        TestServer.start();
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        main.findViewById(R.id.item_5).performClick();
        // The tab's fragment is added on the looper, so the button appears only after waitFor has
        // idled it.
        waitFor(() -> main.findViewById(R.id.btnChangeAnnouncer) != null);
        main.findViewById(R.id.btnChangeAnnouncer).performClick();
        // The negative button picks the voice that the wait below expects to find under the voice
        // preference.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "xiaomeng".equals(SprfUtil.getString(main, "voice", "")));

        // tableId 4 and pageIndex 1 open the seeded article whose title the next wait expects.
        Intent intent = new Intent().putExtra("tableId", 4).putExtra("pageIndex", 1);
        NewspaperArticleDetailGen article = Robolectric.buildActivity(NewspaperArticleDetailGen.class, intent).setup().get();
        waitFor(() -> "重点项目集中开工".contentEquals(((TextView) article.findViewById(R.id.article_title)).getText()));
        article.findViewById(R.id.tts_show).performClick();
        waitFor(() -> article.findViewById(R.id.tts_content) != null);
        // The latest dialog is the confirmation, shown because the device is not on Wi-Fi; its
        // positive button starts the reading.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("语音播报提示", org.robolectric.Shadows.shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TextView panel = article.findViewById(R.id.tts_content);
        // waitFor fails after 15 seconds if the finishing text never appears.
        waitFor(() -> "阅读完毕！".contentEquals(panel.getText()));
    }
}
