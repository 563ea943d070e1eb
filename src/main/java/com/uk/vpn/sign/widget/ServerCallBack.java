/*
 * Callback that receives an int result and a response of a BaseResponse subtype.
 */
package com.uk.vpn.sign.widget;

public interface ServerCallBack<T extends BaseResponse> {
    void onResult(int result, T body);
}
