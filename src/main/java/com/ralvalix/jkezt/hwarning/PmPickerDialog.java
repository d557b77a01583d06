/*
 * A two-wheel picker dialog in which both wheels list the integers 10 to 255 as strings and start
 * at the max and min given to the constructor. indexOfValue maps a number to its list position,
 * the Pm listeners resize item text as a wheel moves and update maxValue or minValue when it
 * stops, and the confirm button passes both ints to the PmSelectListener before closing.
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

public final class PmPickerDialog extends Dialog implements View.OnClickListener
{
	private Context context;

	private TextView confirmView; // 确定按钮
	private TextView cancelView; // 取消按钮

	private WheelView maxWheel, minWheel; // 最小值选择器、最大值选择器

	// 最小值，最大值
	int minValue = 0, maxValue = 0;

	// 选中项与非选中项字体大小
	private int selectedTextSize = 24, textSize = 14;

	private ArrayList maxValues = new ArrayList(); // 最大值列表
	private ArrayList minValues = new ArrayList(); // 最小值列表

	/**
	 * Package-private so the Pm listeners can read item text from them; null until onCreate runs.
	 */
	PmWheelAdapter maxAdapter, minAdapter;

	private PmSelectListener selectListener;

	/**
	 * 设置结果监听器
	 * 
	 * @param listener
	 */
	public void setSelectListener(PmSelectListener listener)
	{
		this.selectListener = listener;
	}

	/**
	 * 通过Value值找到对应的索引
	 * 
	 * @param value
	 * @return
	 */
	private static int indexOfValue(int value)
	{
		// Walks the same 10..255 range used to fill both lists, so an in-range value maps to value
		// - 10, for example 120 gives 110; any other value finishes the loop and gives 246, the
		// list size.
		int index = 0;
		for (int i = 10; i <= 255; i++)
		{
			if (i == value)
				return index;
			index++;
		}
		return index;
	}

	/**
	 * @param context
	 * @param max 最大值
	 * @param min 最小值
	 */
	public PmPickerDialog(Context context, int max, int min)
	{
		// Only stores the starting values; the lists and wheels are built later in onCreate.
		super(context, R.style.LsJkezHealthDialog);
		this.context = context;
		this.maxValue = max;
		this.minValue = min;
	}

	/**
	 * 高亮选中项
	 */
	public void highlightSelected(String itemValue, PmWheelAdapter adapter)
	{
		ArrayList values = adapter.getItemViews();
		int count = values.size();
		for (int i = 0; i < count; i++)
		{
			TextView temp = (TextView) values.get(i);
			// Compares by text, so the large size goes only to item views showing exactly
			// itemValue.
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

	@Override
	public void onClick(View v)
	{
		if (v == confirmView)
		{
			if (selectListener != null)
			{ // 回调选择结果
				// Reports the ints last written by the stop listeners, or the constructor values
				// if a wheel was never stopped elsewhere.
				selectListener.onPmSelected(this.maxValue,
						this.minValue);
			}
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
		setContentView(R.layout.ls_jkez_dialog_pm);

		// 获取对象
		maxWheel = (WheelView) findViewById(R.id.wv_maxpm);
		minWheel = (WheelView) findViewById(R.id.wv_minpm);
		confirmView = (TextView) findViewById(R.id.tv_sure);
		cancelView = (TextView) findViewById(R.id.tv_cancel);

		// 设置监听器
		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		// 准备数据
		// 最大值
		for (int i = 10; i <= 255; i++)
		{
			// 246 entries, from "10" to "255".
			maxValues.add(i + "");
		}
		// indexOfValue is used instead of indexOf, which relies on the list starting at 10 and
		// rising by 1.
		int startPosition = indexOfValue(maxValue);
		maxAdapter = new PmWheelAdapter(this, context, maxValues,
				startPosition, selectedTextSize, textSize);
		maxWheel.setVisibleItems(5); // 设置可见项为5
		maxWheel.setViewAdapter(maxAdapter); // 设置适配器
		maxWheel.setCurrentItem(startPosition); // 设置初始位置
		// 最小值
		fillMinValues();
		startPosition = indexOfValue(minValue);
		minAdapter = new PmWheelAdapter(this, context, minValues,
				startPosition, selectedTextSize, textSize);
		minWheel.setVisibleItems(5); // 设置可见项为5
		minWheel.setViewAdapter(minAdapter); // 设置适配器
		minWheel.setCurrentItem(startPosition); // 设置初始位置

		// 设置监听
		maxWheel.addScrollStopListener(new PmMaxStopListener(this));
		// Listeners are attached only after both wheels have their adapters and start positions.
		maxWheel.addScrollChangeListener(new PmMaxScrollListener(this));

		minWheel.addScrollStopListener(new PmMinStopListener(this));
		minWheel.addScrollChangeListener(new PmMinScrollListener(this));
	}

	/**
	 * 填充最小值
	 */
	private void fillMinValues()
	{
		// Same range as the max list, so indexOfValue fits this list too.
		for (int i = 10; i <= 255; i++)
		{
			minValues.add(i + "");
		}
	}

}
