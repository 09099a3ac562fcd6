/*
 * Countdown that disables the given text view and shows the remaining whole seconds, then
 * re-enables it with a retry label when time runs out.
 */
package com.fenneno.andorid.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
    private TextView codeView;

    public TimeCount(long millisInFuture, long countDownInterval,TextView view) {
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        codeView=view;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        codeView.setText("重新获取");
        codeView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        codeView.setClickable(false);
        // Integer division drops the fraction, so 4300 ms left shows 4.
        codeView.setText(millisUntilFinished / 1000 +"秒"+" (6秒)");
    }
}
