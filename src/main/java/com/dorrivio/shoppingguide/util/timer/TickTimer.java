package com.dorrivio.shoppingguide.util.timer;

import android.os.CountDownTimer;

/**
 * 倒计时: counts millisInFuture down, telling onTick(remaining millis) every countDownInterval and onFinish
 * at the end; start() starts it, cancel() stops it.
 */
public abstract class TickTimer extends CountDownTimer {

    public TickTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
