/*
 * A three-wheel number picker dialog that builds its value lists in onCreate, places each wheel at
 * the preset values, and on confirm reports one string made of the first wheel's number, a dot and
 * the digits of the other two wheels. The Input scroll listeners share state with it through the
 * package-private adapters and value fields: while a wheel moves they only resize item text, and
 * when it stops they write the parsed selection into maxValue, minValue or minMinValue. The range
 * and start setters are read only by onCreate, so they must be called before the dialog is first
 * shown, while setUnitAndTitle needs the views that onCreate looks up.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.ArrayList;

public final class InputRangeDialog extends Dialog implements View.OnClickListener
{
	private Context context;

	private TextView confirmView; // 确定按钮
	private TextView cancelView; // 取消按钮
	private TextView unitView;
	private TextView titleView;

	private WheelView maxWheel, minWheel, minMinWheel; // 最小值选择器、最大值选择器

	/**
	 * Inclusive bounds of the first wheel's list; with the defaults it holds the 101 strings 0 to
	 * 100.
	 */
	private int startValue = 0;
	private int endValue = 100;
	/**
	 * First entry of the third wheel's list; nothing here changes it, so that list starts at 0 and
	 * an index equals its digit.
	 */
	private int minMinStart = 0;
	/**
	 * Exclusive upper bound shared by the second and third lists, giving the ten digits 0 to 9.
	 */
	private int rangeLimit = 10;

	// 最小值，最大值
	int minValue = 0, maxValue = 0, minMinValue = 0;

	// 选中项与非选中项字体大小
	private int selectedTextSize = 24, textSize = 14;

	/**
	 * Numbers are stored as strings, so the start position lookup and highlightSelected both match
	 * by text.
	 */
	private ArrayList maxValues = new ArrayList(); // 最大值列表
	private ArrayList minValues = new ArrayList(); // 最小值列表
	private ArrayList minMinValues = new ArrayList();// 第三位值列表

	/**
	 * Package-private so the wheel listeners can read item text and pass the adapter back to
	 * highlightSelected; null until onCreate runs.
	 */
	InputWheelAdapter maxAdapter, minAdapter;
	InputWheelAdapter minMinAdapter;

	/**
	 * Optional; with none set, confirm only closes the dialog.
	 */
	private InputSelectListener selectListener;

	/**
	 * 设置起始值
	 * 
	 * @param start
	 */
	public void setStartValue(int start)
	{
		this.startValue = start;
	}

	/**
	 * 设置第三位值
	 * 
	 * @param start
	 */
	public void setMinMinValue(int start)
	{
		// Also what confirm reports for the third digit if that wheel is never stopped on another
		// item.
		minMinValue = start;
	}

	/**
	 * 设置结果监听器
	 * 
	 * @param listener
	 */
	public void setSelectListener(InputSelectListener listener)
	{
		this.selectListener = listener;
	}

	/**
	 * @param context
	 */
	public InputRangeDialog(Context context)
	{
		super(context, R.style.LsJkezShareDialog);
		this.context = context;
	}

	/**
	 * 高亮选中项
	 */
	public void highlightSelected(String itemValue, InputWheelAdapter adapter)
	{
		// Gives the large size to every item view whose text equals itemValue and the small size
		// to the rest, so only the selected value stands out; each view in the list from
		// getItemViews is cast to TextView.
		ArrayList values = adapter.getItemViews();
		int count = values.size();
		for (int i = 0; i < count; i++)
		{
			TextView temp = (TextView) values.get(i);
			if (itemValue.equals(temp.getText().toString()))
			{
				temp.setTextSize(selectedTextSize);
			}
			else
			{
				temp.setTextSize(textSize);
			}
		}
	}

	public void setUnitAndTitle(String unit, String title)
	{
		// unitView and titleView are assigned only in onCreate, so calling this before the dialog
		// is created throws a NullPointerException.
		unitView.setText(unit);
		titleView.setText(title);
	}

	@Override
	public void onClick(View v)
	{
		if (v == confirmView)
		{
			if (selectListener != null)
			{ // 回调选择结果
				// Example: maxValue 36, minValue 5 and minMinValue 2 give "36.52"; the two digits
				// are appended without padding or a separator.
				StringBuilder sb = new StringBuilder();
				sb.append(maxValue).append(".").append(minValue)
						.append(minMinValue);
				selectListener.onInputSelected(sb.toString());
			}
			// Runs whether or not a listener is set.
			dismiss();
		}
		else if (v == cancelView)
		{
			this.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_dialog_input);

		// 获取对象
		maxWheel = (WheelView) findViewById(R.id.wv_max);
		minWheel = (WheelView) findViewById(R.id.wv_min);
		minMinWheel = (WheelView) findViewById(R.id.wv_minmin);
		confirmView = (TextView) findViewById(R.id.tv_sure);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		unitView = (TextView) findViewById(R.id.tv_unit);
		titleView = (TextView) findViewById(R.id.tv_title);

		// 设置监听器
		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		// 准备最大值数据
		for (int i = startValue; i <= endValue; i++)
		{
			maxValues.add(i + "");
		}
		// With startValue 0, a maxValue of 36 is found at index 36; indexOf gives -1 when maxValue
		// lies outside startValue..endValue, and that index is passed on unchanged.
		int startPosition = maxValues.indexOf("" + maxValue);
		maxAdapter = new InputWheelAdapter(this, context, maxValues,
				startPosition, selectedTextSize, textSize);
		// The same startPosition goes to both the adapter and the wheel.
		maxWheel.setVisibleItems(5); // 设置可见项为5
		maxWheel.setViewAdapter(maxAdapter); // 设置适配器
		maxWheel.setCurrentItem(startPosition); // 设置初始位置
		// 准备最小值数据
		fillMinValues();
		// minValues holds 0 to 9, so a minValue of 5 gives index 5.
		startPosition = minValues.indexOf("" + minValue);
		minAdapter = new InputWheelAdapter(this, context, minValues,
				startPosition, selectedTextSize, textSize);
		minWheel.setVisibleItems(5); // 设置可见项为5
		minWheel.setViewAdapter(minAdapter); // 设置适配器
		minWheel.setCurrentItem(startPosition); // 设置初始位置

		// Each list is filled before its indexOf lookup, since an empty list would always give -1.
		fillMinMinValues();
		// 准备第三位数据
		startPosition = minMinValues.indexOf("" + minMinValue);
		minMinAdapter = new InputWheelAdapter(this, context,
				minMinValues, startPosition, selectedTextSize, textSize);
		minMinWheel.setVisibleItems(5); // 设置可见项为5
		minMinWheel.setViewAdapter(minMinAdapter); // 设置适配器
		minMinWheel.setCurrentItem(startPosition); // 设置初始位置

		// 设置监听
		maxWheel.addScrollStopListener(new InputMaxStopListener(this));
		maxWheel.addScrollChangeListener(new InputMaxScrollListener(this));

		minWheel.addScrollStopListener(new InputMinStopListener(this));
		minWheel.addScrollChangeListener(new InputMinScrollListener(this));

		minMinWheel.addScrollStopListener(new InputMinMinStopListener(this));
		minMinWheel
				.addScrollChangeListener(new InputMinMinScrollListener(this));
	}

	/**
	 * 填充最小值
	 */
	private void fillMinValues()
	{
		// Appends the strings 0 to rangeLimit - 1, ten entries with the default.
		for (int i = 0; i < rangeLimit; i++)
		{
			minValues.add(i + "");
		}
	}

	/**
	 * 填充第三位值
	 */
	private void fillMinMinValues()
	{
		// With minMinStart 0 and rangeLimit 10 this appends 0 to 9.
		for (int i = minMinStart; i < rangeLimit; i++)
		{
			minMinValues.add(i + "");
		}
	}

	/**
	 * 设置结束值
	 * 
	 * @param limit
	 */
	public void setEndValue(int limit)
	{
		// Read only by onCreate when the first list is built, so it must be set before the dialog
		// is shown.
		this.endValue = limit;
	}

	/**
	 * 设置最大值
	 * 
	 * @param value
	 */
	public void setMaxValue(int value)
	{
		// Used by onCreate to place the first wheel and reported unchanged on confirm if that
		// wheel is never stopped elsewhere.
		this.maxValue = value;
	}

	/**
	 * 设置最小值
	 * 
	 * @param value
	 */
	public void setMinValue(int value)
	{
		// Used by onCreate to place the second wheel and reported unchanged on confirm if that
		// wheel is never stopped elsewhere.
		this.minValue = value;
	}
}
