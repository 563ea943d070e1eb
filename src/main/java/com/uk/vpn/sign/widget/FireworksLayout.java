/*
 * Frame that inflates a layout holding five FireworksView children and keeps a reference to each
 * one. startFireworksAnimator starts all five bursts on a stagger, so one call plays the full
 * display. The layout must contain all five ids, or the matching field is null and the start call
 * fails.
 */
package com.uk.vpn.sign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uk.vpn.R;

class FireworksLayout extends FrameLayout {
    private FireworksView mLeftTop;
    private FireworksView mMidTop;
    private FireworksView mRightTop;
    private FireworksView mLeftDown;
    private FireworksView mRightDown;

    public FireworksLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FireworksLayout(@NonNull Context context) {
        this(context, null);
    }

    public FireworksLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_firework_pick_layout, this);
        mLeftTop = findViewById(R.id.widget_firework_left_top);
        mMidTop = findViewById(R.id.widget_firework_mid_top);
        mRightTop = findViewById(R.id.widget_firework_right_top);
        mLeftDown = findViewById(R.id.widget_firework_left_down);
        mRightDown = findViewById(R.id.widget_firework_right_down);
    }

    /**
     * The three bursts with a delay of zero still start through a posted message, not at once. The
     * middle-top burst starts 600 ms later and the left-top burst 800 ms later, so those two trail
     * the first three.
     */
    public void startFireworksAnimator() {
        mRightDown.startAfterDelay(0);
        mLeftDown.startAfterDelay(0);
        mRightTop.startAfterDelay(0);
        mMidTop.startAfterDelay(600);
        mLeftTop.startAfterDelay(800);
    }
}
