/*
 * One vertical column for a day in the sign-in row. It stacks a credit count, a 40dp
 * CircleTextView showing the day and its status, and a 30dp SuccessView, all centred horizontally.
 * SignScrollView creates seven of these, fills each through updateItemInfo, and starts the loading
 * arc or check animation on the current day's item.
 */
package com.uk.vpn.sign.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class SignItemView  extends LinearLayout {

    private TextView mCreditTextView;
    private CircleTextView mDailyNumView;
    private SuccessView mSuccessView;

    private float mDensity;
    private boolean isSignChecking;


    public SignItemView(Context context) {
        super(context);
        initView(context);
    }

    public SignItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SignItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mDensity = dm.density;
        mCreditTextView = new TextView(context);
        // setTextSize takes sp, so scaling by density enlarges it further. On a density 3 screen
        // this is 15 sp.
        mCreditTextView.setTextSize(5 * mDensity);
        // Only the starting colour: updateItemInfo sets the colour again on every update.
        mCreditTextView.setTextColor(Color.parseColor("#ff949494"));
        mCreditTextView.setGravity(Gravity.CENTER);
        addView(mCreditTextView);

        mDailyNumView = new CircleTextView(context);

        /** 40dp */
        LayoutParams lp = new LayoutParams(ViewUtils.dp2px(context, 40), ViewUtils.dp2px(context, 40));
        mDailyNumView.setLayoutParams(lp);
        addView(mDailyNumView);

        mSuccessView = new SuccessView(context);

        LayoutParams lp1 = new LayoutParams(ViewUtils.dp2px(context, 30), ViewUtils.dp2px(context, 30));
        mSuccessView.setLayoutParams(lp1);
        addView(mSuccessView);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void updateItemInfo(int creditNum, int dailyNum, int status) {
        mCreditTextView.setText(String.valueOf(creditNum));
        // Day 7 gets the yellow highlight and every other day the grey.
        if (dailyNum == 7){
            mCreditTextView.setTextColor(Color.parseColor("#f5c128"));
        } else {
            mCreditTextView.setTextColor(Color.parseColor("#949494"));
        }
        // CircleTextView receives the raw status and the day number and draws from them.
        mDailyNumView.updateStatusView(status, dailyNum);
        if (status == SignAnimationConstants.STATE_RUNNING
                || status == SignAnimationConstants.STATE_PAUSE) {
            mSuccessView.setVisibility(View.VISIBLE);
        } else {
            mSuccessView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The delay is passed straight through to SuccessView's cross animation.
     */
    public void showCheckViewWithAnimation(int delay) {
        mSuccessView.startCrossAnimation(delay);
    }

    /**
     * Starts SuccessView's arc with no delay.
     */
    public void startAnimationLoading() {
        mSuccessView.startArcAnimation(0);
    }
}
