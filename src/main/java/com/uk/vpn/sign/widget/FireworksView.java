/*
 * Draws one firework burst made of rays spread evenly around the view centre. Each ray is a
 * vertical line with a dot at each end, drawn between the y values offsetBottom and offsetTop.
 * onDraw draws nothing until startAnimation sets isAnimating. From then on, chained animators move
 * offsetTop and then offsetBottom toward the top edge so each ray shoots outward and shrinks away.
 * The view then grows and fades out. Width, height and the starting offsets come from
 * onSizeChanged, so the view must be laid out before the animation runs.
 */
package com.uk.vpn.sign.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.uk.vpn.R;

class FireworksView extends View {

    private static final int DEFAULT_RAY_COUNT = 6;
    private static final int DEFAULT_DURATION = 400;
    private static final String FIREWORK_COLOR = "#FFFF6F6F"; // 烟火的颜色

    /**
     * Values read from the direction attribute: 1 and 2 turn the whole burst before the rays are
     * drawn, and any other value draws it unrotated.
     */
    private static final int ROTATION_NONE = 0;
    private static final int ROTATION_LEFT = 1;
    private static final int ROTATION_RIGHT = 2;

    private Paint paint;

    private int viewWidth;
    public int viewHeight;
    private int rayCount = DEFAULT_RAY_COUNT; // 轴数
    /**
     * offsetTop is the y of a ray's head and offsetBottom the y of its tail, both measured in the
     * view before rotation.
     */
    public int offsetTop;
    public int offsetBottom;

    private int centerX;
    private int startY;
    private int endX;
    private int endY;

    /**
     * This start value is replaced in the constructor, where a missing direction attribute falls
     * back to no rotation.
     */
    private int rotationMode = ROTATION_LEFT;

    private int lineWidth = 6;
    private int animDuration = DEFAULT_DURATION;

    boolean isAnimating = false;

    public FireworksView(Context context) {
        this(context, null);
    }

    public FireworksView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FireworksView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.FireworksView);
        lineWidth = attr.getInt(R.styleable.FireworksView_paintlineWidth, 6);
        animDuration = attr.getInt(R.styleable.FireworksView_duration, DEFAULT_DURATION);
        rayCount = attr.getInt(R.styleable.FireworksView_lineCount, DEFAULT_RAY_COUNT);
        // The TypedArray is recycled right after the reads, so every value has to be copied into a
        // field first.
        rotationMode = attr.getInt(R.styleable.FireworksView_direction, ROTATION_NONE);
        attr.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor(FIREWORK_COLOR));
        paint.setAntiAlias(true);
        // 设置画笔宽度
        paint.setStrokeWidth(lineWidth);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        offsetTop = 0;
        // The tail starts at the vertical centre and the head at the top edge, so each ray runs
        // from the centre to the edge until the animators move them.
        offsetBottom = viewHeight >> 1;
    }

    public void startAfterDelay(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        }, delay);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The view stays blank until startAnimation runs, so the bursts that wait behind a delay
        // show nothing in the meantime.
        if (!isAnimating) {
            return;
        }
        super.onDraw(canvas);
        if (rotationMode == ROTATION_LEFT) {
            canvas.rotate(-150, viewWidth / 2, viewHeight / 2);
        } else if (rotationMode == ROTATION_RIGHT) {
            canvas.rotate(30, viewWidth / 2, viewHeight / 2);
        }
        canvas.save();
        // Each ray is turned 60 degrees from the one before it about the centre, so the default of
        // 6 rays fills a full circle; other counts overlap or leave a gap.
        for (int i = 0; i < rayCount; i++) {
            drawRay(canvas);
            canvas.rotate(60, viewWidth / 2, viewHeight / 2);
        }
        canvas.restore();
    }

    /**
     * The head dot is moved down by a quarter of the line width; e.g. a width of 6 gives a dot
     * radius of 3 and a shift of 1.
     */
    private void drawRay(Canvas canvas) {
        centerX = viewWidth >> 1;
        startY = offsetBottom;
        endX = viewWidth >> 1;
        endY = offsetTop;
        // 画线
        canvas.drawLine(centerX, startY, endX, endY, paint);

        // 画反方向的小尾巴
        canvas.drawCircle(centerX, startY, lineWidth >> 1, paint);
        // 画头
        canvas.drawCircle(endX, endY + (lineWidth >> 2), lineWidth >> 1, paint);
    }


    /**
     * Example with height 100: the head moves from 50 to 0 while the tail stays at 50. Once the
     * head is within 8 px of the top, the tail jumps to 35. The second animator then moves the
     * tail from 33 to 0 while the view scales up. The fade runs last, after the tail animator
     * ends.
     */
    public void startAnimation() {
        isAnimating = true;

        ValueAnimator animator1 = ValueAnimator.ofInt(viewHeight >> 1, 0);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetTop = (int) animation.getAnimatedValue();
                invalidate();

                // Moves the tail up near the end of the first phase so the line is already shorter
                // when the tail animator takes over.
                if (offsetTop <= 8f) {
                    offsetBottom = (viewHeight >> 1) - 15;
                }
            }
        });
        animator1.setDuration(animDuration);

        ValueAnimator animator2 = ValueAnimator.ofInt((viewHeight >> 1) - 17, 0);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetBottom = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator2.setDuration(animDuration);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.3f);
        scaleXAnimator.setDuration(400);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.3f);
        scaleYAnimator.setDuration(animDuration);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        alphaAnimator.setDuration(200);

        AnimatorSet animSet = new AnimatorSet();
        // The two scale animators play together with animator2, and all three wait for animator1
        // to end.
        animSet.play(animator2).after(animator1).with(scaleXAnimator).with(scaleYAnimator);
        // The fade leaves alpha at 0 and isAnimating stays true, so the view stays invisible after
        // the burst.
        animSet.play(alphaAnimator).after(animator2);
        animSet.start();
    }
}
