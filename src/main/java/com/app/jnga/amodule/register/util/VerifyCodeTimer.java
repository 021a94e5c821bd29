/*
 * Counts down 60 seconds in one-second ticks, keeping the given TextView disabled and showing the
 * seconds left, then re-enables it with a retry prompt; start() must be called for it to run.
 */
package com.app.jnga.amodule.register.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码获取60s倒数计时器
 */
public class VerifyCodeTimer extends CountDownTimer{
    private int tickTextColor;
    private int finishedTextColor;
    private int totalSeconds;
    private TextView textView;
    public VerifyCodeTimer(TextView textView){
        super(1000*60, 1000);
        this.textView=textView;
        this.totalSeconds=60;
    }
    @Override
    public void onFinish() {
        if (finishedTextColor > 0) {
            textView.setTextColor(finishedTextColor);
        }
        textView.setText("重新获取验证码");
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long time) {
        if (tickTextColor > 0) {
            textView.setTextColor(tickTextColor);
        }
        textView.setEnabled(false);
        // Milliseconds left are cut to whole seconds, e.g. 58999 ms is shown as 58s.
        time = time / 1000;
        textView.setText(time + "s");
    }
}
