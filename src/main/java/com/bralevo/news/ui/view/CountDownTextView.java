/*
 * Turns the text view into a 60-second resend control. startCountDown() disables it and starts a
 * timer whose ticks rewrite the text. When the timer finishes, it re-enables the view and restores
 * the same label that resetState() sets. Detaching the view cancels the timer.
 */
package com.bralevo.news.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CountDownTextView extends AppCompatTextView {

    private CountDownTimer countDownTimer;

    public CountDownTextView(Context context) {
        super(context);
        initTimer();
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTimer();
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTimer();
    }

    private void initTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 59400 ms left shows as 59.
                long leftTime = millisUntilFinished / 1000;
                setText(String.format("(%s)重新获取", leftTime));
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText("获取验证码");
            }
        };
    }

    public void startCountDown() {
        // The disabled state doubles as the running flag, so a second call during the countdown
        // does not restart the timer.
        if (!isEnabled()) {
            return;
        }
        setEnabled(false);
        countDownTimer.start();
    }

    public void resetState() {
        setEnabled(true);
        setText("获取验证码");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        countDownTimer.cancel();
    }
}
