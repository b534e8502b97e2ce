/*
 * Checks that tapping the fourth tab of DefaultBottomBar reports index 3 to the listener, turns
 * that tab's icon and label red, and leaves the first label grey.
 */
package com.alleto.LoudiInHand.Control;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleto.LoudiInHand.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DefaultBottomBarTest {

    @Test
    public void tappingTheFourthTabReportsIndexThreeAndTurnsItRed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultBottomBar bar = new DefaultBottomBar(activity, null);
        // A one-element array lets the lambda record the index, since captured locals must be
        // effectively final; -1 means no callback arrived.
        final int[] selected = {-1};
        bar.setOnSelectBottomTabListener(index -> selected[0] = index);

        bar.findViewById(R.id.item_4).performClick();

        // Indexes are zero-based, so item_4 reports 3.
        assertEquals(3, selected[0]);
        ImageView icon = bar.findViewById(R.id.item_4_iv);
        assertEquals(R.mipmap.default_bottom_interaction_red, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor("#FF3D00"), ((TextView) bar.findViewById(R.id.item_4_tv)).getCurrentTextColor());
        // item_1 keeps the grey unselected colour.
        assertEquals(Color.parseColor("#999999"), ((TextView) bar.findViewById(R.id.item_1_tv)).getCurrentTextColor());
    }
}
