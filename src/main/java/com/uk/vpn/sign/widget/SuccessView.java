/*
 * Draws a status mark that is either a spinning arc or an L-shaped pair of bars turned 45 degrees;
 * the shared state field picks which one. startArcAnimation and startCrossAnimation set state and
 * run ValueAnimators. Their listeners write the public length and angle fields and call
 * invalidate, and onDraw reads those fields to paint each frame. The arc restarts itself until
 * state changes or the view is detached. The bar animation runs once and then holds both bars at
 * full length.
 */
package com.uk.vpn.sign.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.uk.vpn.R;

class SuccessView extends View {
    /**
     * onDraw draws the arc only for this value; any other state, including the initial
     * STATE_CROSS, takes the bar branch.
     */
    private static final int STATE_ARC = 2;
    private static final int STATE_CROSS = 1;
    /**
     * 密度
     */
    private float density = -1.0F;
    /**
     * 圆角圆弧
     */
    private final float cornerRadius = dp(1.2F);
    /**
     * Angles are in degrees for Canvas.drawArc, measured clockwise from 3 o'clock, so -90 is the
     * top of the circle; the arc animation rewrites both on every frame.
     */
    public float arcStartAngle = -90.0F;
    public float arcSweep;
    /**
     * 画笔线宽， 绿色部分
     */
    private final float lineThickness = dp(3.0F);
    /**
     * strokePaint outlines the arc, while fillPaint fills the two rounded bars.
     */
    private Paint strokePaint;
    private Paint fillPaint;
    public int state = STATE_CROSS;
    /**
     * 交叉点偏差
     */
    private final float crossOffset = dp(10.0F);
    /**
     * 交叉大小
     */
    private final float crossSize = dp(16.0F);
    /**
     * Used by onMeasure whenever a dimension is not given EXACTLY.
     */
    private float defaultWidth;
    private float defaultHeight;
    /**
     * 即两笔画的长度
     */
    public float firstLineLength = 0F;
    /**
     * Both lengths are in dp and are converted with dp() inside onDraw.
     */
    public float secondLineLength = 0F;

    public SuccessView(Context context) {
        this(context, null);
    }

    public SuccessView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SuccessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
        state = STATE_CROSS;
    }

    private void init(AttributeSet attrs) {
        // The stroke width is read as a plain float and treated as dp below, so the default 2.5
        // becomes dp(2.5) pixels.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SuccessView);
        int strokeColor = ta.getColor(R.styleable.SuccessView_svStrokeColor, 0xffa5dc86);
        float strokeWidth = ta.getFloat(R.styleable.SuccessView_svStrokeWidth, 2.5f);
        ta.recycle();

        defaultWidth = dp(50f);
        defaultHeight = dp(50f);

        fillPaint = new Paint();
        fillPaint.setColor(strokeColor);
        // FILL_AND_STROKE with a 0.8 px stroke widens each filled bar by 0.4 px on every edge.
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(0.8f);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp(strokeWidth));
        strokePaint.setColor(strokeColor);
    }

    public void onDraw(Canvas canvas) {
        float left;
        float right;
        float top;
        float bottom;
        // Centres a square inside the clip bounds by trimming the longer side equally: bounds of
        // 100x60 give left = 0 + (50 - 30) = 20 and right = 100 - 20 = 80, a 60x60 square.
        Rect bounds = canvas.getClipBounds();
        if (bounds.width() > bounds.height()) {
            left = (bounds.left + (bounds.width() / 2 - bounds.height() / 2));
            right = (bounds.right - (bounds.width() / 2 - bounds.height() / 2));
            top = bounds.top;
            bottom = bounds.bottom;
        } else if (bounds.width() < bounds.height()) {
            top = (bounds.top + (bounds.height() / 2 - bounds.width() / 2));
            bottom = (bounds.bottom - (bounds.height() / 2 - bounds.width() / 2));
            left = bounds.left;
            right = bounds.right;
        } else {
            left = bounds.left;
            right = bounds.right;
            top = bounds.top;
            bottom = bounds.bottom;
        }
        // The 2dp inset on every side keeps a centred stroke of up to 4dp inside the square.
        RectF rectF = new RectF(left + dp(2.0F), top + dp(2.0F), right - dp(2.0F), bottom - dp(2.0F));
        if (state == STATE_ARC) {
            canvas.drawArc(rectF, this.arcStartAngle, this.arcSweep, false, strokePaint);
        } else {
            int x = getWidth();
            int y = getHeight();
            // Rotating 45 degrees about the view centre slants the axis-aligned bars drawn below;
            // x and y are then scaled down, so 100x100 px becomes x = 83 and y = 71.
            canvas.rotate(45.0F, x / 2, y / 2);
            x = (int) (x / 1.2D);
            y = (int) (y / 1.4D);
            RectF rect2;
            if (firstLineLength > 0.0F) {
                rect2 = new RectF();
                // crossOffset is dp(10) and the final firstLineLength is 10, so the full bar ends
                // exactly at the vertical bar's right edge: with density 2 and x = 83, it spans
                // 37.75 to 58.25 px, and the vertical bar spans 51.75 to 58.25.
                rect2.left = lineThickness + ((x - crossOffset) / 2.0F);
                rect2.right = rect2.left + dp(firstLineLength);
                rect2.top = (y + crossSize) / 2.0F;
                rect2.bottom = rect2.top + lineThickness;
                canvas.drawRoundRect(rect2, this.cornerRadius, this.cornerRadius, fillPaint);
            }

            if (secondLineLength > 0.0F) {
                rect2 = new RectF();
                // The bottom sits lineThickness - 1 px below the horizontal bar's top, 1 px above
                // its bottom, so the bars overlap at the joint; top moves up as secondLineLength
                // grows, so this bar rises from the corner.
                rect2.bottom = (y + crossSize) / 2.0F + lineThickness - 1.0F;
                rect2.left = (x + crossOffset) / 2.0F;
                rect2.right = rect2.left + lineThickness;
                rect2.top = rect2.bottom - dp(secondLineLength);
                canvas.drawRoundRect(rect2, this.cornerRadius, this.cornerRadius, fillPaint);
            }
        }

        super.onDraw(canvas);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        // EXACTLY uses the given size; AT_MOST and UNSPECIFIED both use 50dp plus padding. At
        // density 2 that is 100.5 px, truncated to 100 with no padding.
        if (wMode == MeasureSpec.EXACTLY) {
            width = wSize;
        } else {
            width = (int) (getPaddingLeft() + defaultWidth + getPaddingRight());
        }

        int height;
        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        } else {
            height = (int) (getPaddingTop() + defaultHeight + getPaddingBottom());
        }

        setMeasuredDimension(width, height);
    }

    /**
     * dp to px
     *
     * @param dpValue dp值
     * @return px
     */
    public float dp(float dpValue) {
        // The density is read once and cached, with -1 meaning not yet read. Field initialisers
        // such as cornerRadius call this during construction. They run in declaration order, so
        // density must stay declared above them to be -1 here rather than 0.
        if (this.density == -1.0F) {
            this.density = getResources().getDisplayMetrics().density;
        }

        // Adds 0.5 px but keeps the fraction: at density 2, dp(3) = 6.5.
        return dpValue * this.density + 0.5F;
    }

    public void startCrossAnimation(int delay) {
        this.state = STATE_CROSS;
        this.clearAnimation();
        // The keyframes are evenly spaced over 500 ms, so value reaches 20 at 250 ms and 30 at
        // about 333 ms. Bar one grows from 0 to 10 between those times, and bar two grows from 0
        // to 20 over the last 167 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 10.0F, 30.0F, 50.0F);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                // Values up to 20 change neither length; only the redraw happens.
                if (value > 20.0F && value <= 30.0F) {
                    // 即两笔画的长度
                    firstLineLength = value - 20.0F;
                } else if (value > 30.0F) {
                    secondLineLength = value - 30.0F;
                }

                invalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                // These are the largest lengths the update listener can produce, so the last frame
                // shows both bars complete even if the final update stopped short of 50.
                firstLineLength = 10.0F;
                secondLineLength = 20.0F;
                invalidate();
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.setDuration(500L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setStartDelay(delay);
        valueAnimator.start();
    }

    public void startArcAnimation(int delay) {
        this.clearAnimation();
        this.state = STATE_ARC;
        // There are nine keyframes over 1000 ms, giving eight 125 ms segments. The first six climb
        // by 60 to 360, and the last two add only 15 and 25, so the spin slows at the end of each
        // cycle.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 60.0F, 120.0F, 180.0F, 240.0F, 300.0F, 360.0F, 375.0F, 400.0F);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // With the value negated, 0 gives sweep 90 and start -60, and 400 gives sweep -310
                // and start -460. The arc turns counter-clockwise while its sweep passes through
                // zero and grows in the other direction.
                float value = -((Float) valueAnimator.getAnimatedValue());
                arcSweep = 90.0F + value;
                arcStartAngle = value - 60.0F;
                invalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                // Restarts with no delay while state is still arc and the view is attached.
                // Otherwise it leaves a quarter arc running counter-clockwise from the top.
                if (state == STATE_ARC && isAttachedToWindow()) {
                    startArcAnimation(0);
                } else {
                    arcSweep = -90.0F;
                    arcStartAngle = -90.0F;
                }

            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.setDuration(1000L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setStartDelay(delay);
        valueAnimator.start();
    }
}
