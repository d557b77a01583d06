/*
 * Activity for entering a blood pressure reading by hand and uploading it. onCreate fills a
 * five-row list with today's date and time and the default values 139, 99 and 69, and builds date
 * and time picker dialogs. Edited numbers come back through onActivityResult, which writes each
 * one into the row at selectedItemIndex and into the matching int field. checkDateTime rejects a
 * future moment and builds dateValue; uploadData then combines it with the values into a BpData,
 * sends it through BpApi and leaves the outcome to BpInputResultListener.
 */
package com.ralvalix.jkezt.health.bloodpressure;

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
import com.ralvalix.jkezt.hwarning.BpInputDialog;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class BpInput extends Activity{
	
	private View datePickerView;
	private View timePickerView;
	private ListView listView;
	
	BpInputListAdapter adapter;
	/**
	 * Raw list of InputListData rows in display order: date, time, systolic, diastolic, pulse.
	 */
	List inputItems = null;
	    
    /**
     * Today's date, captured once in onCreate. currentMonth is 1-based while DatePicker months are
     * 0-based, which is why every comparison adds 1 to the picker month.
     */
    int currentYear;  
    int currentMonth;  
    int currentDay; 
    /**
     * Row that onActivityResult writes the returned value into; it must still point at the edited
     * row when the result arrives.
     */
    int selectedItemIndex;
    String dateText;
    String timeText;
    /**
     * Picked date plus time text, set only by a successful checkDateTime; uploadData builds the
     * measure time from it.
     */
    String dateValue;
    int lowPressure;
    int highPressure;
    int pulseRate;
    
    
    DatePicker datePicker;
	TimePicker timePicker;
	AlertDialog dateDialog;
	AlertDialog timeDialog;
	LoadingDialog uploadProgress;
	/**
	 * Assigned only in onCreate, so the seconds written into the measure time are those of that
	 * moment.
	 */
	Calendar calendar;
	
	
    
    static int requestCode = 0;
    /**
     * The context must be an Activity because of the cast. The launch always uses request code 1
     * and sets the static requestCode to 1.
     */
    public static void start(Context context, int requestCode){
    	Intent intent = new Intent(context,BpInput.class);
    	BpInput.requestCode = 1;
    	((Activity)context).startActivityForResult(intent, 1);
    }
	/**
	 * Copies the text returned under BpInputValue.valueKey into the list row, refreshes the list,
	 * and returns the raw text for the caller to parse.
	 */
	private String applyResult(Bundle bundle, InputListData listData){
		String value = bundle.getString(BpInputValue.valueKey);
		listData.setValue(value);
		adapter.notifyDataSetChanged();
		return value;
	}

	// Rejects a chosen date and time that lie in the future, otherwise stores them in dateValue
	static boolean checkDateTime(BpInput input, String date, String time){
		boolean valid = false;
		// The not-set message shows only when both texts are empty; a single empty text falls
		// through to the date checks.
		if(date.equals("") && time.equals("")){
			Toast.makeText(input, "测量日期或测量时间未设置", Toast.LENGTH_SHORT).show();
		}else if(input.datePicker.getYear() > input.currentYear){
			Toast.makeText(input, "超过当前年限,请重新设置", Toast.LENGTH_SHORT).show();
		}else if(input.datePicker.getYear() == input.currentYear && input.datePicker.getMonth() + 1 > input.currentMonth){
			Toast.makeText(input, "超过当前月份,请重新设置", Toast.LENGTH_SHORT).show();
		}else if(input.datePicker.getYear() == input.currentYear && input.datePicker.getMonth() + 1 == input.currentMonth
				&& input.datePicker.getDayOfMonth() > input.currentDay){
			Toast.makeText(input, "超过当前天数,请重新设置", Toast.LENGTH_SHORT).show();
		}else{
			// Only a reading on today's date needs the clock compared; an earlier day passes
			// whatever the time. For example, picking 14:05 at 14:03 fails the minute test.
			if(input.datePicker.getYear() == input.currentYear && input.datePicker.getMonth() + 1 == input.currentMonth
					&& input.datePicker.getDayOfMonth() == input.currentDay){
				int hour = input.timePicker.getCurrentHour();
				int minute = input.timePicker.getCurrentMinute();
				int[] now = DateUtils.getCurrentHourMinute();
				if(hour > now[0]){
					Toast.makeText(input, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
					return valid;
				}
				if(hour == now[0] && minute > now[1]){
					Toast.makeText(input, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
					return valid;
				}
			}
			// No zero padding: a picker month index of 2 and day 5 give year-3-5, followed by a
			// space and the time text.
			input.dateValue = input.datePicker.getYear() + "-" + (input.datePicker.getMonth() + 1) + "-" + input.datePicker.getDayOfMonth() + " " + time;
			valid = true;
		}
		return valid;
	}

	/**
	 * Builds and sends the record only while a network is connected; dateValue must already have
	 * been set by checkDateTime.
	 */
	static void uploadData(BpInput input){
		if(!NetworkUtils.isNetworkConnected(input)){
			Toast.makeText(input, "请连接网络", Toast.LENGTH_SHORT).show();
		}else{
			BpData data = new BpData();
			data.setHighPressure(input.highPressure);
			data.setLowPressure(input.lowPressure);
			data.setPulse(input.pulseRate);
			// Appends the seconds of the calendar taken in onCreate and a fixed .000 fraction to
			// dateValue.
			data.setMeasureTime(input.dateValue + ":" + input.calendar.get(Calendar.SECOND) + ".000");
			// GregorianCalendar takes the picker's 0-based month as is, so DAY_OF_WEEK comes out
			// as 1 for Sunday through 7 for Saturday.
			data.setWeekday(new GregorianCalendar(input.datePicker.getYear(), input.datePicker.getMonth(), input.datePicker.getDayOfMonth()).get(Calendar.DAY_OF_WEEK));
			// The loading dialog is created on the first upload and reused afterwards.
			if(input.uploadProgress == null){
				input.uploadProgress = new LoadingDialog();
			}
			input.uploadProgress.showProgress(input, "正在上传");
			BpApi.uploadBpData(input, data, new BpInputResultListener(input));
		}
	}

	/**
	 * Shows the three entered values in a BpInputDialog; its value listener is attached after
	 * show.
	 */
	static void showWarning(BpInput input){
		BpInputDialog dialog = new BpInputDialog(input);
		dialog.setFirstValue(input.highPressure);
		dialog.setSecondValue(input.lowPressure);
		dialog.setThirdValue(input.pulseRate);
		dialog.show();
		dialog.setValueListener(new BpInputDateSetListener(input));
	}
    
	    @Override  
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    	super.onActivityResult(requestCode, resultCode, data);
	        Bundle bundle = null;
	        InputListData listData = null;
	        // With no returned intent, bundle and listData stay null and every case below skips
	        // its update.
	        if(data !=null){
	        	bundle = data.getExtras();
	            listData = (InputListData) adapter.getItem(selectedItemIndex);
	        }
	        
	        
	        // Request codes 1, 2 and 3 map to systolic, diastolic and pulse, and each updates the
	        // row at selectedItemIndex as well as its field; other codes are ignored.
	        switch (requestCode) {  
	        case 1:    
	            if(data != null)
	                highPressure = NumberUtils.parseInt(applyResult(bundle, listData));
	            break;
	        case 2:    
	        	if(data != null)
	        		lowPressure = NumberUtils.parseInt(applyResult(bundle, listData));
	        	break;
	        case 3:    
	        	if(data != null)
	        		pulseRate = NumberUtils.parseInt(applyResult(bundle, listData));  
	        	break;
	        default:   
	            break;  
	        }  
		}  
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bp_input);
		
		// Month is stored 1-based to match the +1 applied to DatePicker months.
		calendar = Calendar.getInstance();  
        currentYear = calendar.get(Calendar.YEAR);  
        currentMonth = calendar.get(Calendar.MONTH) + 1;  
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);  
		listView = (ListView)findViewById(R.id.listview);
		inputItems = new ArrayList();
		
		// Starting values shown in the list until the user edits them.
		highPressure = 139;
		lowPressure = 99;
		pulseRate = 69;
		dateText = DateUtils.formatDate(new Date());
		timeText = DateUtils.formatTime();
        
		InputListData item1 = new InputListData("测量日期", dateText, InputListData.INPUTFLAG.FLAG_DATE);
		InputListData item2 = new InputListData("测量时间", timeText, InputListData.INPUTFLAG.FLAG_HOUR);
		// The order of the add calls below fixes each row's position in the list.
		InputListData item3 = new InputListData("收\t缩\t压（高压）", highPressure+"", InputListData.INPUTFLAG.FLAG_PCP);
		InputListData item4 = new InputListData("舒\t张\t压（低压）", lowPressure+"", InputListData.INPUTFLAG.FLAG_PDP);
		InputListData item7 = new InputListData("心\t率", pulseRate+"", InputListData.INPUTFLAG.FLAG_PM);
		this.inputItems.add(item1);
		this.inputItems.add(item2);
        this.inputItems.add(item3);
        this.inputItems.add(item4);
        this.inputItems.add(item7);
        
        this.datePickerView = LayoutInflater.from(BpInput.this).inflate(R.layout.ls_jkez_date_main_layout, null);
		this.timePickerView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_hour_main_layout, null);
		View customerTitle = LayoutInflater.from(BpInput.this).inflate(R.layout.ls_jkez_date_title, null);
		// The time dialog gets its own title view, so its text can be changed without touching the
		// date dialog's title.
		View customerTitleHour = LayoutInflater.from(BpInput.this).inflate(R.layout.ls_jkez_date_title, null);
		TextView titleslect = (TextView)customerTitleHour.findViewById(R.id.date_or_time_select_title);
		titleslect.setText("时间选择");
		this.datePicker = (DatePicker)datePickerView.findViewById(R.id.datePicker);
		this.timePicker = (TimePicker)timePickerView.findViewById(R.id.timePicker);
		this.timePicker.setIs24HourView(true);
		this.dateDialog = new AlertDialog.Builder(BpInput.this)
					 .setTitle("日期选择")
					 .setView(this.datePickerView)
					 .setCustomTitle(customerTitle)
					 .setPositiveButton("确定", new BpInputDatePickListener(BpInput.this))
					 .setNegativeButton("取消", new BpInputDateCancelListener(BpInput.this))
					 .create();
		this.timeDialog = new AlertDialog.Builder(BpInput.this)
					.setTitle("时间选择")
					.setView(this.timePickerView)
					.setCustomTitle(customerTitleHour)
					.setPositiveButton("确定", new BpInputTimePickListener(BpInput.this))
					.setNegativeButton("取消", new BpInputTimeCancelListener(BpInput.this))
					 .create();
        
        adapter = new BpInputListAdapter(BpInput.this,this);  
        
        listView.setAdapter(adapter);
        
		TextView tv_back = (TextView)BpInput.this.findViewById(R.id.tv_back);
		tv_back.setOnClickListener(new BpInputCloseListener(this));

		Button btnSave=  (Button)BpInput.this.findViewById(R.id.btn_save);
		btnSave.setOnClickListener(new BpInputSaveClickListener(this));
        
		listView.setOnItemClickListener(new BpInputItemClickListener(this));
	}

}
