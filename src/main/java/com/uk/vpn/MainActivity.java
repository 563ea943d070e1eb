/*
 * Activity whose only start-up work is to show a daily_check_in dialog built from itself and two
 * true flags.
 */
package com.uk.vpn;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new daily_check_in(this, true, true).show();
    }
}
