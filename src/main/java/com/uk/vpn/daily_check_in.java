/*
 * Shows a daily check-in dialog that keeps a consecutive-day streak in shared preferences, marks
 * each day item as past, today or future, and adds the day's credit to a local reward database. On
 * start it posts a task that builds the items and reads the saved streak count, total and last
 * sign-in time. refreshSignState then uses those values to choose today's item and the button
 * state. Tapping check-in shows a loading view and schedules a timeout message; when it fires
 * while the dialog shows, signInCallBack advances or restarts the streak, saves it with the
 * current time and plays the rotate-then-flip credit animation. The get-points button shows an
 * interstitial ad if one has loaded, then credits creditPoints and dismisses.
 */
package com.uk.vpn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.uk.vpn.animation.Rotate3dAnimation;
import com.uk.vpn.sign.widget.AnimatorEndListener;
import com.uk.vpn.sign.widget.BaseResponse;
import com.uk.vpn.sign.widget.ServerCallBack;
import com.uk.vpn.sign.widget.SignAnimationConstants;
import com.uk.vpn.sign.widget.SignCreditResultView;
import com.uk.vpn.sign.widget.SignInResponse;
import com.uk.vpn.sign.widget.SignItemBean;
import com.uk.vpn.sign.widget.SignScrollView;
import com.uk.vpn.sign.widget.SignStatusResponse;
import com.uk.vpn.sign.widget.SignUtil;
import com.uk.vpn.util.CommonBaseSafeDialog;
import com.uk.vpn.util.DateJudgeUtil;

import java.util.ArrayList;
import java.util.List;

public class daily_check_in  extends CommonBaseSafeDialog implements DialogInterface, View.OnClickListener, Rotate3dAnimation.InterpolatedTimeListener  {
    /**
     * Message code for the ten-second timeout that onClick sends delayed and that signInCallBack
     * removes on entry.
     */
    private static final int MSG_LOAD_TIMEOUT = 1;
    public SignScrollView mSignScrollView;
    public SignCreditResultView mSignCreditResultView;
    /**
     * Built on each onStart by loadSignData; the position in this list is the day of the current
     * cycle.
     */
    public ArrayList<SignItemBean> signItems;
    /**
     * One-based position of the last signed day in the cycle, with 0 meaning none. signInCallBack
     * wraps it back to 0 once it reaches signItems.size(). SignInTotalCount keeps growing and is
     * the number shown in txtNumOfDays.
     */
    public int SignInCount;
    public int SignInTotalCount;
    /**
     * Credit of today's item, set by refreshSignState or signInCallBack and added to RewardDB by
     * the get-points button.
     */
    public int creditPoints;
    public TextView btnCheckIn;
    public TextView btnGetPoints;
    RewardDataBaseHelper RewardDB;
    private ViewFlipper mViewFlipper;
    private Animation flipInAnim;
    private Animation flipOutAnim;
    private boolean creditAnimating;
    private TextView txtNumOfDays;
    private TextView txtDailySignStatus;
    /**
     * Values stored under the tag_sign_btn_status tag of btnCheckIn; onClick reads this tag to
     * decide between closing and checking in.
     */
    private static final int STATUS_CHECK_IN = 1;
    private static final int STATUS_DONE = 2;

    /**
     * Stays null until a load succeeds and is set back to null by a failed load, so the get-points
     * handler falls back to crediting directly.
     */
    InterstitialAd interstitialAd;

    /**
     * initViews runs here, before onCreate, so btnGetPoints and the other view fields already
     * exist when onCreate attaches its listener.
     */
    public daily_check_in(FragmentActivity context, boolean cancelable, boolean isSign) {
        super(context, R.style.dialog_untran);
        setCancelable(cancelable);
        initViews(isSign);
    }

    /**
     * Bound to the main looper so the timeout work touches views on the UI thread; it acts only if
     * the dialog is still showing.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_TIMEOUT: {
                    if (isShowing()) {
                        // signInCallBack ignores both the -1 code and the null response and works
                        // out the new streak from the saved preferences.
                        signInCallBack.onResult(-1, null);
                    }
                }
            }
        }
    };

    // callback for get sign status
    public ServerCallBack mServerCallBack = new ServerCallBack() {
        // save sign status and update ui
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.realvpn.free.prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        @Override
        public void onResult(int code, BaseResponse response) {
             if (code == 0) {
               long lastSignDate = 0;
               if (response instanceof SignStatusResponse) {
                    SignStatusResponse signStatusResponse = (SignStatusResponse) response;
                    SignInCount = signStatusResponse.getContinueCount();
                    SignInTotalCount = signStatusResponse.getTotalContinue();
                    String lastSignDateStr = signStatusResponse.getLastSignDate();
                    // Stored under the same key that signInCallBack fills with
                    // System.currentTimeMillis(), so refreshSignState compares both kinds of value
                    // with isToday and isYesterday.
                    lastSignDate = DateJudgeUtil.parseDate(lastSignDateStr, "yyyy-MM-dd");
                    editor.putLong("key_last_sign_in_time", lastSignDate);
                }
                refreshSignState(lastSignDate);
                editor.putInt("key_last_sign_in_counts", SignInCount);
                editor.putInt("key_last_sign_in_total_counts", SignInTotalCount);
                editor.apply();
            } else {
                refreshSignState(0);
            }
        }
    };

    // callback for button sign in
    public ServerCallBack signInCallBack = new ServerCallBack() {
        // save sign status and update ui
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.realvpn.free.prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        @Override
        public void onResult(int code, BaseResponse response) {
            // Clears a pending timeout so it cannot start a second run of this callback.
            mHandler.removeMessages(MSG_LOAD_TIMEOUT);
                SignInResponse signInResponse = new SignInResponse();
                SignInCount = sharedPreferences.getInt("key_last_sign_in_counts", 0);
                SignInTotalCount = sharedPreferences.getInt("key_last_sign_in_total_counts", 0);
                // The streak continues only when a total exists and the last sign-in was
                // yesterday. For example, saved 3 and 10 with yesterday's time become 4 and 11.
                // Otherwise both counts restart from a fresh SignInResponse.
                if (SignInTotalCount == 0 || !DateJudgeUtil.isYesterday(sharedPreferences.getLong("key_last_sign_in_time", 0))) {
                    SignInCount = signInResponse.getContinueCount();
                    SignInTotalCount = signInResponse.getTotalContinue();
                } else {
                    SignInCount++;
                    SignInTotalCount++;
                }
                // With 7 items and SignInCount 4, item 3 gets STATE_PAUSE, items 0 to 2
                // STATE_START and items 4 to 6 STATE_END, and creditPoints becomes item 3's
                // credit. Counts outside 1 to size fall back to item 0.
                if (SignInCount > 0 && SignInCount < (signItems.size() + 1)) {
                    setItemStates(signItems, SignInCount-1, SignAnimationConstants.STATE_PAUSE);
                    creditPoints = signItems.get(SignInCount-1).getCredit();
                } else {
                    setItemStates(signItems, 0, SignAnimationConstants.STATE_PAUSE);
                    creditPoints = signItems.get(0).getCredit();
                }
                mSignCreditResultView.setCreditText(String.valueOf(creditPoints));
                mSignScrollView.updateView(signItems);
                mSignScrollView.showSuccessView();
                btnCheckIn.setText(R.string.credit_daily_check_in_successfully);
                btnCheckIn.setClickable(false);
                // A count that completes the cycle is saved as 0, so the next refreshSignState
                // starts again at item 0 while the total keeps its value.
                if (SignInCount >= signItems.size()) {
                    SignInCount = 0;
                }
                editor.putInt("key_last_sign_in_counts", SignInCount);
                editor.putInt("key_last_sign_in_total_counts", SignInTotalCount);
                // Saving the current time makes isToday true for later openings today, which puts
                // the button into STATUS_DONE.
                editor.putLong("key_last_sign_in_time", System.currentTimeMillis());
                editor.apply();
                startCreditAnimation();
        }
    };

    /**
     * Loading is asynchronous and the field is filled only in the callback. It is called on
     * create, after each shown ad and when no ad was ready, so the next tap may have one.
     */
    private void initInterstitialAd() {
            InterstitialAd.load(getContext(), getContext().getString(R.string.INTERSTITIAL_AD_UNIT_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    super.onAdLoaded(ad);
                    interstitialAd = ad;

                }
            });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        initInterstitialAd();
          // Created here rather than in initViews, so updatePoints works only after onCreate has
          // run.
          RewardDB=new RewardDataBaseHelper(getContext());

        btnGetPoints.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Both the dismissed and failed-to-show paths clear App.isinterloaded, preload
                // another ad, credit the points and close the dialog, the same result as the no-ad
                // branch.
                if (interstitialAd!= null) {
                    interstitialAd.show((Activity) view.getContext());
                    App.isinterloaded = true;

                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();

                            App.isinterloaded = false;
                            initInterstitialAd();
                            updatePoints(creditPoints);
                            dismiss();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            App.isinterloaded = false;
                            initInterstitialAd();
                            updatePoints(creditPoints);
                            dismiss();

                        }


                    });
                }else {
                    initInterstitialAd();
                    updatePoints(creditPoints);
                    dismiss();
                }
            }
        });

    }

    /**
     * Reads column 1 of the first row as text, parses it and writes back the sum; for example 120
     * stored plus 5 gives 125. A null or empty cursor counts as 0, and a non-numeric value makes
     * Integer.parseInt throw.
     */
    public void updatePoints(int points){
        Cursor res = RewardDB.getPoints();
        int credit=0;
        if(res != null && res.moveToFirst()){
            credit=Integer.parseInt(res.getString(1));
        }
        RewardDB.updatePoints(credit+points);
    }

    /**
     * The isSign flag only sets the first button status; updateButtonState overwrites the tag from
     * the last sign-in time once loadSignData runs.
     */
    private void initViews(boolean isSign) {
        View view = View.inflate(mFragmentActivity, R.layout.daily_dialog_layout, null);
        setContentView(view);
        mSignScrollView = view.findViewById(R.id.view_sign_scroll);
        txtNumOfDays = view.findViewById(R.id.tv_Number);
        mViewFlipper = view.findViewById(R.id.view_flipper);
        // Looked up on the dialog itself, which works because setContentView has already installed
        // the layout.
        btnCheckIn = findViewById(R.id.tv_go);
        btnGetPoints = findViewById(R.id.btn_credit_get);
        btnCheckIn.setOnClickListener(this);
        if (isSign) {
            btnCheckIn.setTag(R.id.tag_sign_btn_status, STATUS_CHECK_IN);
        } else {
            btnCheckIn.setTag(R.id.tag_sign_btn_status, STATUS_DONE);
        }
        mSignCreditResultView = findViewById(R.id.view_sign_credit);
        txtDailySignStatus = view.findViewById(R.id.tv_daily_sign_status);
        flipInAnim = AnimationUtils.loadAnimation(mFragmentActivity, R.anim.anim_from_down_in);
        flipOutAnim = AnimationUtils.loadAnimation(mFragmentActivity, R.anim.anim_from_up_out);
        // Both flip animations last 300 ms.
        flipInAnim.setDuration(300);
        flipOutAnim.setDuration(300);
    }


    // load sign items and the last saved sign-in state
    private void loadSignData() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.realvpn.free.prefs", Context.MODE_PRIVATE);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                signItems = SignUtil.buildSignItems();
                SignInCount = sharedPreferences.getInt("key_last_sign_in_counts", 0);
                SignInTotalCount = sharedPreferences.getInt("key_last_sign_in_total_counts", 0);
                long lastSignTime = sharedPreferences.getLong("key_last_sign_in_time", 0);
                refreshSignState(lastSignTime);
            }


        };
        handler.post(runnable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start rebuilds the items and reapplies the saved state, so reopening the dialog
        // reflects the latest check-in.
        loadSignData();
    }

    // set item states: STATE_START before today, todayStates for today, STATE_END after today
    public void setItemStates(List<SignItemBean> dataList, int todayIndex,
                              int todayStates) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        int dataSize = dataList.size();
        if (todayIndex >= dataSize) {
            todayIndex = 0;
        }

        for (int i = 0; i < dataList.size(); i++) {
            if (i < todayIndex) {
                dataList.get(i).setCheckStatus(SignAnimationConstants.STATE_START);
            } else if (i == todayIndex) {
                dataList.get(i).setCheckStatus(todayStates);
            } else if (i > todayIndex) {
                dataList.get(i).setCheckStatus(SignAnimationConstants.STATE_END);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each tap on tv_go records its time under key_last_sign_click_time before the status is
        // checked.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.realvpn.free.prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int viewId = v.getId();
        if (viewId == R.id.tv_go) {
            long clickTime = System.currentTimeMillis();
            editor.putLong("key_last_sign_click_time", clickTime);
            editor.apply();
            if (v.getTag(R.id.tag_sign_btn_status) == null) {
                dismiss();
            }
            int status = (int) v.getTag(R.id.tag_sign_btn_status);
            if (status == STATUS_DONE) {
                dismiss();
                return;
            } else if (status == STATUS_CHECK_IN) {
                btnCheckIn.setClickable(false);
                mSignScrollView.startLoading();
                // The timeout is 10 * 1000 ms, that is ten seconds, and the handler then runs
                // signInCallBack if the dialog is still showing.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_LOAD_TIMEOUT), 10 * 1000);
            }
        }
    }

    /**
     * A count of 0 or above the item count starts a running item 0 and returns early, skipping the
     * credit text and day count updates further down. Otherwise, a sign-in today pauses item
     * count-1; a sign-in yesterday in an unfinished cycle runs item count, so 3 of 7 runs item 3,
     * the fourth day; anything else restarts at item 0.
     */
    public void refreshSignState(long lastSignTime) {
        if (SignInCount == 0 || SignInCount > signItems.size()) {
            setItemStates(signItems, 0, SignAnimationConstants.STATE_RUNNING);
            updateButtonState(lastSignTime);
            return;
        }

        int todayIndex = 0;
        if (DateJudgeUtil.isToday(lastSignTime)) {//用户今天已签到
            todayIndex = SignInCount - 1;
            setItemStates(signItems, todayIndex, SignAnimationConstants.STATE_PAUSE);
        } else if (DateJudgeUtil.isYesterday(lastSignTime) && SignInCount!=signItems.size()) {
            todayIndex = SignInCount;
            setItemStates(signItems, todayIndex, SignAnimationConstants.STATE_RUNNING);
        } else {
            todayIndex = 0;
            setItemStates(signItems, todayIndex, SignAnimationConstants.STATE_RUNNING);
        }

        // The chosen item's credit becomes creditPoints, and txtNumOfDays shows the running total.
        updateButtonState(lastSignTime);
        if (signItems != null && signItems.size() >= todayIndex) {
            if (signItems.size() > 0) {
                creditPoints = signItems.get(todayIndex).getCredit();
                mSignCreditResultView.setCreditText(String.valueOf(creditPoints));
                mSignScrollView.updateView(signItems);
                mSignScrollView.startShowSuccessView(0);
                txtNumOfDays.setText(String.valueOf(SignInTotalCount));
            }
        }
    }

    /**
     * The tag set here decides what onClick does: after a sign-in today the button only closes the
     * dialog, otherwise it starts a check-in.
     */
    private void updateButtonState(long lastSignTime) {
        if (DateJudgeUtil.isToday(lastSignTime)) {
            txtDailySignStatus.setText(R.string.credit_daily_check_in_tips_already);
            txtDailySignStatus.setVisibility(View.VISIBLE);
            btnCheckIn.setText(R.string.common_btn_got_it);
            btnCheckIn.setTag(R.id.tag_sign_btn_status, STATUS_DONE);
            mSignScrollView.updateView(signItems);
            mSignScrollView.showSuccessView();
        } else {
            btnCheckIn.setText(R.string.credit_daily_check_in_btn_check_in);
            txtDailySignStatus.setVisibility(View.GONE);
            btnCheckIn.setTag(R.id.tag_sign_btn_status, STATUS_CHECK_IN);
            mSignScrollView.updateView(signItems);
        }
    }

    /**
     * Listeners are attached before showPrevious so the flip's start shows the credit view, and
     * its end starts the red envelope animator.
     */
    public void playFlipAnimation() {
        mViewFlipper.setInAnimation(flipInAnim);
        mViewFlipper.setOutAnimation(flipOutAnim);
        flipInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                mSignCreditResultView.showCreditView();
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                mSignCreditResultView.startRedEnvelopeAnimator(new AnimatorEndListener() {
                    @Override
                    public void onEnd() {
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {

                            }
                        };
                        handler.postDelayed(runnable, 700);
                    }
                });
            }
        });
        mViewFlipper.showPrevious();

    }

    /**
     * Pivots at the centre of txtNumOfDays and reports progress to onInterpolatedTime. fillAfter
     * keeps the end state, and when the rotation ends the view flips to the credit result.
     */
    public void startCreditAnimation() {
        creditAnimating = true;
        Rotate3dAnimation rotate = new Rotate3dAnimation(txtNumOfDays.getWidth() / 2.0f, txtNumOfDays.getHeight() / 2.0f, false);
        rotate.setInterpolatedTimeListener(this);
        rotate.setFillAfter(true);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playFlipAnimation();
            }
        });
        txtNumOfDays.startAnimation(rotate);
    }

    /**
     * The number fades out over the first half and back in over the second. For example, time 0.25
     * gives alpha 0.5 fading out and 0.75 gives alpha 0.5 fading in. The text is swapped to the
     * total that signInCallBack saved just after the midpoint, while it is nearly invisible.
     */
    @Override
    public void onInterpolatedTime(float interpolatedTime) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.realvpn.free.prefs", Context.MODE_PRIVATE);
        if (creditAnimating && interpolatedTime > 0.5) {
            // second half，show the saved total count once
            int SignInTotalCount = sharedPreferences.getInt("key_last_sign_in_total_counts", 0);
            txtNumOfDays.setText(String.valueOf(SignInTotalCount));
            creditAnimating = false;
        }
        // second half，fade in
        if (interpolatedTime > 0.5) {
            txtNumOfDays.setAlpha((interpolatedTime - 0.5f) * 2);
        } else {
            // first half，fade out
            txtNumOfDays.setAlpha(1.0f - interpolatedTime * 2);
        }
    }

    /**
     * The timeout handler checks isShowing() before calling signInCallBack, so after dismissal it
     * does not reach the cleared field.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        signInCallBack = null;
    }


}
