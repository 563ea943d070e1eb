/*
 * Dialog base that keeps the FragmentActivity it was created with in a protected field for
 * subclasses.
 */
package com.uk.vpn.util;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public class CommonBaseSafeDialog extends Dialog {
    protected FragmentActivity mFragmentActivity;

    public CommonBaseSafeDialog(FragmentActivity context, int themeResId) {
        super(context, themeResId);
        mFragmentActivity = context;
    }
}
