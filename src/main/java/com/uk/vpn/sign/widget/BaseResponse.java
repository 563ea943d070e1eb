/*
 * Data holder for a JSON reply, mapped by Gson through the "message" and "error" keys, with
 * getters and setters for both.
 */
package com.uk.vpn.sign.widget;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("message")
    private String message = null;

    /**
     * Stays -1 when the reply has no "error" key, so -1 marks a missing code.
     */
    @SerializedName("error")
    private int errorCode = -1;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
