/*
 * LiveData counting down from a given duration, publishing whole seconds left on each tick and 0
 * at the end. Call start on the main thread: setValue requires it, and the timer's callbacks come
 * on the thread that created it.
 */
package com.zalsabex.three.utils;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.LiveData;

public class CountdownLiveData extends LiveData<Integer> {

    public CountdownLiveData(long milliseconds, long countDownInterval) {
        this.millisInFeature = milliseconds;
        this.countDownInterval = countDownInterval;
    }

    private CountDownTimer timer = null;
    private long millisInFeature;
    private long countDownInterval;

    /**
     * 开启计时器
     */
    public void start(){
        // A second start while counting is ignored; onFinish clears timer so the countdown can run
        // again.
        if (this.timer != null){
            return;
        }
        this.timer = new CountDownTimer(this.millisInFeature, this.countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {//发布剩余的秒数
                Log.i("TIME", millisUntilFinished + "");
                // Integer division truncates, so 2999 ms left publishes 2.
                CountdownLiveData.this.setValue((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {//结束时调用
                CountdownLiveData.this.setValue(0);
                timer = null;
            }
        };
        this.timer.start();
    }
}
