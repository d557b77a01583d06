/*
 * Lets the user enter one blood-sugar reading. onCreate takes today's date from a Calendar and
 * puts a default value of 4.5 and time slot 2 in valueHolder. It then builds four list rows (date,
 * time, slot, result) and the date and time dialogs, and sends clicks to separate listener classes
 * that receive this activity. Child activities reply through onActivityResult to handleResult,
 * which updates valueHolder and the row at selectedPosition. checkDateTime rejects a future moment
 * and writes dateText; upload then builds a BsData from valueHolder, dateText and the date picker
 * and sends it through BsRepository behind a loading dialog.
 */
package com.ralvalix.jkezt.health.bloodsugar;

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
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;
import com.ralvalix.jkezt.hwarning.ValueRangeDialog;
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
 *
 * 血糖信息录入类
 */
public class BsInput extends Activity {

	/**打开当前页面对应的方法*/
	public static void start(final Context context,int type) {
		// The context is cast to Activity, so a context that is not an Activity throws
		// ClassCastException. The type argument is not read, and the request code is always 1.
		Intent intent;
		// launchMode is static, so this value is shared by every instance and stays 1 for the life
		// of the process.
		launchMode = 1;
		intent = new Intent(context, BsInput.class);
		((Activity) context).startActivityForResult(intent,1);
	}

	/** 校验所选的测量日期和时间，通过后拼出完整的测量时间 */
	boolean checkDateTime(String date, String time) {
		boolean valid = false;
		// The check fails here only when both strings are empty. If just one is empty, the picker
		// checks below still run.
		if (date.equals("") && time.equals("")) {
			Toast.makeText(this, "测量日期或测量时间未设置", Toast.LENGTH_SHORT).show();
		} else if (datePicker.getYear() > currentYear) {
			Toast.makeText(this, "超过当前年限,请重新设置", Toast.LENGTH_SHORT).show();
		} else if (datePicker.getYear() == currentYear && datePicker.getMonth() + 1 > currentMonth) {
			Toast.makeText(this, "超过当前月份,请重新设置", Toast.LENGTH_SHORT).show();
		} else if (datePicker.getYear() == currentYear && datePicker.getMonth() + 1 == currentMonth
				&& datePicker.getDayOfMonth() > currentDay) {
			Toast.makeText(this, "超过当前天数,请重新设置", Toast.LENGTH_SHORT).show();
		} else {
			// 选择的是今天时，时间不能超过当前时间
			if (datePicker.getYear() == currentYear && datePicker.getMonth() + 1 == currentMonth
					&& datePicker.getDayOfMonth() == currentDay) {
				// This runs only when today is picked. The picked hour and minute are compared
				// with the clock at call time, so with the time now 14:30, 14:31 is rejected and
				// 14:30 passes.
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
			// Month and day are not zero-padded, so month 3 day 5 gives "-3-5 " followed by the
			// time string.
			dateText = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-"
					+ datePicker.getDayOfMonth() + " " + time;
			valid = true;
		}
		return valid;
	}

	/** 上传录入的血糖数据 */
	void upload() {
		// Nothing is built or sent without a network connection.
		if (!NetworkUtils.isNetworkConnected(this)) {
			Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
		} else {
			BsData data = new BsData();
			data.setValue("" + valueHolder.getValue());
			data.setTimeType(valueHolder.getCount());
			// The seconds come from the Calendar made in onCreate, not from the pickers, and are
			// not padded: a time of 08:15 with second 7 gives "08:15:7.000".
			data.setDateTime(dateText + ":" + calendar.get(Calendar.SECOND) + ".000");
			// GregorianCalendar months are 0-based, like DatePicker.getMonth, so the month is
			// passed without adjustment.
			data.setWeekday(new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()).get(Calendar.DAY_OF_WEEK));
			// The dialog is made once and reused for later uploads.
			if (progressDialog == null) {
				progressDialog = new LoadingDialog();
			}
			progressDialog.showProgress(this, "正在上传");
			BsRepository.uploadBdsRecord(this, data, new BsInputUploadCallback(this));
		}
	}

	/** 弹出血糖值选择框，用当前血糖值的整数和小数部分初始化 */
	void showValuePicker() {
		// The one-decimal text is read as "d.d" or "dd.d". Subtracting 48 (the char code of '0')
		// turns each digit char into its number. For example, 4.5 gives max 4 and min 5, and 12.3
		// gives max 12 and min 3.
		char[] digits = NumberUtils.formatOneDecimal(valueHolder.getValue()).toCharArray();
		ValueRangeDialog picker = new ValueRangeDialog(this, 10);
		picker.setEndValue(33);
		picker.setStartValue(1);
		// This stays 1 unless the text has 3 or 4 chars.
		picker.setMaxValue(1);
		// Text longer than 4 chars shows no picker at all. Text of 1 or 2 chars shows the picker
		// with the defaults above.
		if (digits.length <= 4) {
			if (digits.length == 3) {
				picker.setMaxValue(digits[0] - 48);
				picker.setMinValue(digits[2] - 48);
			} else if (digits.length == 4) {
				picker.setMaxValue((digits[0] - 48) * 10 + (digits[1] - 48));
				picker.setMinValue(digits[3] - 48);
			}
			picker.show();
			picker.setUnitAndTitle("mmol/L", "血糖录入");
			picker.setSelectListener(new BsInputValueListener(this));
		}
	}

	private void handleResult(int requestCode, Intent intent) {
		// listData is the adapter row at selectedPosition, so that index must point at the row
		// being edited before the child activity returns. With a null intent, neither case changes
		// anything.
		Bundle bundle=null;
		InputListData listData = null;
		if(intent!=null){
		 bundle = intent.getExtras();
		 listData=(InputListData) adapter.getItem(selectedPosition);
		}
		
		String value = null;
		switch (requestCode) {

		// Request code 1 is the one BsInputTimeType.start uses. A missing "BsOtherType" extra
		// gives slot 0.
		case 1:
			if(intent!=null){
				int bs = bundle.getInt("BsOtherType",0);
				valueHolder.setCount(bs); // 用时间段填充数据
				listData.setValue(""+valueHolder.getCount());
				adapter.notifyDataSetChanged();
			}
			break;
		// Request code 2 carries the text under BsInputValue.extraKey. The row shows the text as
		// typed, while valueHolder keeps the parsed float.
		case 2:
			if(intent!=null){
			value = bundle.getString(BsInputValue.extraKey); // 获取血糖值
			listData.setValue(value);
			valueHolder.setValue(NumberUtils.parseFloat(value)); // 填充数据
			// 更新listview 显示数据
			adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	static int launchMode = 0;
	/**
	 * The row index that handleResult writes into.
	 */
	int selectedPosition;
	/**
	 * Made once in onCreate and never refreshed; upload reads its seconds.
	 */
	Calendar calendar;
	AlertDialog dateDialog;
	AlertDialog timeDialog;
	TimePicker timePicker;
	DatePicker datePicker;
	private View dateView;
	private View timeView;
	/**
	 * Starts as DateUtils.now(); checkDateTime replaces it with the picked date and time.
	 */
	String dateText;
	String dateString;
	String timeString;
	// 获取当前的日期
	int currentYear;
	/**
	 * 1-based, unlike DatePicker.getMonth.
	 */
	int currentMonth;
	int currentDay;
	private ListView listView;
	/**
	 * Holds the float value and, through getCount and setCount, the time-slot number.
	 */
	BsInputSlot valueHolder;
	BsInputAdapter adapter;
	List listItems = null;
	LoadingDialog progressDialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		handleResult(requestCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bp_input);
		calendar = Calendar.getInstance();
		// 获取当前的年月日
		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		// 初始化数据
		listView = (ListView) findViewById(R.id.listview);
		listItems = new ArrayList();
		valueHolder = new BsInputSlot(this, (byte) 0);
		dateText = DateUtils.now();
		// 初始化血糖集合
		valueHolder.setValue(4.5f); // 设置默认血糖值
		valueHolder.setCount(2); // 设置默认测量时段
		// 测量日期为系统时间
		Date date = new Date();
		dateString = DateUtils.formatDate(date);
		timeString = DateUtils.formatTime();
		// 填充开始的数据
		listItems.add(new InputListData("测量日期", dateString, INPUTFLAG.FLAG_DATE));
		listItems.add(new InputListData("测量时间", timeString, INPUTFLAG.FLAG_HOUR));
		// The slot and result rows show their defaults, "2" and "4.5".
		listItems.add(new InputListData("测量时段", "" + valueHolder.getCount(),
				INPUTFLAG.FLAG_BSTIMETYPE));
		listItems.add(new InputListData("测量结果", "" + valueHolder.getValue(),
				INPUTFLAG.FALG_BSVALUE));
		// 录入时间设置
		dateView = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_date_main_layout, null);
		timeView = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_hour_main_layout, null);
		View titleView = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_date_title, null);
		// 时间
		View titleView_hour = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_date_title, null);
		((TextView) titleView_hour.findViewById(R.id.date_or_time_select_title))
				.setText("时间选择");
		datePicker = (DatePicker) dateView.findViewById(R.id.datePicker);
		timePicker = (TimePicker) timeView.findViewById(R.id.timePicker);
		/* 时间设置采用24为格式，代替上下午格式 */
		timePicker.setIs24HourView(true);
		// Both dialogs are built once here. Their buttons pass control to listener classes that
		// hold this activity.
		dateDialog = new AlertDialog.Builder(this).setTitle("日期选择")
				.setView(dateView).setCustomTitle(titleView)
				.setPositiveButton("确定", new BsInputDateListener(this))
				.setNegativeButton("取消", new BsInputDialogDismissListener(this))
				.create();
		timeDialog = new AlertDialog.Builder(this).setTitle("时间选择")
				.setView(timeView).setCustomTitle(titleView_hour)
				.setPositiveButton("确定", new BsInputTimeListener(this))
				.setNegativeButton("取消", new BsInputDialogCancelListener(this))
				.create();
		/** 创建适配器 */
		adapter = new BsInputAdapter(this, this);
		listView.setAdapter(adapter);
		TextView tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setText("血糖录入");
		tv_back.setOnClickListener(new BsInputCancelListener(this));
		Button btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(new BsInputSaveListener(this));
		listView.setOnItemClickListener(new BsInputItemClickListener(this));

	}
}
