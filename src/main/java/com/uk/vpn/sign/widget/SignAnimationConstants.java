/*
 * Status codes for sign-in items. RUNNING and PAUSE mark the current day.
 */
package com.uk.vpn.sign.widget;

public class SignAnimationConstants {
    public final static int STATE_START = 1;
    public final static int STATE_RUNNING = 2;
    public final static int STATE_PAUSE = 3;
    public final static int STATE_END = 4;

}
