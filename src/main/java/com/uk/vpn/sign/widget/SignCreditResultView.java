/*
 * Plays a red-envelope reveal and then reports completion. startRedEnvelopeAnimator stores the end
 * listener and defers to the next layout pass. There the package scales up and its cover flips
 * open. When the flip passes edge-on, the children are restacked. The credit card and two gold
 * pieces then rise into place while the credit description bounces and the description fades in.
 * When that fade set ends, the listener's onEnd runs. The isOpenRedEnvelope flag makes the
 * mid-flip step run once. showCreditView jumps straight to the final visible state instead.
 */
package com.uk.vpn.sign.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uk.vpn.R;

public class SignCreditResultView extends RelativeLayout {
    /**
     * These view fields are bound by initView from the inflated layout and stay null if the
     * context was null. Every animation method dereferences them.
     */
    public View mRelativelayoutRedPackage;
    public View mRedEnvelopeCover;
    public View mRedEnvelopeBody1;
    public View mRedEnvelopeBody2;
    public View mCardCredit;
    public View mGoldLeft;
    public View mGoldRight;
    public View mCreditDesc;
    private TextView mCredit;
    public TextView mDescription;
    public TextView mBtnGetPoints;
    public FireworksLayout mFireWorksDialog;

    /**
     * Cleared on the first card frame at or above its rest Y. That frame comes on the way up,
     * before the overshoot.
     */
    public boolean isOpenCard = true;
    /**
     * One-shot guard so the restacking and follow-on animations start once per flip. This class
     * never sets it back to true, so a second flip on the same view skips them.
     */
    public boolean isOpenRedEnvelope = true;
    /**
     * Called from fadeInAnimator's end callback. Replaced on each startRedEnvelopeAnimator call.
     */
    public AnimatorEndListener mAnimatorEndListener;

    private Context mContext = null;
    private RelativeLayout mRootView = null;

    public SignCreditResultView(Context context) {
        super(context);
        init(context, null);
    }

    public SignCreditResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SignCreditResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * attrs is accepted but not read.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflates with this view as the attached parent, so findViewById on this finds the
        // layout's children.
        if (mContext != null) {
            mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.sign_credit_result_view, this);
            mRelativelayoutRedPackage = findViewById(R.id.rl_red_package);
            mRedEnvelopeCover = findViewById(R.id.red_envelope_cover);
            mRedEnvelopeBody1 = findViewById(R.id.red_envelope_body1);
            mRedEnvelopeBody2 = findViewById(R.id.red_envelope_body2);
            mCardCredit = findViewById(R.id.relativelayout_card_credit);
            mGoldLeft = findViewById(R.id.credits_gold_left);
            mGoldRight = findViewById(R.id.credits_gold_right);
            mCreditDesc = findViewById(R.id.credit_desp);
            mCredit = findViewById(R.id.credit);
            mDescription = findViewById(R.id.tv_description);
            mBtnGetPoints = findViewById(R.id.btn_credit_get);
        }
    }

    /**
     * Posted to mCardCredit so it runs after layout, when getWidth and getHeight are no longer 0.
     * It puts the cover at the same -160 degree angle openRedEnvelope starts from, so no frame
     * shows it closed flat before the flip.
     */
    private void startAllAnimator() {
        mCardCredit.post(new Runnable() {
            @Override
            public void run() {
                mRedEnvelopeCover.getParent().bringChildToFront(mRedEnvelopeCover);
                mRedEnvelopeCover.setPivotX(mRedEnvelopeCover.getWidth() / 2f);
                // The pivot at the bottom centre makes the cover hinge on its lower edge.
                mRedEnvelopeCover.setPivotY(mRedEnvelopeCover.getHeight());
                mRedEnvelopeCover.setRotationX(-160f);

                startScaleAnimator();
            }
        });
    }


    /**
     * Grows the whole package from 0 to 1 on both axes over 400 ms about its default centre pivot.
     * Only when that set ends does it mark the package visible and start the flip.
     */
    public void startScaleAnimator() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mRelativelayoutRedPackage, "scaleX", 0, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mRelativelayoutRedPackage, "scaleY", 0, 1);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRelativelayoutRedPackage.setVisibility(View.VISIBLE);
                openRedEnvelope();
            }
        });

        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.setDuration(400);
        set.start();
    }


    /**
     * Rotates the cover about its bottom edge from -160 to 0 degrees over 1000 ms. The pivot is
     * set again here because this method is public and can be called without startAllAnimator.
     */
    public void openRedEnvelope() {
        final ViewParent parent = mRedEnvelopeCover.getParent();

        mRedEnvelopeCover.setPivotX(mRedEnvelopeCover.getWidth() / 2f);
        mRedEnvelopeCover.setPivotY(mRedEnvelopeCover.getHeight());

        ObjectAnimator animator = ObjectAnimator.ofFloat(mRedEnvelopeCover, "rotationX", -160f, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Fires on the first frame at or past -90, when the cover is edge-on and the
                // hidden restacking can't be seen. The flag stops later frames repeating it.
                if (value >= -90 && isOpenRedEnvelope) {
                    isOpenRedEnvelope = false;
                    // Order matters: each call moves that child to the top. The final stack is
                    // body2 lowest, then the card, left gold and right gold, with body1 on top
                    // covering their lower parts.
                    parent.bringChildToFront(mRedEnvelopeBody2);
                    parent.bringChildToFront(mCardCredit);
                    parent.bringChildToFront(mGoldLeft);
                    parent.bringChildToFront(mGoldRight);
                    parent.bringChildToFront(mRedEnvelopeBody1);
                    // Posted so the card, gold and description positions are read after the
                    // relayout that the restacking requests.
                    mCardCredit.post(new Runnable() {
                        @Override
                        public void run() {
                            startCardTranslationRotate(mCardCredit);
                            mCardCredit.setVisibility(VISIBLE);
                            startCreditDescAni();
                            fadeInAnimator();
                        }
                    });
                }
            }
        });

        animator.setDuration(1000);
        animator.start();
    }


    /**
     * Moves the card along three keyframes built from its current position, so it must be called
     * with the card at rest. Example: Y 100 and measured height 80 give 140, then 80, then 100.
     * That means it starts half a height low, overshoots a quarter height up, and settles back.
     */
    public void startCardTranslationRotate(final View view) {
        final Point start = new Point(view.getX(), view.getY() + (view.getMeasuredHeight() / 2));
        Point mid = new Point(view.getX(), view.getY() - (view.getMeasuredHeight() / 4));
        final Point end = new Point(view.getX(), view.getY());

        // 属性动画处理
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(), start, mid, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                view.setX(point.coordX);
                view.setY(point.coordY);
                if (point.coordY <= end.coordY) {
                    if (isOpenCard) {
                        isOpenCard = false;
                    }
                }

            }
        });
        animator.setDuration(500);

        // Measured heights are ints, so these divisions truncate. For a height of 50, the left
        // gold starts 16 px below rest and overshoots 33 px above it.
        final Point startGoldLeft = new Point(mGoldLeft.getX(), mGoldLeft.getY() + (mGoldLeft.getMeasuredHeight() / 3));
        Point midGoldLeft = new Point(mGoldLeft.getX(), mGoldLeft.getY() - mGoldLeft.getMeasuredHeight() * 2 / 3);
        final Point endGoldLeft = new Point(mGoldLeft.getX(), mGoldLeft.getY());

        // 属性动画处理
        ValueAnimator animatorGoldLeft = ValueAnimator.ofObject(new PointEvaluator(), startGoldLeft, midGoldLeft, endGoldLeft);
        animatorGoldLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                mGoldLeft.setX(point.coordX);
                mGoldLeft.setY(point.coordY);
            }
        });
        animatorGoldLeft.setDuration(500);


        // The right gold starts two thirds of its height below rest and overshoots by the same
        // amount above it.
        final Point startGoldRight = new Point(mGoldRight.getX(), mGoldRight.getY() + (mGoldRight.getMeasuredHeight() * 2 / 3));
        Point midGoldRight = new Point(mGoldRight.getX(), mGoldRight.getY() - (mGoldRight.getMeasuredHeight() * 2 / 3));
        final Point endGoldRight = new Point(mGoldRight.getX(), mGoldRight.getY());

        // 属性动画处理
        ValueAnimator animatorGoldRight = ValueAnimator.ofObject(new PointEvaluator(), startGoldRight, midGoldRight, endGoldRight);
        animatorGoldRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                mGoldRight.setX(point.coordX);
                mGoldRight.setY(point.coordY);
            }
        });
        animatorGoldRight.setDuration(500);

        // Tilts the card from -20 degrees to upright during the first 200 ms of its rise.
        ObjectAnimator animatorRotate = ObjectAnimator.ofFloat(view, "rotation", -20, 0);
        animatorRotate.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        // The card path, its tilt and the left gold start together. play(...).after(100) starts
        // the right gold 100 ms after the set starts.
        animatorSet.play(animator).with(animatorRotate).with(animatorGoldLeft);
        animatorSet.play(animatorGoldRight).after(100);
        animatorSet.start();
    }

    /**
     * Drops the credit description 40 px, in pixels not dp, and brings it back to where it
     * started, over 1000 ms.
     */
    public void startCreditDescAni() {
        final Point startCreditDesc = new Point(mCreditDesc.getX(), mCreditDesc.getY());
        Point mid = new Point(mCreditDesc.getX(), mCreditDesc.getY() + 40);

        // 属性动画处理
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(), startCreditDesc, mid, startCreditDesc);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                mCreditDesc.setX(point.coordX);
                mCreditDesc.setY(point.coordY);
            }
        });
        animator.setDuration(1000);
        animator.start();
    }


    /**
     * Fades the description in over 500 ms. The position animator runs between two copies of the
     * current position, so the view holds still while it fades.
     */
    public void fadeInAnimator() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mDescription, "alpha", 0f, 1f);
        alpha.setDuration(500);

        Point mid = new Point(mDescription.getX(), mDescription.getY());
        final Point end = new Point(mDescription.getX(), mDescription.getY());

        // 属性动画处理
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(), mid, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                mDescription.setX(point.coordX);
                mDescription.setY(point.coordY);
            }
        });
        animator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator).with(alpha);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onEnd is skipped when no listener is set. Android also calls onAnimationEnd
                // after a cancel, so a cancelled set still reports the end.
                if (mAnimatorEndListener != null) {
                    mAnimatorEndListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    /**
     * Entry point for the full sequence. The listener must be set before the chain reaches
     * fadeInAnimator.
     */
    public void startRedEnvelopeAnimator(AnimatorEndListener listener) {
        this.mAnimatorEndListener = listener;
        startAllAnimator();
    }


    /**
     * Throws if initView never ran, because mCredit is then null.
     */
    public void setCreditText(String creditText) {
        mCredit.setText(creditText);
    }


    /**
     * Shows the end state without animating. clearAnimation stops only view animations started
     * with startAnimation. Property animators started above keep running.
     */
    public void showCreditView() {
        mRelativelayoutRedPackage.clearAnimation();
        mCardCredit.clearAnimation();
        mRelativelayoutRedPackage.setVisibility(View.VISIBLE);
        mCardCredit.setVisibility(VISIBLE);
        mDescription.setAlpha(1f);
    }


}
