/*
 * Robolectric checks of the sign widgets on a bare activity: the fireworks layout starting its
 * animator, the credit result view's animation finishing, and ViewUtils' dp conversion and
 * touch-area growth. fireworksStart has no assertion and only shows that two simulated seconds of
 * the animation run without throwing.
 */
package com.uk.vpn.sign.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignWidgetsTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void fireworksStart() {
        FireworksLayout fireworks = new FireworksLayout(activity);
        activity.setContentView(fireworks);
        fireworks.startFireworksAnimator();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void creditAnimationEndsOnceAtItsEnd() {
        SignCreditResultView view = new SignCreditResultView(activity);
        activity.setContentView(view);
        final int[] ends = {0};
        view.startRedEnvelopeAnimator(new AnimatorEndListener() {
            @Override
            public void onEnd() {
                ends[0]++;
            }
        });
        assertEquals(0, ends[0]);
        // Three simulated seconds lets the animation run to its end; exactly one call shows the
        // listener fires once, not on every frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ends[0]);
    }

    @Test
    public void dpBecomePixelsByDensity() {
        // Robolectric's default density is 1.0, so 10 dp stays 10 pixels.
        assertEquals(10, ViewUtils.toPixels(10, activity.getResources().getDisplayMetrics()));

        FrameLayout parent = new FrameLayout(activity);
        View view = new View(activity);
        view.setClickable(true);
        parent.addView(view, new FrameLayout.LayoutParams(10, 10));
        activity.setContentView(parent);
        ViewUtils.expandTouchAreaAll(10, view);
        // Idling runs the pending main-looper work so the parent's touch delegate is in place
        // before the events are sent.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // The view spans 0 to 10 in the parent; grown by 10 on every side it covers -10 to 20, so
        // (15, 15) falls inside and (100, 100) outside.
        assertTrue(parent.getTouchDelegate().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 15, 15, 0)));
        assertFalse(parent.getTouchDelegate().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0)));
    }
}
