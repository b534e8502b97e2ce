/*
 * Launches the app from StartGen against the local server and accepts the first-run agreement
 * dialog. It then advances real time and the main looper's clock together for eight seconds,
 * building each activity the app starts. The last screen built is printed as its visible texts and
 * drawn to a PNG with native graphics.
 */
package com.alleto.LoudiInHand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alleto.LoudiInHand.Gen.StartGen;
import com.alleto.LoudiInHand.Plugins.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the README's "Start" says: the server replacement, then the launcher StartGen
 * with the app's Application. A person accepts the agreement; the host runs the clock along with
 * real time and opens each screen the app starts. Prints the texts of the screen reached and
 * writes it to target/start-screen.png. Not a test: run it with `mvn -B -o test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(StartGen.class).setup().get();

        // The launcher shows the agreement during setup, so the latest dialog is this
        // CommonDialog.
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        // The checkbox is clicked before the positive button, in the order a person takes.
        dialog.checkBox.performClick();
        dialog.findViewById(R.id.positive).performClick();

        // 160 steps of 50 ms: the sleep lets background requests answer in real time, while
        // idleFor moves the looper's clock by the same amount, so delayed posts fire on schedule.
        for (int ms = 0; ms < 8000; ms += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Intents are read from the application's shadow, where the app's screens start
            // theirs. Each new one replaces screen, so only the last is kept.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The class is loaded by name from the intent's component and built with that
                // intent, so its extras arrive.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }

        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(root);
        // Needs the decor view to be laid out, since createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Hidden views are skipped together with their whole subtrees, so only what is on screen
        // is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
