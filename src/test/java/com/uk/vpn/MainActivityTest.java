/*
 * Launches MainActivity under Robolectric and checks the dialog it shows with nothing stored:
 * seven day slots whose first child reads 300 up to 1200 in order, a Check in button, and the
 * first slot in status 2.
 */
package com.uk.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheDailyCheckIn() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup days = dialog.findViewById(R.id.view_sign_scroll);
        int[] credits = {300, 400, 500, 600, 800, 1000, 1200};
        assertEquals(credits.length, days.getChildCount());
        for (int i = 0; i < credits.length; i++) {
            // Each day slot is a ViewGroup whose first child is the credit text; Start reads the
            // day label from the second child.
            TextView credit = (TextView) ((ViewGroup) days.getChildAt(i)).getChildAt(0);
            assertEquals(String.valueOf(credits[i]), credit.getText().toString());
        }
        assertEquals("Check in", ((TextView) dialog.findViewById(R.id.tv_go)).getText().toString());
        assertEquals(2, ((daily_check_in) dialog).signItems.get(0).getCheckStatus());
    }
}
