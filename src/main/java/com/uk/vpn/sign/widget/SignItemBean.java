/*
 * One day of the seven-day sign-in row: day number, credit amount and a status from
 * SignAnimationConstants. Gson names give the JSON mapping.
 */
package com.uk.vpn.sign.widget;

import com.google.gson.annotations.SerializedName;

public class SignItemBean {
    @SerializedName("day")
    private int day = 0;

    @SerializedName("credit")
    private int credit = 0;

    @SerializedName("checkStatus")
    private int checkStatus = 0;

    /**
     * SignUtil passes days 1 to 7, all with STATE_END. SignItemView shows day 7's credit in a
     * distinct colour.
     */
    public SignItemBean(int day, int credit, int status) {
        setDay(day);
        setCredit(credit);
        setCheckStatus(status);
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}
