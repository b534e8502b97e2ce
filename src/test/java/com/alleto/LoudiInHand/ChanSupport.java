package com.alleto.LoudiInHand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers of the column, list, search and video tests: waiting for the server, logging in, following intents. */
public class ChanSupport {

    /** Runs the main looper (and its clock) until the condition holds; the server answers on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Logs the seed reader in through the app's own login call and store. */
    public static void login() {
        UserInfoManager.getInstance().logOut();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserData.getInstance().login(host, "13800000001", "reader123", new MasterCallback<UserResponse>() {
            @Override public void success(UserResponse response) { UserInfoManager.getInstance().saveUserInfo(host, response.getUser()); }
            @Override public void error(ApiException e) { throw new AssertionError(e); }
        });
        waitFor(() -> UserInfoManager.getInstance().isLogin());
    }

    /** Builds the screen the activity asked for last. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
