/*
 * Callback contract with one no-argument method, run when an animation finishes.
 */
package com.uk.vpn.sign.widget;

public interface AnimatorEndListener {

    void onEnd();
}
