package com.ralvalix.jkezt.register;

import android.os.CountDownTimer;
import android.widget.Button;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;

/**
 * 按钮定时器
 *
 */
public final class ButtonCountDownTimer extends CountDownTimer {

    /**
     * Timer's bind button.
     */
    private Button button;

    /**
     * Constructor. The timer always runs 200 seconds with a 1 second interval.
     *
     * @param millisInFuture    Not used
     * @param countDownInterval Not used
     * @param button            The bind button
     */
    public ButtonCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        // Both constructor arguments are ignored. Every instance counts 200000 ms in ticks of 1000
        // ms.
        super(200000L, 1000L);
        this.button = button;
    }

    /**
     * Reset the Button state.
     */
    public final void resetButton() {
        // Does not cancel the timer, so a running countdown overwrites this label and state on its
        // next tick.
        button.setText("获取验证码");
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.ls_jkez_btn_click);

        /**
         * 清空数据
         */
        AppState.countdownMillis = 0L;
    }

    @Override
    public final void onFinish() {
        // After expiry the button shows the resend label and becomes clickable again.
        button.setText("重新发送");
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.ls_jkez_btn_click);

        /**
         * 清空数据
         */
        AppState.countdownMillis = 0L;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates the remaining time, so 199500 ms is shown as 199 seconds.
        button.setText("倒计时" + millisUntilFinished / 1000L + "秒");

        /**
         * 记录数据
         */
        AppState.countdownMillis = millisUntilFinished;

        // Disabled on every tick, so the button stays unclickable until onFinish or resetButton
        // runs.
        button.setClickable(false);
        button.setBackgroundResource(R.drawable.ls_jkez_btn_style_focus);
    }
}
