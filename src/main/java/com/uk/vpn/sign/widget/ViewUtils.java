/*
 * Static view helpers: screen size lookup, dp/sp/px conversion, visibility toggles that skip
 * redundant setVisibility calls, touch-area growth through the parent's TouchDelegate, and numeric
 * clamp and linear range mapping. Each method stands alone and keeps no state, and the private
 * constructor blocks instantiation.
 */
package com.uk.vpn.sign.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;

@SuppressWarnings("WeakerAccess, unused")
public class ViewUtils {

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getSize writes the display size in pixels into the Point; only x is returned.
        wm.getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * 获取屏幕的宽高
     *
     * @param context 上下文
     * @return {w,h}
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int[] size = new int[2];
        Point sizePoint = new Point();
        wm.getDefaultDisplay().getSize(sizePoint);
        size[0] = sizePoint.x;
        size[1] = sizePoint.y;
        return size;
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dpVal   dp值
     * @return pxVal
     */
    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转dp
     *
     * @param context 上下文
     * @param pxVal   px值
     * @return dpVal
     */
    public static int px2dp(Context context, float pxVal) {
        return (int) (pxVal / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转sp
     *
     * @param context 上下文
     * @param pxVal   px值
     * @return sp
     */
    public static int px2sp(Context context, float pxVal) {
        // scaledDensity includes the user's font scale, so sp conversions change with that system
        // setting.
        return (int) (pxVal / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * sp转px
     *
     * @param context 上下文
     * @param spVal   sp值
     * @return px
     */
    public static int sp2px(Context context, float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 设置隐藏
     */
    public static <V extends View> V setViewGone(V v, boolean gone) {
        // A null view is returned untouched. setVisibility runs only on a real change, and false
        // always makes the view VISIBLE, even if it was INVISIBLE.
        if (null != v) {
            if (gone) {
                if (View.GONE != v.getVisibility()) {
                    v.setVisibility(View.GONE);
                }
            } else {
                if (View.VISIBLE != v.getVisibility()) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
        return v;
    }

    /**
     * 设置不可见
     */
    public static <V extends View> V setViewInvisible(V v, boolean invisible) {
        // INVISIBLE keeps the view's layout space, unlike GONE; false shows the view even if it
        // was GONE.
        if (null != v) {
            if (invisible) {
                if (View.INVISIBLE != v.getVisibility()) {
                    v.setVisibility(View.INVISIBLE);
                }
            } else {
                if (View.VISIBLE != v.getVisibility()) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
        return v;
    }

    /**
     * 四边同样扩大view的触摸范围
     *
     * @param dpSize 扩展量
     * @param v      视图
     */
    public static void expandTouchAreaAll(int dpSize, View v) {
        expandTouchArea(dpSize, dpSize, dpSize, dpSize, v);
    }

    /**
     * 扩大view的触摸范围
     *
     * @param top    上方扩展量
     * @param left   左侧扩展量
     * @param bottom 下方扩展量
     * @param right  右侧扩展量
     * @param view   视图
     */
    public static void expandTouchArea(final int top, final int left, final int bottom, final int right,
                                       final View view) {
        // Without a parent there is nowhere to install the delegate, so the call does nothing.
        final View parent = (View) view.getParent();
        if (parent == null || view.getContext() == null) {
            return;
        }
        // Posting defers the hit-rect read until the runnable runs on the UI thread, rather than
        // reading it during this call.
        parent.post(new Runnable() {
            @Override
            public void run() {
                float density = view.getContext().getResources().getDisplayMetrics().density;
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                // The four amounts are dp and are truncated to pixels by scaleToPixels before each
                // edge moves outwards.
                bounds.top -= scaleToPixels(top, density);
                bounds.left -= scaleToPixels(left, density);
                bounds.bottom += scaleToPixels(bottom, density);
                bounds.right += scaleToPixels(right, density);
                // A parent holds a single TouchDelegate, so a later call for another child of the
                // same parent replaces this one.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }


    public static int toPixels(int dps, DisplayMetrics displayMetrics) {
        return ViewUtils.scaleToPixels(dps, displayMetrics.density);
    }

    public static int scaleToPixels(int dps, final float density) {
        // Truncates instead of rounding: 3dp at density 2.625 is 7.875, which becomes 7, while
        // dp2px gives 8.
        return (int) (dps * density);
    }

    public static double clamp(double value, double min, double max) {
        // If min exceeds max, the result is max.
        return Math.min(Math.max(value, min), max);
    }

    public static double mapRange(double x, double x1, double y1, double x2, double y2) {
        // Maps x linearly from the range x1..y1 onto x2..y2 without clamping: x = 5 in 0..10
        // mapped to 100..200 gives 150. When x1 equals y1, the division gives infinity or NaN.
        return x2 + (x - x1) / (y1 - x1) * (y2 - x2);
    }

    private ViewUtils() {
    }
}
