/*
 * Robolectric tests for the daily check-in dialog that MainActivity shows on start. Each test
 * seeds the stored streak, total and last check-in time in SharedPreferences, launches the
 * activity, takes the newest dialog, clicks its buttons and then reads back its views, its
 * signItems and creditPoints fields, the preferences and the points database. Clicks that start
 * animations or an ad are followed by a run of queued main-looper tasks so their callbacks finish
 * before the checks. The expected day credits follow 300, 400, 500, 600, 800, 1000, 1200.
 */
package com.uk.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.uk.vpn.sign.widget.SignStatusResponse;
import com.uk.vpn.util.DateJudgeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DailyCheckInTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Same preferences file the dialog reads and writes; Robolectric gives each test a fresh
        // application, so an unseeded test starts with no check-in stored.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.realvpn.free.prefs", Context.MODE_PRIVATE);
    }

    /**
     * Now moved back by whole calendar days with the time of day kept; daysAgo(0) is the current
     * moment.
     */
    private static long daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return day.getTimeInMillis();
    }

    /**
     * commit writes synchronously, so a dialog opened on the next line already sees these values.
     */
    private void saved(int count, int total, long time) {
        prefs.edit().putInt("key_last_sign_in_counts", count).putInt("key_last_sign_in_total_counts", total)
                .putLong("key_last_sign_in_time", time).commit();
    }

    /**
     * The -1 defaults make a missing key fail the check instead of matching a stored 0.
     */
    private void assertSaved(int count, int total) {
        assertEquals(count, prefs.getInt("key_last_sign_in_counts", -1));
        assertEquals(total, prefs.getInt("key_last_sign_in_total_counts", -1));
    }

    /**
     * setup takes the activity through create, start and resume, so onCreate has already shown the
     * dialog that the cast expects to be the latest one.
     */
    private static daily_check_in open() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return (daily_check_in) ShadowDialog.getLatestDialog();
    }

    // one task at a time: idleFor never returns while an animation repeats
    private static void waitFor(int seconds) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The deadline is on the looper's simulated clock; tasks scheduled past it stay queued,
        // and a zero next time means the queue is empty and ends the loop early.
        long end = SystemClock.uptimeMillis() + seconds * 1000L;
        Duration next;
        while (!(next = looper.getNextScheduledTaskTime()).isZero() && next.toMillis() <= end) {
            looper.runOneTask();
        }
    }

    private static daily_check_in checkIn() {
        daily_check_in dialog = open();
        dialog.findViewById(R.id.tv_go).performClick();
        // Twelve simulated seconds is the window the tests give everything queued by the click to
        // run.
        waitFor(12);
        return dialog;
    }

    private static String text(daily_check_in dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int points() {
        Cursor cursor = new RewardDataBaseHelper(RuntimeEnvironment.getApplication()).getPoints();
        // Reads column 1 of the first row; an empty table counts as 0 points.
        return cursor.moveToFirst() ? cursor.getInt(1) : 0;
    }

    @Test
    public void openShowsTodaysState() {
        // Three days in a row ending yesterday: index 2 is expected in status 1 and today's index
        // 3 in status 2, with its 600 credit.
        saved(3, 3, daysAgo(1));
        daily_check_in dialog = open();
        assertEquals(1, dialog.signItems.get(2).getCheckStatus());
        assertEquals(2, dialog.signItems.get(3).getCheckStatus());
        assertEquals(600, dialog.creditPoints);
        assertEquals("3", text(dialog, R.id.tv_Number));
        assertEquals("Check in", text(dialog, R.id.tv_go));

        // A two-day gap restarts the streak, so today's slot moves back to index 0.
        saved(3, 3, daysAgo(2));
        assertEquals(2, open().signItems.get(0).getCheckStatus());
    }

    @Test
    public void checkInCreditsTheDayAndFlipsToTheCard() {
        // With nothing stored, the first check-in lands on index 0 with 300 credits, and streak
        // and total both become 1.
        daily_check_in dialog = checkIn();
        assertEquals(3, dialog.signItems.get(0).getCheckStatus());
        assertEquals("300", text(dialog, R.id.credit));
        assertEquals("Checked in successfully", text(dialog, R.id.tv_go));
        assertEquals("1", text(dialog, R.id.tv_Number));
        assertSaved(1, 1);
        assertTrue(DateJudgeUtil.isToday(prefs.getLong("key_last_sign_in_time", 0)));
        assertEquals(1, ((ViewFlipper) dialog.findViewById(R.id.view_flipper)).getDisplayedChild());

        // Clears the stored state and opens a fresh dialog to check that leaving mid-check-in
        // stops the work it queued.
        saved(0, 0, 0);
        dialog = open();
        dialog.findViewById(R.id.tv_go).performClick();
        dialog.onBackPressed(); // left while the day is loading: its arc stops
        waitFor(12);
        // The next task time is zero only when the main looper holds nothing, so no animation
        // frame is still being posted.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }

    @Test
    public void streakMovesOnDailyAndStartsAgainAfterAGapOrAWeek() {
        // A one-day streak ending yesterday makes today index 1, worth 400, and both counters go
        // to 2.
        saved(1, 1, daysAgo(1));
        daily_check_in dialog = checkIn();
        assertEquals(3, dialog.signItems.get(1).getCheckStatus());
        assertEquals("400", text(dialog, R.id.credit));
        assertSaved(2, 2);

        // After a two-day gap the credit falls back to 300 and the total resets to 1 along with
        // the streak.
        saved(3, 3, daysAgo(2));
        assertEquals("300", text(checkIn(), R.id.credit));
        assertSaved(1, 1);

        // Day seven pays 1200 and stores the streak as 0 while the total reaches 7, so the next
        // day starts the week again at 300 with counts 1 and 8.
        saved(6, 6, daysAgo(1));
        assertEquals("1200", text(checkIn(), R.id.credit));
        assertSaved(0, 7);
        saved(0, 7, daysAgo(1));
        assertEquals("300", text(checkIn(), R.id.credit));
        assertSaved(1, 8);

        saved(8, 8, daysAgo(1)); // past a week, as a sign status may leave it
        assertEquals("300", text(checkIn(), R.id.credit));
    }

    @Test
    public void alreadyCheckedInTodayShowsTheTipAndCloses() {
        // A last check-in time of now marks today as already done.
        saved(1, 1, System.currentTimeMillis());
        daily_check_in dialog = open();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_daily_sign_status).getVisibility());
        assertEquals("Got it", text(dialog, R.id.tv_go));
        dialog.findViewById(R.id.tv_go).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void getPointsAddsTheCreditAfterTheAdOrAtOnce() {
        daily_check_in dialog = checkIn();
        dialog.findViewById(R.id.btn_credit_get).performClick();
        // The flag goes up as soon as the ad is shown; InterstitialAd.show posts its close
        // callback to the main looper, so the credit, the flag reset and the close only happen
        // once waitFor runs it.
        assertTrue(App.isinterloaded);
        waitFor(1);
        assertEquals(300, points());
        assertFalse(dialog.isShowing());
        assertFalse(App.isinterloaded);

        saved(1, 1, daysAgo(1));
        dialog = checkIn();
        dialog.interstitialAd = null; // as before the ad has loaded
        dialog.findViewById(R.id.btn_credit_get).performClick();
        // With no ad the credit lands at once: the 300 from the first half plus 400 for index 1
        // gives 700, so points add up across check-ins.
        assertEquals(700, points());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signStatusIsSavedAndShown() {
        daily_check_in dialog = open();
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(daysAgo(1));
        // A code 0 reply with a streak of 2 ending yesterday is expected to be stored, its date
        // saved as what parseDate gives for that day.
        dialog.mServerCallBack.onResult(0, new Gson().fromJson(
                "{\"continue\":2,\"total_continue\":5,\"last_sign_date\":\"" + yesterday + "\"}", SignStatusResponse.class));
        assertSaved(2, 5);
        assertEquals(DateJudgeUtil.parseDate(yesterday, "yyyy-MM-dd"), prefs.getLong("key_last_sign_in_time", 0));
        // Two days done up to yesterday put today at index 2 in status 2, and the total of 5 is
        // what the counter shows.
        assertEquals(2, dialog.signItems.get(2).getCheckStatus());
        assertEquals("5", text(dialog, R.id.tv_Number));

        // A reply dated today switches the dialog to the already-checked-in tip and the Got it
        // button.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(daysAgo(0));
        dialog.mServerCallBack.onResult(0, new Gson().fromJson(
                "{\"continue\":3,\"total_continue\":6,\"last_sign_date\":\"" + today + "\"}", SignStatusResponse.class));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_daily_sign_status).getVisibility());
        assertEquals("Got it", text(dialog, R.id.tv_go));

        // A reply with code -1 and no body leaves the counts from the previous reply in place.
        dialog.mServerCallBack.onResult(-1, null);
        assertSaved(3, 6);
    }
}
