/*
 * Activity for entering a uric acid reading by hand. onCreate builds a three-row list (date, time,
 * result) and reusable date and time picker dialogs. Static helpers act on a given activity:
 * applyMeasureTime rejects a date or time later than now and stores the combined timestamp in
 * measure's note; showValueDialog opens a digit picker seeded from the current value; uploadRecord
 * builds a UaData from the note and value and sends it when online. The date fields captured in
 * onCreate are the reference for the future checks, so onCreate must run before any validation.
 */
package com.ralvalix.jkezt.health.ua;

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
import com.ralvalix.jkezt.hwarning.InputRangeDialog;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * It's the ui for entering a uric acid record by hand
 *
 */
public class UaInput extends Activity {
	
	List records = null;
	private ListView listView;
	/**
	 * Taken once in onCreate; uploadRecord reuses its seconds field in the measure time.
	 */
	Calendar calendar;
	int currentYear;
	/**
	 * One-based, to match DatePicker.getMonth() + 1 in the checks.
	 */
	int currentMonth;
	int currentDay;
	AlertDialog dateDialog;
	AlertDialog timeDialog;
	InputListAdapter adapter;
	static int launched = 0;
	LoadingDialog loadingDialog;
	private View datePickerView;
	private View timePickerView;
	TimePicker timePicker;
	DatePicker datePicker;
	/**
	 * Holds the date, time, value and the combined timestamp (note) being edited.
	 */
	InputValues measure = new InputValues(this, (byte) 0);
	
	public static void start(Context context, int type) {
		// Request code 1 is the one UaMain.onActivityResult treats as a manually entered record;
		// the context must be an Activity because of the cast.
		Intent intent = new Intent(context, UaInput.class);
		launched = 1;
		((Activity) context).startActivityForResult(intent, 1);
	}
	
	/**
	 * Checks the chosen date and time against now and stores them as the measure time
	 */
	static boolean applyMeasureTime(UaInput input, String date, String time) {
		boolean valid = false;
		// Only both strings empty counts as unset; a single empty string passes on to the range
		// checks.
		if (date.equals("") && time.equals("")) {
			Toast.makeText(input, "测量日期或测量时间未设置", Toast.LENGTH_SHORT).show();
		} else if (input.datePicker.getYear() > input.currentYear) {
			Toast.makeText(input, "超过当前年限,请重新设置", Toast.LENGTH_SHORT).show();
		} else if (input.datePicker.getYear() == input.currentYear
				&& input.datePicker.getMonth() + 1 > input.currentMonth) {
			Toast.makeText(input, "超过当前月份,请重新设置", Toast.LENGTH_SHORT).show();
		} else if (input.datePicker.getYear() == input.currentYear
				&& input.datePicker.getMonth() + 1 == input.currentMonth
				&& input.datePicker.getDayOfMonth() > input.currentDay) {
			Toast.makeText(input, "超过当前天数,请重新设置", Toast.LENGTH_SHORT).show();
		} else {
			// Hour and minute matter only when the picked date is today; at 14:30, 14:31 is
			// rejected while 14:30 and 13:59 are accepted.
			if (input.datePicker.getYear() == input.currentYear
					&& input.datePicker.getMonth() + 1 == input.currentMonth
					&& input.datePicker.getDayOfMonth() == input.currentDay) {
				int hour = input.timePicker.getCurrentHour();
				int minute = input.timePicker.getCurrentMinute();
				int[] now = DateUtils.getCurrentHourMinute();
				if (hour > now[0]) {
					Toast.makeText(input, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
					return valid;
				}
				if (hour == now[0] && minute > now[1]) {
					Toast.makeText(input, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
					return valid;
				}
			}
			// Month and day are not zero-padded: month 3, day 5 gives "-3-5 " followed by the time
			// string.
			input.measure.setNote(input.datePicker.getYear() + "-" + (input.datePicker.getMonth() + 1) + "-"
					+ input.datePicker.getDayOfMonth() + " " + time);
			valid = true;
		}
		return valid;
	}
	
	/**
	 * Uploads the entered record when the network is available
	 */
	static void uploadRecord(UaInput input) {
		// When offline only a toast is shown and nothing is built or sent.
		if (!NetworkUtils.isNetworkConnected(input)) {
			Toast.makeText(input, "请连接网络", Toast.LENGTH_SHORT).show();
		} else {
			UaData data = new UaData();
			data.setResult("" + input.measure.getValue());
			// Appends the unpadded seconds of the activity's creation time and a zero fraction,
			// for example note + ":7.000".
			data.setMeasureTime(input.measure.getNote() + ":" + input.calendar.get(Calendar.SECOND) + ".000");
			// GregorianCalendar takes a zero-based month, which DatePicker.getMonth() already
			// returns, so the weekday matches the picked date.
			data.setWeekday(new GregorianCalendar(input.datePicker.getYear(), input.datePicker.getMonth(), input.datePicker.getDayOfMonth()).get(Calendar.DAY_OF_WEEK));
			if (input.loadingDialog == null) {
				input.loadingDialog = new LoadingDialog();
			}
			input.loadingDialog.showProgress(input, "正在上传");
			UaDataApi.uploadUaDataNoDevice(input, data, new UploadListener(input));
		}
	}
	
	/**
	 * Shows the digit dialog preset with the current value
	 */
	static void showValueDialog(UaInput input) {
		// The value is parsed and reformatted to two decimals so its characters sit at fixed
		// positions.
		char[] digits = NumberUtils.formatTwoDecimals(NumberUtils.parseFloat(input.measure.getValue())).toCharArray();
		InputRangeDialog dialog = new InputRangeDialog(input);
		if (digits.length <= 5 && digits.length <= 5) {
			// value is formatted as "x.yz"
			if (digits.length == 4) {
				// Subtracting 48 (the char '0') turns each digit into its number: "0.18" gives 0,
				// 1 and 8; a value of 10 or more gives five characters and leaves the dialog
				// unseeded.
				dialog.setMaxValue(digits[0] - 48);
				dialog.setMinValue(digits[2] - 48);
				dialog.setMinMinValue(digits[3] - 48);
			}
			dialog.show();
			dialog.setUnitAndTitle("mmol/L", "尿酸录入");
			dialog.setSelectListener(new ValueInputListener(input));
		}
	}
	
	/**
	 * Sets up the input list and the date and time dialogs
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ls_jkez_bp_input);
		// Only the date fields are fixed here; the hour and minute check reads the clock again
		// each time it runs.
		calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = 1 + calendar.get(Calendar.MONTH);
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);

		this.listView = (ListView) findViewById(R.id.listview);
		this.records = new ArrayList();
		
		// Defaults are the current timestamp, a value of 0.18 and today's date and time, which
		// seed the three rows below.
		measure.setNote(DateUtils.now());
		measure.setValue("0.18");
		measure.setDate(DateUtils.formatDate(new Date()));
		measure.setTime(DateUtils.formatTime());
		
		records.add(new InputListData("测量日期", measure.getDate(), 
				InputListData.INPUTFLAG.FLAG_DATE));
		records.add(new InputListData("测量时间", measure.getTime(), 
				InputListData.INPUTFLAG.FLAG_HOUR));
		records.add(new InputListData("测量结果", measure.getValue() + "", 
				InputListData.INPUTFLAG.FLAG_UA));
		
		//define date picker view
		datePickerView = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_date_main_layout, null);
		timePickerView = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_hour_main_layout, null);
		
		//title for input dialogs 
		View datePickerTitleView = LayoutInflater.from(this)
				.inflate(R.layout.ls_jkez_date_title, null);
		View timePickerTitleView = LayoutInflater.from(this)
				.inflate(R.layout.ls_jkez_date_title, null);
		((TextView) timePickerTitleView.findViewById(R.id.date_or_time_select_title))
				.setText("时间选择");
		
		//init values for input dialogs
		this.datePicker = (DatePicker) datePickerView.findViewById(R.id.datePicker);
		this.timePicker = (TimePicker) timePickerView.findViewById(R.id.timePicker);
		
		// Display only; getCurrentHour returns 0 to 23 either way.
		this.timePicker.setIs24HourView(true);
		
		//assign value for input dialogs
		this.dateDialog = new AlertDialog.Builder(this).setTitle("日期选择")
				.setView(datePickerView)
				.setCustomTitle(datePickerTitleView)
				.setPositiveButton("确定", new DateConfirmListener(this))
					.setNegativeButton("取消", new DialogDismissListener(this)).create();
		
		this.timeDialog = new AlertDialog.Builder(this).setTitle("时间选择")
				.setView(timePickerView)
				.setCustomTitle(timePickerTitleView)
				.setPositiveButton("确定", new TimeConfirmListener(this))
					.setNegativeButton("取消", new CancelDialogListener(this)).create();
		
		//load values to list view
		this.adapter = new InputListAdapter(this, this);
		listView.setAdapter(adapter);
		
		TextView tipView = (TextView) findViewById(R.id.tv_back);
		tipView.setText("尿酸录入");
		tipView.setOnClickListener(new CloseClickListener(this));
		
		Button btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(new ConfirmClickListener(this));
		
		/**
		 *the listener for input list view click 
		 */
		listView.setOnItemClickListener(new ItemClickListener(this));

	}
}
