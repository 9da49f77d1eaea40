/*
 * A CountDownTimer reports each tick's remaining whole seconds and the final finish to an optional
 * IsendProgress listener. The listener constructor reads remainTime and countDownInterval when it
 * runs, which gives 60 s in 1 s steps unless those statics were changed beforehand.
 */
package com.meldatix.dlapp.util;

import android.os.CountDownTimer;

public class TimerUtil extends CountDownTimer{
    public  static  long remainTime=60000;
    public  static  long countDownInterval=1000;

    private IsendProgress isendProgress;

    public TimerUtil(IsendProgress isendProgress) {
        super(remainTime, countDownInterval);
        this.isendProgress=isendProgress;
    }

    /**
     * No listener is set here, so ticks and finish do nothing.
     */
    public TimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public interface  IsendProgress{
        void  sentProigress(String progress);
        void   onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (isendProgress!=null){
            // Integer division drops the fraction, e.g. 59400 ms is sent as "59".
            isendProgress.sentProigress("" + millisUntilFinished / 1000);
        }
    }

    @Override
    public void onFinish() {
        if (isendProgress!=null){
            isendProgress.onFinish();
        }
    }
}
