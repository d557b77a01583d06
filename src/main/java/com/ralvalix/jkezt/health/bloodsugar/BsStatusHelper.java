/*
 * Maps a measurement's time type to how it is shown: a text color, a status label with a high, low
 * or normal button background, and which of four time-type buttons looks pressed. Time types 1 to
 * 4 pair with the after-meal, before-meal, night and before-dawn buttons, and 0 means no type
 * chosen. Thresholds in applyStatusStyle depend on the time type, so 7.0 is normal after a meal
 * but high before one.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.graphics.Color;
import android.widget.Button;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.widget.TrapezoidButton;

/**
 * 血糖UI展示数据辅助类
 *
 */
public final class BsStatusHelper {
    /**
     * Returns one color per time type; 3, 4 and any other value all share the same color.
     */
    public static int getStatusColor(int timeType) {
        int color = 0;

        switch (timeType) {
            case 0:
                color = Color.rgb(48, 100, 161);
                break;
            case 1:
                color = Color.rgb(0, 155, 92);
                break;
            case 2:
                color = Color.rgb(209, 69, 55);
                break;
            case 3:
                color = Color.rgb(68, 73, 90);
                break;
            default:
                color = Color.rgb(68, 73, 90);
        }

        return color;
    }

    /**
     * Picks the label and button background for a reading. With time type 0 or type 1, the button
     * gets the start background and the label names the time type, or asks for one when the type
     * is 0 or unknown. Otherwise the value is checked against the type's normal range, bounds
     * included: 4.4 to 8.0 after a meal, 4.4 to 6.1 before a meal, 4.4 to 8.0 before sleep, and
     * 3.9 to 6.1 early morning. Other time types keep the "- -" label and leave the button as it
     * was.
     */
    public static String applyStatusStyle(int timeType, float value, Button button, int type) {
        String result = "- -";
        // type 1 forces label mode even when a time type is set: time type 2 with type 1 gives 餐前
        // whatever the value.
        if (timeType == 0 || type == 1) {
            result = "请选择时间";
            button.setBackgroundResource(R.drawable.ls_jkez_bs_button_start);
            switch (timeType) {
                case 1:
                    result = "餐后";
                    break;
                case 2:
                    result = "餐前";
                    break;
                case 3:
                    result = "睡前";
                    break;
                case 4:
                    result = "凌晨";
                    break;
            }

        } else if (1 == timeType) {
            // Example: 8.0 is neither above 8.0 nor below 4.4, so it is normal, while 8.1 is high.
            if (value > 8.0f) {
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_high);
                result = "偏高";
            } else if (value < 4.4f) {//低于4.4
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_low);
                result = "偏低";
            } else {
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_normal);
                result = "正常";
            }
        } else if (2 == timeType) {
            // Before a meal the upper bound drops to 6.1, so 7.0, normal after a meal, is high
            // here.
            if (value > 6.1f) {
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_high);
                result = "偏高";
            } else if (value < 4.4f) {//低于4.4
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_low);
                result = "偏低";
            } else {
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_normal);
                result = "正常";
            }
        } else if (3 == timeType) {

            // Before sleep uses the same bounds as after a meal: 4.3 is low and 8.5 is high.
            if (value > 8f) {
                result = "偏高";
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_high);
            } else if (value < 4.4f) {
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_low);
                result = "偏低";
            } else {
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_normal);
                result = "正常";
            }
        } else if (4 == timeType) {
            // Early morning lowers the bottom bound to 3.9, so 4.0 is normal here but low for
            // every other time type.
            if (value > 6.1) {
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_high);
                result = "偏高";
            } else if (value < 3.9) {
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_low);
                result = "偏低";
            } else {
                button.setBackgroundResource(R.drawable.ls_jkez_bs_button_normal);
                result = "正常";
            }
        }

        return result;
    }

    /**
     * Shows one time-type button pressed and the other three normal. Time type 0 resets all four
     * to normal, and a value outside 0 to 4 leaves them unchanged.
     */
    public static void applyTypeButtonStyle(int timeType, TrapezoidButton afterMealButton, TrapezoidButton beforeMeanButton, TrapezoidButton nightButton, TrapezoidButton beforeDawnButton) {
        if (timeType == 0) {
            afterMealButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_after_meal_normal);
            beforeMeanButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_meal_normal);
            nightButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_night_normal);
            beforeDawnButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_dawn_normal);
        } else if (1 == timeType) {
            afterMealButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_after_meal_pressed);
            beforeMeanButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_meal_normal);
            nightButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_night_normal);
            beforeDawnButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_dawn_normal);
        } else if (2 == timeType) {
            beforeMeanButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_meal_pressed);
            afterMealButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_after_meal_normal);
            nightButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_night_normal);
            beforeDawnButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_dawn_normal);
        } else if (3 == timeType) {
            nightButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_night_pressed);
            afterMealButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_after_meal_normal);
            beforeMeanButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_meal_normal);
            beforeDawnButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_dawn_normal);
        } else if (4 == timeType) {
            beforeDawnButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_dawn_pressed);
            afterMealButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_after_meal_normal);
            beforeMeanButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_meal_normal);
            nightButton.setBackgroundResource(R.drawable.ls_jkez_bs_btn_night_normal);
        }
    }
}
