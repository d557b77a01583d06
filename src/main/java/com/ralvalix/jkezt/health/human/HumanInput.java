/*
 * Activity where the user enters one weight reading. A list shows date, time and weight rows,
 * dialogs edit them, and a save button leads to validation and upload. onCreate takes a snapshot
 * of today's date into year, month and day, fills the shared HumanInputModel with defaults and
 * builds the date and time dialogs once. validateDateTime rejects future picks and overwrites the
 * model id with the picked date and time. uploadRecord then builds the record's time from that id,
 * which onCreate first set to a timestamp.
 */
package com.ralvalix.jkezt.health.human;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.hwarning.ValueRangeDialog;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class HumanInput extends Activity {

    /**
     * The model is created together with the activity and lives as long as it does; dataList stays
     * null until onCreate fills it.
     */
    public HumanInput() {
        dataList = null;
        inputModel = new HumanInputModel(this);
    }

    public static void launch(Context context, int i) {
        // context must be an Activity, because it is cast to start this screen for a result with
        // request code 1; any other Context throws ClassCastException.
        Intent intent = new Intent(context, HumanInput.class);
        resultFlag = 1;
        ((Activity) context).startActivityForResult(intent, 1);
    }

    // Rejects a picked date/time that lies in the future; otherwise stores it in the model.
    static boolean validateDateTime(HumanInput input, String date, String time) {
        // Checks go from coarse to fine: empty strings first, then year, month and day, and the
        // hour and minute only for today. Each failure shows a toast and returns false.
        boolean valid = false;
        if (date.equals("") || time.equals("")) {
            Toast.makeText(input, "\u6d4b\u91cf\u65e5\u671f\u6216\u6d4b\u91cf\u65f6\u95f4\u672a\u8bbe\u7f6e", Toast.LENGTH_SHORT).show();
        } else if (input.datePicker.getYear() > input.year) {
            Toast.makeText(input, "\u8d85\u8fc7\u5f53\u524d\u5e74\u9650,\u8bf7\u91cd\u65b0\u8bbe\u7f6e", Toast.LENGTH_SHORT).show();
        } else if (input.datePicker.getYear() == input.year && input.datePicker.getMonth() + 1 > input.month) {
            Toast.makeText(input, "\u8d85\u8fc7\u5f53\u524d\u6708\u4efd,\u8bf7\u91cd\u65b0\u8bbe\u7f6e", Toast.LENGTH_SHORT).show();
        } else if (input.datePicker.getYear() == input.year && input.datePicker.getMonth() + 1 == input.month
                && input.datePicker.getDayOfMonth() > input.day) {
            Toast.makeText(input, "\u8d85\u8fc7\u5f53\u524d\u5929\u6570,\u8bf7\u91cd\u65b0\u8bbe\u7f6e", Toast.LENGTH_SHORT).show();
        } else {
            // Only a date equal to the snapshot day needs the clock check; earlier dates accept
            // any time.
            if (input.datePicker.getYear() == input.year && input.datePicker.getMonth() + 1 == input.month
                    && input.datePicker.getDayOfMonth() == input.day) {
                // Hour and minute are compared with now[0] and now[1]; at 14:30, picking 14:31
                // fails and 14:30 passes.
                int hour = input.timePicker.getCurrentHour();
                int minute = input.timePicker.getCurrentMinute();
                int[] now = DateUtils.getCurrentHourMinute();
                if (hour > now[0]) {
                    Toast.makeText(input, "\u8d85\u8fc7\u5f53\u524d\u65f6\u95f4,\u8bf7\u91cd\u65b0\u8bbe\u7f6e", Toast.LENGTH_SHORT)
                            .show();
                    return valid;
                }
                if (hour == now[0] && minute > now[1]) {
                    Toast.makeText(input, "\u8d85\u8fc7\u5f53\u524d\u65f6\u95f4,\u8bf7\u91cd\u65b0\u8bbe\u7f6e", Toast.LENGTH_SHORT)
                            .show();
                    return valid;
                }
            }
            // The id is built without zero padding, so day 7 of picker month index 2 gives
            // year-3-7, followed by a space and the time string.
            input.inputModel.setId(input.datePicker.getYear() + "-" + (input.datePicker.getMonth() + 1) + "-"
                    + input.datePicker.getDayOfMonth() + " " + time);
            valid = true;
        }
        return valid;
    }

    static void uploadRecord(HumanInput input) {
        // Without a network connection only a toast is shown; no record is built or sent.
        if (!NetworkUtils.isNetworkConnected(input)) {
            Toast.makeText(input, "\u8bf7\u8fde\u63a5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
        } else {
            HumanData data = new HumanData();
            // Concatenating the float with "" gives its decimal text, so 80F becomes "80.0".
            data.setWeight("" + input.inputModel.getWeight());
            // The seconds come from the calendar captured in onCreate, not from the picked time,
            // and are not padded; second 7 appends ":7.000".
            data.setTime(input.inputModel.getId() + ":" + input.calendar.get(Calendar.SECOND) + ".000");
            // GregorianCalendar takes the picker's zero-based month as it is, and DAY_OF_WEEK
            // gives 1 for Sunday through 7 for Saturday.
            data.setWeekday(new GregorianCalendar(input.datePicker.getYear(), input.datePicker.getMonth(), input.datePicker.getDayOfMonth()).get(Calendar.DAY_OF_WEEK));
            // The loading dialog is created on the first upload and reused after that.
            if (input.loadingDialog == null) {
                input.loadingDialog = new LoadingDialog();
            }
            input.loadingDialog.showProgress(input, "\u6b63\u5728\u4e0a\u4f20");
            // HumanInputUploadCallback, built around this activity, receives the outcome of the
            // upload.
            HumanApi.uploadData(input, data, new HumanInputUploadCallback(input));
        }
    }

    static void showWeightPicker(HumanInput input) {
        // Configures the weight picker with a range of 5 to 149 in kg; the chosen value is
        // delivered to HumanInputValueListener.
        ValueRangeDialog pickerDialog = new ValueRangeDialog(input, 10);
        pickerDialog.setStartValue(5);
        pickerDialog.setEndValue(149);
        pickerDialog.setMaxValue(5);
        pickerDialog.show();
        pickerDialog.setUnitAndTitle("kg", "\u4f53\u91cd\u5f55\u5165");
        pickerDialog.setSelectListener(new HumanInputValueListener(input));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        String s;
        super.onCreate(bundle);
        View view;
        View view1;
        View view2;
        setContentView(R.layout.ls_jkez_bp_input);
        // The calendar is read once here, so validation compares against the date the screen
        // opened; month is shifted to count from one to match the checks.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = 1 + calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        listView = (ListView) findViewById(R.id.listview);
        // The three rows are added in the order date, time, weight, and each row carries a flag
        // that marks its kind.
        dataList = new ArrayList();
        inputModel.setId(DateUtils.getTimeStamp());
        // Model defaults are a timestamp id, a weight of 80 and the current date and time, which
        // become the starting row values.
        inputModel.setWeight(80F);
        inputModel.setDate(DateUtils.formatDate(new Date()));
        inputModel.setTime(DateUtils.formatTime());
        List list = dataList;
        s = inputModel.getDate();
        list.add(new InputListData("\u6d4b\u91cf\u65e5\u671f", s, InputListData.INPUTFLAG.FLAG_DATE));
        List list1 = dataList;
        s = inputModel.getTime();
        list1.add(new InputListData("\u6d4b\u91cf\u65f6\u95f4", s, InputListData.INPUTFLAG.FLAG_HOUR));
        List list2 = dataList;
        // The weight row shows the float as text, so the default row reads "80.0".
        s = (new StringBuilder()).append(inputModel.getWeight()).toString();
        list2.add(new InputListData("\u6d4b\u91cf\u7ed3\u679c", s, InputListData.INPUTFLAG.FLAG_WEIGHT));
        dateView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_main_layout, null);
        timeView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_hour_main_layout, null);
        view = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
        view1 = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
        // Only the second inflated title view gets new text, and it serves the time dialog; the
        // date dialog's title view keeps its layout text.
        view2 = view1.findViewById(R.id.date_or_time_select_title);
        ((TextView) view2).setText("\u65f6\u95f4\u9009\u62e9");
        datePicker = (DatePicker) dateView.findViewById(R.id.datePicker);
        timePicker = (TimePicker) timeView.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(Boolean.valueOf(true));
        AlertDialog.Builder dateDialogBuilder = new AlertDialog.Builder(this).setTitle("\u65e5\u671f\u9009\u62e9").setCustomTitle(view).setView(dateView);

        HumanInputDateListener onclicklistener = new HumanInputDateListener(this);
        AlertDialog alertDialog = dateDialogBuilder.setPositiveButton("确定", onclicklistener).setNegativeButton("取消", new HumanInputDismissListener(this)).create();
        // Both dialogs are built once and reused; their positive buttons pass control to
        // HumanInputDateListener and HumanInputTimeListener.
        dateDialog = alertDialog;
        timeDialog = (new AlertDialog.Builder(this)).setTitle("\u65f6\u95f4\u9009\u62e9").setView(timeView).setCustomTitle(view1).setPositiveButton("\u786e\u5b9a", new HumanInputTimeListener(this)).setNegativeButton("\u53d6\u6d88", new HumanInputCancelListener(this)).create();
        adapter = new InputListAdapter(this, this);
        listView.setAdapter(adapter);
        TextView backText = (TextView) findViewById(R.id.tv_back);
        backText.setText("\u4f53\u91cd\u5f55\u5165");
        backText.setOnClickListener(new HumanInputCloseListener(this));
        // The save button goes to HumanInputSubmitListener and row taps go to
        // HumanInputItemClickListener.
        Button b = (Button) findViewById(R.id.btn_save);
        b.setOnClickListener(new HumanInputSubmitListener(this));
        listView.setOnItemClickListener(new HumanInputItemClickListener(this));
    }

    /**
     * Class-wide flag that launch sets to 1 before starting the screen; being static, it is shared
     * by every instance.
     */
    static int resultFlag = 0;
    AlertDialog dateDialog;
    List<InputListData> dataList;
    DatePicker datePicker;
    private View dateView;
    /**
     * day, month (counting from one) and year hold the date as it was when onCreate ran.
     */
    int day;
    InputListAdapter adapter;
    Calendar calendar;
    private ListView listView;
    HumanInputModel inputModel;
    LoadingDialog loadingDialog;
    int month;
    AlertDialog timeDialog;
    TimePicker timePicker;
    private View timeView;
    int year;
}
