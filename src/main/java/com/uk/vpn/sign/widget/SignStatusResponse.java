/*
 * Sign-in status model. Gson fills the continue and total_continue counters, which default to 0,
 * and keeps last_sign_date as a raw string that stays null when absent.
 */
package com.uk.vpn.sign.widget;

import com.google.gson.annotations.SerializedName;

public class SignStatusResponse extends BaseResponse {
    @SerializedName("continue")
    private int continueCount = 0;

    @SerializedName("total_continue")
    private int totalContinue = 0;

    /**
     * Kept as the raw JSON string, with no parsing in this class.
     */
    @SerializedName("last_sign_date")
    private String lastSignDate = null;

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

    public String getLastSignDate() {
        return lastSignDate;
    }

    public void setLastSignDate(String lastSignDate) {
        this.lastSignDate = lastSignDate;
    }
}
