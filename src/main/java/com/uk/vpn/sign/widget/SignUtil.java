/*
 * Builds the seven SignItemBean entries from the comma-separated string that getPushConfig
 * returns.
 */
package com.uk.vpn.sign.widget;

import android.text.TextUtils;

import java.util.ArrayList;

public class SignUtil {


    public static String getSignRecord() {
        return InfoDataManager.getInstance().getPushConfig();
    }

    /**
     * Returns null for a null or empty string. Otherwise fields 1 to 7 become the credits for days
     * 1 to 7, field 0 is skipped, and every item starts as STATE_END.
     */
    public static ArrayList<SignItemBean> buildSignItems() {
        String strSign = getSignRecord();
        if (TextUtils.isEmpty(strSign)) {
            return null;
        }

        String[] signArray = strSign.split(",");
        ArrayList<SignItemBean> list = null;
        for (int i = 0; i < 7; i++) {
              // Fewer than eight fields throws ArrayIndexOutOfBoundsException, and a field that is
              // not an integer throws NumberFormatException.
              SignItemBean bean = new SignItemBean(i+1, Integer.parseInt(signArray[i+1]), SignAnimationConstants.STATE_END);
            if (list == null)
                list = new ArrayList<>();
            list.add(bean);
        }
        return list;
    }


}
