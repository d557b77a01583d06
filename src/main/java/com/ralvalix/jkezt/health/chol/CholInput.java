/*
 * Lets the user set a measurement date, time and value in mmol/L and upload them as a CholData
 * record. onCreate fills CholValueHolder with the current note, date and time and the value 5.18.
 * It also builds the three list rows and the date and time dialogs, and hands each click to a
 * listener class built with this activity. checkDateTime, showValuePicker and uploadInput share
 * the pickers, the holder and the calendar read in onCreate. uploadInput builds the create time
 * from the holder's note, which onCreate sets to now and checkDateTime replaces with the picked
 * date and time.
 */
package com.ralvalix.jkezt.health.chol;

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

public class CholInput extends Activity {
	private ListView listView;
	List items = null;
	CholValueHolder inputHelper = new CholValueHolder(this);
	
	InputListAdapter adapter;
	private View dateView;
	private View timeView;
	DatePicker datePicker;
	TimePicker timePicker;
	AlertDialog dateDialog;
	AlertDialog timeDialog;
	LoadingDialog progressDialog;
	/**
	 * Static so that start, which runs before any instance exists, can set it; the value is shared
	 * by every instance.
	 */
	static int mode = 0;
	Calendar calendar;
	/**
	 * Today's date as of the moment the screen opens, with the month one-based; checkDateTime
	 * rejects any picked date after it.
	 */
	int maxYear,maxMonth,maxDay;
	
	/**
	 * Request code 1 is the one CholMain.onActivityResult treats as an input result; context must
	 * be an Activity or the cast throws ClassCastException.
	 */
	public static void start(Context context,int key){
		Intent intent = new Intent(context,CholInput.class);
		mode = 1;
		((Activity)context).startActivityForResult(intent,1);  //跳，启动，标识
	}

	// rejects a picked date or time that lies after the current moment
	boolean checkDateTime(String date, String time) {
		boolean valid = false;
		// The not-set message needs both strings empty; with only one of them empty, the picker
		// checks still run.
		if (date.equals("") && time.equals("")) {
			Toast.makeText(this, "测量日期或测量时间未设置", Toast.LENGTH_SHORT).show();
		} else if (datePicker.getYear() > maxYear) {
			Toast.makeText(this, "超过当前年限,请重新设置", Toast.LENGTH_SHORT).show();
		} else if (datePicker.getYear() == maxYear && datePicker.getMonth() + 1 > maxMonth) {
			Toast.makeText(this, "超过当前月份,请重新设置", Toast.LENGTH_SHORT).show();
		} else if (datePicker.getYear() == maxYear && datePicker.getMonth() + 1 == maxMonth
				&& datePicker.getDayOfMonth() > maxDay) {
			Toast.makeText(this, "超过当前天数,请重新设置", Toast.LENGTH_SHORT).show();
		} else {
			// Hour and minute matter only when the picked day is today: at 14:30 a pick of 14:31
			// fails but 14:30 passes, since only a later minute is rejected.
			if (datePicker.getYear() == maxYear && datePicker.getMonth() + 1 == maxMonth && datePicker.getDayOfMonth() == maxDay) {
				int hour = timePicker.getCurrentHour();
				int minute = timePicker.getCurrentMinute();
				int[] now = DateUtils.getCurrentHourMinute();
				if (hour > now[0]) {
					Toast.makeText(this, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
					return valid;
				}
				if (hour == now[0] && minute > now[1]) {
					Toast.makeText(this, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
					return valid;
				}
			}
			inputHelper.setNote(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth() + " " + time);
			valid = true;
		}
		return valid;
	}

	void uploadInput() {
		if (!NetworkUtils.isNetworkConnected(this)) {
			Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
		} else {
			CholData data = new CholData();
			data.setTc("" + inputHelper.getValue());
			// Appends the seconds of the onCreate calendar and '.000', so a note ending in 09:05
			// with 42 seconds becomes ...09:05:42.000.
			data.setCreateTime(inputHelper.getNote() + ":" + calendar.get(Calendar.SECOND) + ".000");
			// GregorianCalendar takes the zero-based picker month as it is; DAY_OF_WEEK yields 1
			// for Sunday up to 7 for Saturday.
			data.setWeekday(new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()).get(Calendar.DAY_OF_WEEK));
			if (progressDialog == null) {
				progressDialog = new LoadingDialog();
			}
			progressDialog.showProgress(this, "正在上传");
			CholAdapter.uploadCholData(this, data, new UploadResultListener(this));
		}
	}

	void showValuePicker() {
		// The value is formatted to two decimals and split into characters; subtracting 48 turns a
		// character '0' to '9' into its number.
		char[] digits = NumberUtils.formatTwoDecimals(NumberUtils.parseFloat(inputHelper.getValue())).toCharArray();
		InputRangeDialog pickerDialog = new InputRangeDialog(this);
		pickerDialog.setMaxValue(2);
		pickerDialog.setEndValue(10);
		// A text longer than five characters, such as 100.00, opens no dialog.
		if (digits.length <= 5 && digits.length <= 5) {
			// value text is "d.dd" or "dd.dd"
			if (digits.length == 4) {
				// For 5.18 the three columns start at 5, 1 and 8.
				pickerDialog.setMaxValue(digits[0] - 48);
				pickerDialog.setMinValue(digits[2] - 48);
				pickerDialog.setMinMinValue(digits[3] - 48);
			} else if (digits.length == 5) {
				// With two integer digits the first column gets 10, and the decimals come from
				// positions 3 and 4.
				pickerDialog.setMaxValue(10);
				pickerDialog.setMinValue(digits[3] - 48);
				pickerDialog.setMinMinValue(digits[4] - 48);
			}
			pickerDialog.show();
			pickerDialog.setUnitAndTitle("mmol/L", "总胆固醇录入");
			pickerDialog.setSelectListener(new ValueChangeListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bp_input);
		// Read only once; it supplies the date limits below and the seconds of the uploaded time.
		calendar = Calendar.getInstance();
		maxYear = calendar.get(Calendar.YEAR);
		maxMonth = calendar.get(Calendar.MONTH) + 1;
		maxDay = calendar.get(Calendar.DAY_OF_MONTH);
		listView = (ListView) findViewById(R.id.listview);
		items = new ArrayList();
		inputHelper.setNote(DateUtils.now());
		inputHelper.setValue("5.18");
		inputHelper.setDate(DateUtils.formatDate(new Date()));
		inputHelper.setTime(DateUtils.formatTime());
		items.add(new InputListData("测量日期", inputHelper.getDate(), InputListData.INPUTFLAG.FLAG_DATE));
		items.add(new InputListData("测量时间", inputHelper
				.getTime(), InputListData.INPUTFLAG.FLAG_HOUR));
		items.add(new InputListData("测量结果", "" + inputHelper
				.getValue(), InputListData.INPUTFLAG.FLAG_CHOL));
		// Inflated once, so the dialogs and checkDateTime work on the same picker instances.
		dateView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_main_layout, null);
		timeView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_hour_main_layout, null);
		View dateTitle = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
		// Each dialog gets its own title view because a view can have only one parent; only the
		// time title's text is replaced.
		View timeTitle = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
		((TextView)timeTitle.findViewById(R.id.date_or_time_select_title)).setText("时间选择");
		datePicker = (DatePicker) dateView.findViewById(R.id.datePicker);
		timePicker = (TimePicker) timeView.findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);
		
		dateDialog = new AlertDialog.Builder(this)
				.setTitle("日期选择")
				.setView(dateView)
				.setCustomTitle(dateTitle)
				.setPositiveButton("确定", new CholInputDateSetListener(this))
				.setNegativeButton("取消", new CholInputCancelListener(this))
				.create();
		
		timeDialog = new AlertDialog.Builder(this).setTitle("时间选择").setView(timeView).setCustomTitle(timeTitle)
				.setPositiveButton("确定", new CholInputTimeSetListener(this))
				.setNegativeButton("取消", new CholInputTimeCancelListener(this))
				.create();
		
		adapter = new InputListAdapter(this,this);
		listView.setAdapter(adapter);
		TextView backView = (TextView) findViewById(R.id.tv_back);
		backView.setText("总胆固醇录入");
		backView.setOnClickListener(new CholInputBackListener(this));  //返回或关闭
		Button commitBtn = (Button) findViewById(R.id.btn_save);
		commitBtn.setOnClickListener(new CholInputSaveListener(this));
		listView.setOnItemClickListener(new CholInputItemClickListener(this));
	}
}
