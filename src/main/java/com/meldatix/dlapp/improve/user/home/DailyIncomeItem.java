/*
 * Holds one daily earning task: its type code, title, button texts, completion flag and either a
 * text description or a reward amount. The constructors cover a described task with one button
 * text and rewarded tasks with separate pending and complete button texts, optionally already
 * complete. getDescribe picks what the list row shows, and the adapter reads isComplete on every
 * bind, so setComplete takes effect on the next redraw.
 */
package com.meldatix.dlapp.improve.user.home;

import android.support.annotation.NonNull;

import java.util.Locale;

public class DailyIncomeItem {
    private int type;
    private String title;
    private String describe;

    private String buttonText;
    private String completeButtonText;
    private boolean complete;

    private int rewardAmount;

    /**
     * For described tasks: the same text serves as both button texts, and rewardAmount 0 makes
     * getDescribe use describe.
     */
    public DailyIncomeItem(int type, @NonNull String title, @NonNull String describe, @NonNull String buttonText) {
        this.type = type;
        this.title = title;
        this.describe = describe;
        this.buttonText = buttonText;
        this.completeButtonText = buttonText;
        this.complete = false;
        this.rewardAmount = 0;
    }

    /**
     * For rewarded tasks: describe is empty because getDescribe shows the amount instead whenever
     * it is above zero.
     */
    public DailyIncomeItem(int type, @NonNull String title, int rewardAmount, @NonNull String buttonText,
                           @NonNull String completeButtonText) {
        this.type = type;
        this.title = title;
        this.describe = "";
        this.buttonText = buttonText;
        this.completeButtonText = completeButtonText;
        this.complete = false;
        this.rewardAmount = rewardAmount;
    }

    public DailyIncomeItem(int type, @NonNull String title, int rewardAmount, @NonNull String buttonText,
                           @NonNull String completeButtonText, boolean complete) {
        this.type = type;
        this.title = title;
        this.describe = "";
        this.buttonText = buttonText;
        this.completeButtonText = completeButtonText;
        this.complete = complete;
        this.rewardAmount = rewardAmount;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A reward of 5 gives "+5抵用"; with reward 0 and describe "x" it gives "+x", and with the empty
     * describe of the reward constructors just "+".
     */
    public String getDescribe() {
        return rewardAmount > 0 ?
                String.format(Locale.getDefault(), "+%d抵用", rewardAmount) :
                String.format(Locale.getDefault(), "+%s", describe);
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCompleteButtonText() {
        return completeButtonText;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
