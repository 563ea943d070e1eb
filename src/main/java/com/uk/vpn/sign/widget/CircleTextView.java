/*
 * Round text label that paints a filled circle and a stroked ring behind its text, then lets the
 * text view draw the text on top. updateStatusView is the only way to change the look: it picks
 * the text, fill and ring colours from a status value and a count, shows the count as the text,
 * and triggers a redraw that onDraw reads those fields in.
 */
package com.uk.vpn.sign.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.uk.vpn.R;

class CircleTextView extends AppCompatTextView {

    private static final int GRAY_COLOR = Color.parseColor("#002c68");
    private static final int YELLOW_COLOR = Color.parseColor("#ffc334");
    private static final int GREEN_COLOR = Color.parseColor("#1DE9B6");

    private Context context;
    /**
     * Zero means not set yet, and onDraw then falls back to white for the fill and green for the
     * ring.
     */
    private int mBackgroundColor;
    private int mCircleColor;
    private Paint paint;

    public CircleTextView(Context context) {
        super(context);
        initView(context);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.colorThemeDarkBlue));
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int parentWidth = getWidth();

        // The circle is centred at (r, r) and sized from the width alone, so a view taller or
        // wider than square still gets a circle fitted to its width; e.g. width 100 px with 2 dp =
        // 4 px gives r 50 and cr 46.
        final int r = parentWidth / 2;
        final int lineWidth = ViewUtils.dp2px(context, 2.0F);
        // The radius is reduced by the full stroke width so that the ring, which is centred on the
        // radius, stays inside the view bounds.
        final int cr = r - lineWidth;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //Fill background
        paint.setColor(mBackgroundColor == 0 ? Color.WHITE : mBackgroundColor);
        // The fill and the ring use the same radius, and the ring is painted second so its stroke
        // covers the fill's edge.
        canvas.drawCircle(r, r, cr, paint);
        //Draw the border
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(mCircleColor == 0 ? GREEN_COLOR : mCircleColor);
        canvas.drawCircle(r, r, cr, paint);

        // Called last so the text is drawn over both circles.
        super.onDraw(canvas);
    }

    /**
     * A status value that matches no case leaves the earlier colours in place and only changes the
     * text and the ring check below.
     */
    public void updateStatusView(int status, int times) {
        switch (status) {
            case SignAnimationConstants.STATE_START:
                setTextColor(getResources().getColor(R.color.colorThemeDarkBlue));
                mBackgroundColor = GREEN_COLOR;
                mCircleColor = GREEN_COLOR;
                break;
            case SignAnimationConstants.STATE_RUNNING:
                setTextColor(Color.BLACK);
                mBackgroundColor = Color.WHITE;
                mCircleColor = GREEN_COLOR;
                break;
            case SignAnimationConstants.STATE_PAUSE:
                setTextColor(Color.WHITE);
                mBackgroundColor = GREEN_COLOR;
                mCircleColor = GREEN_COLOR;
                break;
            case SignAnimationConstants.STATE_END:
                setTextColor(Color.WHITE);
                mBackgroundColor = GRAY_COLOR;
                mCircleColor = GREEN_COLOR;
                break;
        }

        //the seventh time gets a yellow border
        if (times == 7) {
            mCircleColor = YELLOW_COLOR;
        }

        //set text
        setText(times + "");
        //refresh view
        invalidate();
    }
}
