/*
 * Dialog with two number wheels for choosing a max and a min. Both wheels list every integer from
 * minValue to maxValue, built in onCreate, so the range setters must be called before the dialog
 * is first shown. Wheel listeners keep maxSelected and minSelected current and enlarge the centred
 * text through highlightSelected. The confirm button passes both values to the RangeSelectCallback
 * unchecked and closes the dialog; cancel only closes it.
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

/**
 * 范围选择dialog
 */
public final class WarningValueDialog2 extends Dialog implements
        View.OnClickListener {

    /**
     * wheel 中未选中的文本大小
     */
    private int normalTextSize = 14;
    /**
     * wheel 取值的起始值
     */
    private int minValue = 5;

    /**
     * Values for the min wheel as strings, filled once by fillMinItems.
     */
    ArrayList minItems;

    // 第一个wheel
    private WheelView maxWheel;

    /**
     * Values for the max wheel as strings, filled in onCreate; with the default range 5 to 180 it
     * holds 176 entries.
     */
    ArrayList maxItems;
    /**
     * wheel 取值的截止值
     */
    private int maxValue = 180;

    private TextView unitText;
    private TextView sureButton;

    private RangeSelectCallback listener;

    private TextView cancelButton;

    // 第二个wheel
    private WheelView minWheel;
    /**
     * wheel 中选中的文本大小
     */
    private int selectedTextSize = 24;

    /**
     * Package-visible so the wheel listeners can read item text and pass the adapter back to
     * highlightSelected.
     */
    NumberWheelAdapter maxAdapter;
    NumberWheelAdapter minAdapter;
    private TextView typeText;
    private TextView titleText;
    private Context context;
    /**
     * Start as the constructor's presets and are overwritten by the scroll-finished listeners, so
     * a confirm without scrolling reports the presets.
     */
    int maxSelected = 0;
    int minSelected = 0;

    public WarningValueDialog2(Context context, int maxSelected,
            int minSelected) {
        super(context, R.style.LsJkezHealthDialog);
        this.minItems = new ArrayList();
        this.maxItems = new ArrayList();
        this.context = context;
        this.maxSelected = maxSelected;
        this.minSelected = minSelected;
    }

    /**
     * Adds each integer from minValue to maxValue inclusive; calling it again would append a
     * second copy.
     */
    private void fillMinItems() {
        for (int i = minValue; i <= maxValue; i++) {
            this.minItems.add("" + i);
        }
    }

    /**
     * 设置wheel取值的截止值 例如:取值范围为 “5~150”,就"150"
     * 
     * @param maxValue
     */
    public void setMaxValue(int maxValue) {
        // Only read in onCreate, so a change after the dialog has been created does not alter the
        // wheels.
        this.maxValue = maxValue;
    }

    public void setListener(RangeSelectCallback listener) {
        this.listener = listener;
    }

    /**
     * Walks the adapter's cached item views and gives 24 to every view whose text equals
     * selectedValue and 14 to the rest; each cached view must be a TextView.
     */
    public void highlightSelected(String selectedValue,
            NumberWheelAdapter adapter) {
        ArrayList layouts = adapter.getItemViews();
        for (int i = 0, len = layouts.size(); i < len; i++) {
            TextView textView = (TextView) layouts.get(i);
            if (selectedValue.equals(textView.getText().toString())) {
                textView.setTextSize(selectedTextSize);
            } else {
                textView.setTextSize(normalTextSize);
            }
        }
    }

    /**
     * 设置提示文本: 数据类型, 单位, 标题
     * 
     * @param type
     * @param unit
     * @param title
     */
    public void setLabels(String type, String unit, String title) {
        // The three views are only assigned in onCreate, so this must run after the dialog has
        // been created.
        this.typeText.setText(type);
        this.unitText.setText(unit);
        this.titleText.setText(title);
    }

    /**
     * 设置wheel取值的起始值 例如:取值范围为 “5~150”,就"5"
     * 
     * @param minValue
     */
    public void setMinValue(int minValue) {
        // Like setMaxValue, this takes effect only if called before onCreate builds the lists.
        this.minValue = minValue;
    }

    @Override
    public void onClick(View v) {
        if (v == sureButton) {
            if (listener != null) {
                // The pair is not compared here; the callback decides whether max above min is
                // acceptable.
                listener.onRangeSelected(maxSelected, minSelected);
            }
            dismiss();
        } else if (v == cancelButton) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view lookups below rely on this layout having been set first.
        setContentView(R.layout.ls_jkez_dialog_bs);
        maxWheel = (WheelView) this.findViewById(R.id.wv_max);
        minWheel = (WheelView) this.findViewById(R.id.wv_min);
        sureButton = (TextView) this.findViewById(R.id.tv_sure);
        cancelButton = (TextView) this.findViewById(R.id.tv_cancel);
        typeText = (TextView) this.findViewById(R.id.tv_type);
        unitText = (TextView) this.findViewById(R.id.tv_unit);
        titleText = (TextView) this.findViewById(R.id.tv_title);

        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // 获取最高值range
        for (int i = minValue; i <= maxValue; i++) {
            // With minValue 5, the value 120 lands at index 115.
            maxItems.add("" + i);
        }
        String selected = "" + maxSelected;
        // indexOf returns -1 when the preset lies outside minValue to maxValue.
        int cur = maxItems.indexOf(selected);

        maxAdapter = new NumberWheelAdapter(this, context, maxItems, cur,
                selectedTextSize, normalTextSize);
        // Five rows are visible, so the selected value sits with two rows above and two below.
        maxWheel.setVisibleItems(5);
        maxWheel.setViewAdapter(maxAdapter);
        maxWheel.setCurrentItem(cur);

        // 获取最小值range
        this.fillMinItems();
        selected = "" + minSelected;
        // Same lookup on the min list; e.g. a preset of 60 with start 5 gives index 55.
        cur = minItems.indexOf(selected);
        minAdapter = new NumberWheelAdapter(this, context, minItems, cur,
                selectedTextSize, normalTextSize);
        minWheel.setVisibleItems(5);
        minWheel.setViewAdapter(minAdapter);
        minWheel.setCurrentItem(cur);

        // Listeners are added only after both adapters are set, since they read maxAdapter and
        // minAdapter.
        maxWheel.addScrollFinishedListener(new MaxWheelSelectListener(this));

        maxWheel.addScrollStartedListener(new MaxWheelScrollListener(this));

        minWheel.addScrollFinishedListener(new MinWheelSelectListener(this));

        minWheel.addScrollStartedListener(new MinWheelScrollListener(this));
    }
}
