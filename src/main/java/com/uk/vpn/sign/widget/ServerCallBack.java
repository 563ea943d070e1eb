package com.uk.vpn.sign.widget;

public interface ServerCallBack<T extends BaseResponse> {
    void onResponse(int result, T body);
}
