/*
 * Throttles clicks: a click reaches onDelayClick only if more than 500 ms have passed since the
 * last click that was passed on. Ignored clicks do not restart that window.
 */
package com.zalsabex.three.neworder;

import android.view.View;

public abstract class CustomDelayOnClickListener implements View.OnClickListener {

    private long previousClickMillionSecond = 0; //记录屏幕的点击点击毫秒时间戳，用于区别双击还是单击
    private long durationTime=500;//判定为两次点击时间的最大值

    @Override
    public void onClick(View view) {
        long currentClickMillionSecond = System.currentTimeMillis();
        //避免快速点击造成事件响应延迟
        if((currentClickMillionSecond - previousClickMillionSecond) > durationTime){
            previousClickMillionSecond = currentClickMillionSecond ;
            onDelayClick(view);
        }
    }

    /**
     * 抽象方法实现具体有效的单击操作
     * */
    public abstract void onDelayClick(View v);
}
