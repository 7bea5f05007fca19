package com.dorrivio.shoppingguide.util.timer;

/**
 * 倒计时任务: a TickTimer by the name the upcoming rushes use
 */
public abstract class CountDownTask extends TickTimer {

    public CountDownTask(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
