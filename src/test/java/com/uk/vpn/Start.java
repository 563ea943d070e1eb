/*
 * Prints one line per day slot, label from child 1 and credits from child 0, then the streak
 * count, the tip only while it is visible, and the button text. It asserts nothing, so it passes
 * whatever the dialog shows and serves only to print the start screen.
 */
package com.uk.vpn;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Starts the app from its launcher activity under Robolectric and prints what the daily check-in dialog shows.
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void start() {
        // setup runs the activity through create, start and resume, which shows the dialog read
        // next.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup days = dialog.findViewById(R.id.view_sign_scroll);
        for (int i = 0; i < days.getChildCount(); i++) {
            ViewGroup day = (ViewGroup) days.getChildAt(i);
            System.out.println("day " + text(day.getChildAt(1)) + ": " + text(day.getChildAt(0)));
        }
        System.out.println("streak: " + text(dialog.findViewById(R.id.tv_Number)));
        View tip = dialog.findViewById(R.id.tv_daily_sign_status);
        // The tip view is in the layout even when hidden, so its visibility decides whether it is
        // printed.
        if (tip.getVisibility() == View.VISIBLE) {
            System.out.println("tip: " + text(tip));
        }
        System.out.println("button: " + text(dialog.findViewById(R.id.tv_go)));
    }
}
