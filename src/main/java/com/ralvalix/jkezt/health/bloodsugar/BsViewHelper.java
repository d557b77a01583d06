package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.TrapezoidButton;

/**
 * Helper for updating the blood-sugar measurement UI elements.
 */
public final class BsViewHelper {

    private static Toast toast = null;

    /**
     * Reset the main panel to the initial "ready to measure" state.
     *
     * @param meanType         selected meal-type index
     * @param defaultBtnText   button text
     * @param textSize         button text size in sp
     * @param radioButton1     first meal-type toggle
     * @param radioButton2     second meal-type toggle
     * @param radioButton3     third meal-type toggle
     * @param radioButton4     fourth meal-type toggle
     * @param resultNum        main numeric display
     * @param resultAddError   secondary measurement display
     * @param txt_start        measurement trigger button
     */
    public static void setStartButton(int meanType, String defaultBtnText, float textSize,
            TrapezoidButton radioButton1, TrapezoidButton radioButton2,
            TrapezoidButton radioButton3, TrapezoidButton radioButton4,
            RaiseNumberAnimTextView resultNum, TextView resultAddError,
            Button txt_start) {
        txt_start.setTextSize(textSize);
        txt_start.setText(defaultBtnText);
        txt_start.setBackgroundResource(R.drawable.ls_jkez_bs_button_start);
        // Both displays are reset to a single space before the type buttons are restyled for
        // meanType.
        resultNum.setText(" ");
        resultAddError.setText(" ");
        BsStatusHelper.applyTypeButtonStyle(meanType, radioButton1, radioButton2,
                radioButton3, radioButton4);
    }

    /**
     * Display the result of a connection attempt.
     *
     * @param ctx              the activity context
     * @param sate             connection-state string, or "null" on success
     * @param resultNum        main numeric display
     * @param resultAddError   secondary/error display
     * @param txt_start        measurement trigger button
     */
    public static void showConnectResult(Context ctx, String sate, RaiseNumberAnimTextView resultNum,
            TextView resultAddError, Button txt_start) {
        if (toast == null) {
            toast = new Toast(ctx);
        }

        // The parameter is compared with the literal text "null", not a null reference. sate must
        // be non-null or equals throws.
        if (sate.equals("null")) {
            txt_start.setText("");
            resultNum.setTextSize(16);
            resultNum.setText("连接成功，等待测量！");
            resultAddError.setText(" ");
        } else {
            // The error path shows a fixed label at a larger size and puts the state text in a
            // toast. The trigger button text is cleared in both branches.
            resultNum.setTextSize(20);
            txt_start.setText("");
            resultNum.setText("错误");
            resultAddError.setText(" ");
            Toast.makeText(ctx, sate, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Update the value-area UI (text colour, type buttons, trigger button).
     *
     * @param db               the data record
     * @param radioButton1     first meal-type toggle
     * @param radioButton2     second meal-type toggle
     * @param radioButton3     third meal-type toggle
     * @param radioButton4     fourth meal-type toggle
     * @param txt_start        measurement trigger button
     * @param txtValue         main numeric display
     * @param type             style mode forwarded to the status helper
     */
    public static void updateValueView(BsData db, TrapezoidButton radioButton1,
            TrapezoidButton radioButton2, TrapezoidButton radioButton3,
            TrapezoidButton radioButton4, Button txt_start,
            RaiseNumberAnimTextView txtValue, int type) {
        int mensType = db.getTimeType();
        BsStatusHelper.applyTypeButtonStyle(mensType, radioButton1, radioButton2,
                radioButton3, radioButton4);

        // A missing value is treated as "0", so parsing, status styling and scoring always get a
        // number.
        String bdsValue = db.getValue();
        if (db.getValue() == null) {
            bdsValue = "0";
        }

        BsStatusHelper.applyStatusStyle(mensType,
                NumberUtils.parseFloat(bdsValue), txt_start, type);
        float glucose = NumberUtils.parseFloat(bdsValue);
        // The score picks the display colour through BsStatusHelper.getStatusColor.
        int mean = HealthScore.scoreGlucose(glucose, mensType);

        int color = BsStatusHelper.getStatusColor(mean);

        // The status colour applies only when the display text has no "-". Text containing a dash
        // is drawn in black.
        if (!txtValue.getText().toString().contains("-")) {
            txtValue.setTextColor(color);
        } else {
            txtValue.setTextColor(Color.rgb(0x00, 0x00, 0x00));
        }
    }

    /**
     * Show detail view of a measurement.
     *
     * @param db               the data record
     * @param radioButton1     first meal-type toggle
     * @param radioButton2     second meal-type toggle
     * @param radioButton3     third meal-type toggle
     * @param radioButton4     fourth meal-type toggle
     * @param txtValue         main numeric display
     * @param txtValue2        secondary display unit label
     * @param txt_start        measurement trigger button
     * @param txtDetailValue   detail numeric display
     * @param txtDetailTime    detail time label
     */
    public static void showMeasureDetail(BsData db, TrapezoidButton radioButton1,
            TrapezoidButton radioButton2, TrapezoidButton radioButton3,
            TrapezoidButton radioButton4, RaiseNumberAnimTextView txtValue,
            TextView txtValue2, Button txt_start,
            RaiseNumberAnimTextView txtDetailValue, TextView txtDetailTime) {
        // The stored date string is parsed and reformatted for display. The label adds a fixed
        // caption in front of it.
        String dateTime = DateUtils.formatDateTime(DateUtils.parseDate(db.getDateTime()));
        int mensType = db.getTimeType();

        txtDetailTime.setText("测量时间：" + dateTime);
        // Both numeric displays use one decimal place, so a value such as 5.6 shows as "5.6".
        txtValue.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_ONE);
        txtDetailValue.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_ONE);

        float v = NumberUtils.parseFloat(db.getValue());
        txtDetailValue.setNumberWithAnim(v);

        float grade = NumberUtils.parseFloat(db.getValue());
        // The colour score uses the record's own time type, the same one used to style the type
        // buttons below.
        int mean = HealthScore.scoreGlucose(grade, db.getTimeType());

        int color = BsStatusHelper.getStatusColor(mean);
        txtDetailValue.setTextColor(color);

        txtValue.setTextSize(26);
        txtValue2.setText("mmol/L");
        // The unit text is set but hidden. INVISIBLE keeps its space in the layout, so the
        // surrounding views do not shift.
        txtValue2.setVisibility(View.INVISIBLE);

        txt_start.setText("");

        BsStatusHelper.applyTypeButtonStyle(mensType, radioButton1, radioButton2,
                radioButton3, radioButton4);

        // Mode 0 is passed, and the returned string, not the numeric value, becomes the main
        // display text.
        String s = BsStatusHelper.applyStatusStyle(mensType,
                NumberUtils.parseFloat(db.getValue()), txt_start, 0);
        txtValue.setText(s);
    }

}
