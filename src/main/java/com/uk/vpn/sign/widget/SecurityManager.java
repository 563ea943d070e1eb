/*
 * Keeps one lazily created shared instance that holds the application context. Both normalize
 * methods return their argument unchanged, null included.
 */
package com.uk.vpn.sign.widget;

import android.content.Context;

public class SecurityManager {
    private static final String TAG = "Security";

    /**
     * Synchronized, so concurrent first calls create only one instance. Later calls ignore the
     * context argument.
     */
    public static synchronized SecurityManager getInstance(Context context) {
        if (instance == null) {
            instance = new SecurityManager(context);
        }

        return instance;
    }

    public String normalizeInput(String input) {
        if (input == null) {
            return null;
        }
        return input;
    }

    public String normalizeOutput(String output) {
        if (output == null) {
            return null;
        }
        return output;
    }

    private SecurityManager(Context context) {
        mContext = context.getApplicationContext();
    }

    private Context mContext = null;
    private static SecurityManager instance = null;
}
