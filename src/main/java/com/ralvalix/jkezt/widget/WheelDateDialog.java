/*
 * A dialog of year, month and day wheels that lets the user pick a year and month, starting at
 * today's date. onCreate inflates a portrait or landscape layout and fills string lists: years
 * 1950 to 2100, months 1 to 12, and the days of the current month. It wraps each list in a
 * WheelTextAdapter and registers change and scroll listeners. Those listeners write the selected*
 * fields back into this object and resize item text. The confirm view passes selectedYear and
 * selectedMonth to the listener, if one is set, then dismisses; the cancel view only dismisses.
 */
package com.ralvalix.jkezt.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public final class WheelDateDialog extends Dialog implements View.OnClickListener {

	private WheelView wheelYear;
	private WheelView wheelMonth;
	private WheelView wheelDay;
	private TextView sureView;
	private TextView cancelView;
	private Context context;

	private DateSelectListener listener;

	/**
	 * Sizes for the highlighted item and for all other items; both are handed to every adapter and
	 * used by highlightSelected.
	 */
	private int selectedTextSize = 24;
	private int unselectedTextSize = 14;

	/**
	 * Package-private so the change listeners can assign them. They hold item text such as "7", so
	 * highlightSelected can compare them with view text directly.
	 */
	String selectedYear, selectedMonth, selectedDay;

	WheelTextAdapter yearAdapter;
	WheelTextAdapter monthAdapter;
	WheelTextAdapter dayAdapter;

	/**
	 * Backing lists for the three adapters, which keep references to these same list objects.
	 */
	private ArrayList years = new ArrayList();
	private ArrayList months = new ArrayList();
	private ArrayList days = new ArrayList();

	private int currentYear = currentYear();
	private int currentMonth = currentMonth();
	private int currentDay = currentDay();

	/**
	 * Set on the first onCreate, so the selection is seeded from today only once per dialog
	 * instance.
	 */
	private boolean initialized = false;
	private boolean dayVisible = false;

	private int maxYear = 2100;
	private int maxMonth = 12;
	/**
	 * Day count shown by the day wheel, written only by updateMaxDay.
	 */
	private int maxDay;

	/**
	 * 0 selects the portrait layout; any other value selects the landscape one.
	 */
	private int orientation = 0;

	public WheelDateDialog(Context context, boolean dayVisible, int orientation) {
		super(context, R.style.LsJkezHealthDialog);
		this.context = context;
		// the day wheel stays hidden whatever is passed
		this.dayVisible = false;
		this.orientation = orientation;
	}

	public final void setOnDateSelectedListener(DateSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (orientation == 0) {
			setContentView(R.layout.ls_jkez_dialog_date);
		} else {
			setContentView(R.layout.ls_jkez_dialog_date_landscape);
		}

		wheelYear = (WheelView) findViewById(R.id.wv_year);
		wheelMonth = (WheelView) findViewById(R.id.wv_month);
		wheelDay = (WheelView) findViewById(R.id.wv_day);
		sureView = (TextView) findViewById(R.id.tv_sure);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		sureView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		RelativeLayout rl_days = (RelativeLayout) findViewById(R.id.rl_day);
		if (!dayVisible) {
			rl_days.setVisibility(View.GONE);
		}

		// Seeds the selection from today; on the 15th of month 3, selectedMonth becomes "3" and
		// selectedDay becomes "15".
		if (!initialized) {
			currentYear = currentYear();
			currentMonth = currentMonth();
			currentDay = currentDay();
			selectedYear = "" + currentYear;
			selectedMonth = "" + currentMonth;
			selectedDay = "" + currentDay;
			initialized = true;
			updateMaxDay(currentYear, currentMonth);
		}

		populateYears();
		// Index 0 holds 1950, so a year's index is the year minus 1950; for example, 1990 sits at
		// 40.
		int currentYearIndex = indexOfYear(currentYear);
		yearAdapter = new WheelTextAdapter(this, context, years,
				currentYearIndex, selectedTextSize, unselectedTextSize);
		wheelYear.setVisibleItems(5);
		wheelYear.setViewAdapter(yearAdapter);
		wheelYear.setCurrentItem(currentYearIndex);

		populateMonths();
		int currentMonthIndex = indexOfMonth(currentMonth);
		monthAdapter = new WheelTextAdapter(this, context, months,
				currentMonthIndex, selectedTextSize, unselectedTextSize);
		wheelMonth.setVisibleItems(5);
		wheelMonth.setViewAdapter(monthAdapter);
		wheelMonth.setCurrentItem(currentMonthIndex);

		// maxDay was last set inside indexOfMonth for the current year and month, so this lists
		// days 1 up to today.
		populateDays(maxDay);
		// Days start at 1, so day d sits at index d - 1; today is the last item in the list.
		int currentDayIndex = currentDay - 1;
		dayAdapter = new WheelTextAdapter(this, context, days, currentDayIndex,
				selectedTextSize, unselectedTextSize);
		wheelDay.setVisibleItems(5);
		wheelDay.setViewAdapter(dayAdapter);
		wheelDay.setCurrentItem(currentDayIndex);

		// Listeners are added after the wheels are positioned, so the setCurrentItem calls above
		// cannot trigger them.
		wheelYear.addChangingListener(new YearChangeListener(this));
		wheelYear.addScrollingListener(new YearScrollListener(this));
		wheelMonth.addChangingListener(new MonthChangeListener(this));
		wheelMonth.addScrollingListener(new MonthScrollListener(this));
		wheelDay.addChangingListener(new DayChangeListener(this));
		wheelDay.addScrollingListener(new DayScrollListener(this));

	}

	private static int currentYear() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}

	private static int currentMonth() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added to give 1 for the first month through 12 for
		// the last.
		return calendar.get(Calendar.MONTH) + 1;
	}

	private static int currentDay() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Matches by text: each view from getItemViews whose text equals selectedText gets the large
	 * size, and every other view gets the small one.
	 */
	public final void highlightSelected(String selectedText, WheelTextAdapter wheelTextAdapter) {
		ArrayList<View> views = wheelTextAdapter.getItemViews();
		for (int i = 0, size = views.size(); i < size; i++) {
			TextView tv = (TextView) views.get(i);
			if (selectedText.equals(tv.getText().toString())) {
				tv.setTextSize(selectedTextSize);
			} else {
				tv.setTextSize(unselectedTextSize);
			}
		}
	}

	private void populateYears() {
		for (int i = 1950; i <= maxYear; i++) {
			years.add("" + i);
		}
	}

	/**
	 * Counts steps from 1950. A year outside 1950 to maxYear gets the final count, 151, which is
	 * one past the last index.
	 */
	private int indexOfYear(int year) {
		int index = 0;
		for (int i = 1950; i <= maxYear; i++) {
			if (i == year) {
				return index;
			} else {
				index += 1;
			}
		}
		return index;
	}

	private void populateMonths() {
		months.clear();
		for (int i = 1; i <= maxMonth; i++) {
			months.add("" + i);
		}
	}

	/**
	 * As a side effect, it sets maxDay for currentYear and the given month; onCreate relies on
	 * this before populateDays. The loop stops before 12, but by then index has reached 11, so
	 * month 12 still maps to 11, and month 3 maps to 2.
	 */
	private int indexOfMonth(int month) {
		int index = 0;
		updateMaxDay(currentYear, month);
		for (int i = 1; i < maxMonth; i++) {
			if (month == i) {
				return index;
			} else {
				index += 1;
			}
		}
		return index;
	}

	private void populateDays(int count) {
		days.clear();
		for (int i = 1; i <= count; i++) {
			days.add("" + i);
		}
	}

	private void updateMaxDay(int year, int month) {
		// A year counts as leap when it is divisible by 4 but not by 100, so month 2 gets 29 days
		// in 1952 and 28 in 1900.
		boolean isLeap = (year % 4 == 0 && year % 100 != 0);
		for (int i = 1; i <= 12; i++) {
			switch (month) {
			case 2:
				if (isLeap) {
					maxDay = 29;
				} else {
					maxDay = 28;
				}
				break;
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				maxDay = 31;
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				maxDay = 30;
				break;
			}
		}
		// the current month only offers days up to today
		if (year == currentYear() && month == currentMonth()) {
			maxDay = currentDay();
		}
	}

	@Override
	public final void onClick(View v) {
		// Only the confirm view reports a result, and it passes only the year and month;
		// selectedDay is not sent.
		if (v == sureView) {
			if (null != listener) {
				listener.onDateSelected(selectedYear, selectedMonth);
			}

			dismiss();

		} else if (v == cancelView) {
			dismiss();
		}

	}

	
}
