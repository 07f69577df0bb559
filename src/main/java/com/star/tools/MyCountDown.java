/*
 * Counts elapsed time upward in one shared instance and reports it once per second. init stores
 * the callback and activity, and start resets the counters and begins a timer. On every tick the
 * elapsed time is formatted and passed, with the total seconds, to the callback; stop cancels the
 * timer.
 */
package com.star.tools;

import android.app.Activity;
import android.os.CountDownTimer;

public class MyCountDown {

    private Callback callback;
    CountDownTimer countDownTimer;
    Activity mActivity;
    int hours = 0, minutes = 0, seconds = 0, totalSecond = 0;

    private static MyCountDown instance;

    private MyCountDown() {
    }

    /**
     * Creates the single instance on first use, checking again inside the class lock before
     * constructing it.
     */
    public static MyCountDown get() {
        if (instance == null) {
            synchronized (MyCountDown.class) {
                if (instance == null) {
                    instance = new MyCountDown();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before start, because every tick calls callback.
     */
    public void init(Callback callback, Activity mActivity) {
        this.callback = callback;
        this.mActivity = mActivity;
    }

    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void start() {
        // A timer still running from an earlier start is cancelled, so only one ever ticks.
        stop();
        hours = 0;
        minutes = 0;
        seconds = 0;
        totalSecond = 0;
        // counts elapsed time upward, one tick per second
        countDownTimer = new CountDownTimer(60000000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer's 60,000,000 ms span allows 60,000 ticks. Seconds roll over into
                // minutes at 60, and minutes into hours at 60.
                totalSecond = totalSecond + 1;
                seconds++;
                if (seconds >= 60) {
                    minutes = minutes + 1;
                    seconds = 0;
                    if (minutes >= 60) {
                        hours = hours + 1;
                        minutes = 0;
                    }
                }
                String shours = "" + hours;
                String sminutes = "" + minutes;
                String sseconds = "" + seconds;
                if (shours.length() == 1) {
                    shours = "0" + shours;
                }
                if (sminutes.length() == 1) {
                    sminutes = "0" + sminutes;
                }
                if (sseconds.length() == 1) {
                    sseconds = "0" + sseconds;
                }
                // Hours are shown only when nonzero: after 65 ticks the text is "01:05", and after
                // 3725 ticks it is "01:02:05". totalSecond is sent as the plain count, for example
                // "3725".
                String sTime = sminutes + ":" + sseconds;
                if (!shours.equals("0") && !shours.equals("00")) {
                    sTime = shours + ":" + sminutes + ":" + sseconds;
                }
                callback.onTick(sTime, "" + totalSecond);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    public interface Callback {
        void onTick(String timer, String totalSecond);
    }
}
