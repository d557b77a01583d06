/*
 * Manual temperature entry screen. onCreate records today's date as an upper limit and seeds the
 * form state with now and 36.5. It then builds a three-row list (date, time, result) and creates
 * the date and time picker dialogs once, wiring listeners defined elsewhere. checkDateTime rejects
 * a picked moment later than now and otherwise stores the picked date and time in the state's
 * remark. upload turns the state and the picked date into a TptData and sends it while a loading
 * dialog shows. Every method reads fields that onCreate sets, so onCreate must run first.
 */
package com.ralvalix.jkezt.health.tpt;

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
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TptInput extends Activity {
	TptListAdapter adapter;
	private ListView listView;
	List list = null;
	/**
	 * Form values (remark, temperature, date, time) shared by the methods here and the listeners
	 * they register.
	 */
	TptFormState state = new TptFormState(this, (byte) 0);
	
	private View dateView;
	private View hourView;

	DatePicker datePicker;
	TimePicker timePicker;

	AlertDialog dateDilog;
	AlertDialog timeDilog;
	/**
	 * Captured once in onCreate. year, month and day are the "today" limit for checkDateTime, with
	 * month 1-based. The seconds of c are reused in every upload's createTime.
	 */
	Calendar c;
	int year;
	int month;
	int day;
	LoadingDialog loading;
	
	/**
	 * Started for a result, so the caller's onActivityResult receives the outcome under
	 * requestCode. context must be an Activity, or the cast throws ClassCastException.
	 */
	public static void start(Context context,int requestCode){
		Intent intent = new Intent(context,TptInput.class);
		counter = 1;
		((Activity)context).startActivityForResult(intent, requestCode);
	}

	// 校验所选日期时间不晚于当前时间，通过后保存测量时间
	boolean checkDateTime(String date, String time) {
		boolean result = false;
		// The call is rejected only when both strings are empty. A single empty string passes on
		// to the date checks.
		if (date.equals("") && time.equals("")) {
			Toast.makeText(this, "测量日期或测量时间未设置", Toast.LENGTH_SHORT).show();
		} else if (datePicker.getYear() > year) {
			Toast.makeText(this, "超过当前年限,请重新设置", Toast.LENGTH_SHORT).show();
		} else if (datePicker.getYear() == year && datePicker.getMonth() + 1 > month) {
			Toast.makeText(this, "超过当前月份,请重新设置", Toast.LENGTH_SHORT).show();
		} else if (datePicker.getYear() == year && datePicker.getMonth() + 1 == month
				&& datePicker.getDayOfMonth() > day) {
			Toast.makeText(this, "超过当前天数,请重新设置", Toast.LENGTH_SHORT).show();
		} else {
			// Hour and minute are checked only when the picked date is today. For example, picking
			// 18:05 at 18:04 fails the minute test, while 18:04 passes.
			if (datePicker.getYear() == year && datePicker.getMonth() + 1 == month
					&& datePicker.getDayOfMonth() == day) {
				int hour = timePicker.getCurrentHour();
				int minute = timePicker.getCurrentMinute();
				int[] now = DateUtils.getCurrentHourMinute();
				if (hour > now[0]) {
					Toast.makeText(this, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
					return result;
				}
				if (hour == now[0] && minute > now[1]) {
					Toast.makeText(this, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
					return result;
				}
			}
			// The date is written as year-month-day with no zero padding, followed by the time
			// string, for example a remark ending in "08:30".
			state.setRemark(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-"
					+ datePicker.getDayOfMonth() + " " + time);
			result = true;
		}
		return result;
	}

	/**
	 * Requires a network connection and otherwise only shows a toast. The record's value is the
	 * state temperature as a string.
	 */
	void upload() {
		if (!NetworkUtils.isNetworkConnected(this)) {
			Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
		} else {
			TptData data = new TptData();
			data.setValue("" + state.getTemperature());
			// Appends the seconds of c plus ".000" to whatever remark holds. For example,
			// "...08:30" with c at second 9 becomes "...08:30:9.000", because the seconds are not
			// padded.
			data.setCreateTime(state.getRemark() + ":" + c.get(Calendar.SECOND) + ".000");
			// Stores the weekday of the picked date. GregorianCalendar takes the picker's 0-based
			// month directly, so no +1 is needed here.
			data.setMeasureMode(new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()).get(Calendar.DAY_OF_WEEK));
			// Created lazily on the first upload and reused for later ones.
			if (loading == null) {
				loading = new LoadingDialog();
			}
			loading.showProgress(this, "正在上传");
			TptRequests.uploadEtgData(this, data, new TptUploadResultListener(this));
		}
	}

	// 按当前体温值（如 36.5）初始化整数位和小数位后弹出选择框
	void showTemperatureDialog() {
		char[] chars = NumberUtils.formatOneDecimal(state.getTemperature()).toCharArray();
		ValueRangeDialog dialog = new ValueRangeDialog(this, 10);
		dialog.setMaxValue(32);
		dialog.setEndValue(42);
		dialog.setStartValue(32);
		// Strings longer than four characters, such as "100.0", open no dialog. Shorter ones, such
		// as "9.5", show it with the default integer value of 32.
		if (chars.length <= 4) {
			// For "36.5", chars[0] and chars[1] give 36 as the integer part and chars[3] gives 5
			// as the decimal, skipping the point at chars[2]. Subtracting 48 turns an ASCII digit
			// into its value.
			if (chars.length == 4) {
				dialog.setMaxValue((chars[0] - 48) * 10 + (chars[1] - 48));
				dialog.setMinValue(chars[3] - 48);
			}
			dialog.show();
			dialog.setUnitAndTitle("℃", "体温录入");
			dialog.setSelectListener(new TptValueListener(this));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bp_input);

		c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1; // 通过Calendar算出的月数要+1
		day = c.get(Calendar.DAY_OF_MONTH);

		listView = (ListView) findViewById(R.id.listview);
		list = new ArrayList();

		// state must be filled before the list rows below, because each row copies its text from
		// state.
		state.setRemark(DateUtils.now());
		state.setTemperature(36.5f);
		state.setDate(DateUtils.formatDate(new Date()));
		state.setTime(DateUtils.formatTime());

		// Rows go in the order date, time, result. Each row carries a flag naming its kind.
		list.add(new InputListData("测量日期", state.getDate(), InputListData.INPUTFLAG.FLAG_DATE));
		list.add(new InputListData("测量时间", state.getTime(), InputListData.INPUTFLAG.FLAG_HOUR));
		list.add(new InputListData("测量结果", state.getTemperature()+"", InputListData.INPUTFLAG.FLAG_TPT));

		// Inflated with no parent, because each view is handed to a dialog through setView.
		dateView = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_date_main_layout, null);
		hourView = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_hour_main_layout, null);

		// Both titles use the same layout. Only the hour title's text is changed, so the date
		// title keeps the layout's own text.
		View dateTitle = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_date_title, null);
		View hourTitle = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_date_title, null);

		TextView titleTextView = (TextView) hourTitle
				.findViewById(R.id.date_or_time_select_title);
		titleTextView.setText("时间选择");

		datePicker = (DatePicker) dateView.findViewById(R.id.datePicker);
		timePicker = (TimePicker) hourView.findViewById(R.id.timePicker);

		// In 24-hour mode getCurrentHour reads 0–23 for the hour comparison in checkDateTime.
		timePicker.setIs24HourView(true);

		// Both dialogs are built once and reused, so their picker views keep the last chosen
		// values between openings.
		dateDilog = new AlertDialog.Builder(this).setTitle("日期选择")
				.setView(dateView).setCustomTitle(dateTitle)
				.setPositiveButton("确定", new TptDatePickListener(this))
				.setNegativeButton("取消", new TptDialogDismissListener(this))
				.create();

		timeDilog = new AlertDialog.Builder(this).setTitle("时间选择")
				.setView(hourView).setCustomTitle(hourTitle)
				.setPositiveButton("确定", new TptTimePickListener(this))
				.setNegativeButton("取消", new TptTimeDismissListener(this))
				.create();

		adapter = new TptListAdapter(this, this);
		listView.setAdapter(adapter);
		TextView back_text = (TextView)findViewById(R.id.tv_back);
		back_text.setText("体温录入");
		back_text.setOnClickListener(new TptBackClickListener(this));
		
		Button btn_save = (Button)findViewById(R.id.btn_save);
		btn_save.setOnClickListener(new TptSubmitClickListener(this));
		
		listView.setOnItemClickListener(new TptItemClickListener(this));
	}

	static int counter = 0;
}
