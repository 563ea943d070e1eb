/*
 * Response model. Gson maps the continue and total_continue JSON fields to two counters, and each
 * keeps its default of 1 when the field is absent.
 */
package com.uk.vpn.sign.widget;

import com.google.gson.annotations.SerializedName;

public class SignInResponse extends BaseResponse {

    /**
     * continue is a Java keyword, so the field needs a different Java name mapped by
     * SerializedName.
     */
    @SerializedName("continue")
    private int continueCount = 1;

    @SerializedName("total_continue")
    private int totalContinue = 1;

    public int getContinueCount() {
        return continueCount;
    }

    public void setContinueCount(int continueCount) {
        this.continueCount = continueCount;
    }

    public int getTotalContinue() {
        return totalContinue;
    }

    public void setTotalContinue(int totalContinue) {
        this.totalContinue = totalContinue;
    }

}
