/*
 * Lays out seven SignItemViews side by side, fills them from a list of SignItemBean, and remembers
 * which item is the current sign-in day. The loading and success animations are started on that
 * item. Call updateView before the animation methods. Until then mCurrentSignIndex is 0, so they
 * act on the first item.
 */
package com.uk.vpn.sign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SignScrollView extends LinearLayout {

    private int mCurrentSignIndex;

    public SignScrollView(Context context) {
        super(context);
        initView(context);
    }

    public SignScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SignScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {

        // The child count is fixed at seven, and updateView only accepts a list of that size.
        for (int i = 0; i < 7; i++) {
            SignItemView view = new SignItemView(context);
            // Width WRAP_CONTENT with weight 1 shares the leftover width equally among the seven
            // items.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(lp);
            addView(view);
        }
    }

    public void updateView(ArrayList<SignItemBean> list) {
        int childCount = getChildCount();
        // A null list or any size other than seven updates nothing and leaves the current index as
        // it was.
        if (childCount == 0 || list == null || list.size() != childCount) {
           return;
        }
        mCurrentSignIndex = -1;
        for (int i = 0; i < childCount; i++) {
            SignItemView itemView = (SignItemView) getChildAt(i);
            itemView.updateItemInfo(list.get(i).getCredit(), list.get(i).getDay(), list.get(i).getCheckStatus());
            // If several items are RUNNING or PAUSE, the last one wins. With none, the index stays
            // -1.
            if ((list.get(i).getCheckStatus() == SignAnimationConstants.STATE_RUNNING)
                    || list.get(i).getCheckStatus() == SignAnimationConstants.STATE_PAUSE) {
                mCurrentSignIndex = i;
            }
        }

    }


    public void startLoading() {
        // -1 means there is no current day, so nothing is animated.
        if(mCurrentSignIndex < this.getChildCount() && mCurrentSignIndex != -1){
            SignItemView view = (SignItemView) getChildAt(mCurrentSignIndex);
            view.startAnimationLoading();
        }
    }

    public void showSuccessView() {
        if(mCurrentSignIndex < this.getChildCount() && mCurrentSignIndex != -1){
            SignItemView view = (SignItemView) getChildAt(mCurrentSignIndex);
            view.showCheckViewWithAnimation(0);
        }
    }

    public void startShowSuccessView(int delay) {
        if(mCurrentSignIndex < this.getChildCount() && mCurrentSignIndex != -1){
            SignItemView view = (SignItemView) getChildAt(mCurrentSignIndex);
            view.showCheckViewWithAnimation(delay);
        }
    }
}
