/*
 * Application subclass holding one process-wide static flag, isinterloaded.
 */
package com.uk.vpn;

import android.app.Application;

public class App extends Application {
    public static boolean isinterloaded = false;
}
