/*
 * Two-wheel picker dialog for an integer range from 10 to 255. Both wheels list the strings "10"
 * to "255", start on the values passed in and enlarge the centred entry through highlightSelected.
 * The heading reads systolic or diastolic pressure by type and heart rate for any other type.
 * maxValue and minValue hold the pair; Sure hands their current values to the WarningRangeListener
 * and closes, Cancel only closes.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.ArrayList;

public final class WarningValueDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView cancelView;
    private TextView sureView;
    private WheelView minWheel;
    private WheelView maxWheel;
    private TextView unitView;
    /**
     * Package-private, so other classes in this package can change them; Sure reports whatever
     * they hold when clicked.
     */
    int maxValue=0;
    int minValue=0;
    private WARNINGSETTYPE type;
    private WarningRangeListener listener;
    private int selectedTextSize = 24;
    private int normalTextSize = 14;

    private ArrayList maxValues = new ArrayList();
    private ArrayList minValues = new ArrayList();

    WarningValueWheelAdapter2 maxAdapter;
    WarningValueWheelAdapter2 minAdapter;

    /**
     * Only stores the arguments; the views and wheels are built in onCreate, which runs when the
     * dialog is first shown.
     */
    public WarningValueDialog(Context context, int maxValue, int minValue,WARNINGSETTYPE type) {
        super(context, R.style.LsJkezHealthDialog);
        this.context = context;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.type = type;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_dialog_bp);

        maxWheel = (WheelView) findViewById(R.id.wv_maxbp);
        minWheel = (WheelView) findViewById(R.id.wv_minbp);
        sureView = (TextView) findViewById(R.id.tv_sure);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        unitView = (TextView) findViewById(R.id.tv_bp_unit);
        TextView typeTextView = (TextView) findViewById(R.id.tv_bp_type);
        if(WARNINGSETTYPE.TYPE_MAXBP == this.type){
            typeTextView.setText("收缩压（高压）");
        }else if(WARNINGSETTYPE.TYPE_MINBP == this.type){
            typeTextView.setText("舒张压（低压）");
        }else{
            typeTextView.setText("心率");
            unitView.setText("bmp");
        }
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // This gives 246 strings, so a value's index is the value minus 10.
        for (int i = 10; i <= 255; i++) {
            maxValues.add(i + "");
        }
        // 最大值设置
        int maxIndex = findValueIndex(this.maxValue);
        maxAdapter = new WarningValueWheelAdapter2(this,context,maxValues,maxIndex,selectedTextSize,normalTextSize);
        maxWheel.setVisibleItems(5);// 显示的行数
        maxWheel.setViewAdapter(maxAdapter);
        maxWheel.setCurrentItem(maxIndex);// 显示的当前项
        fillMinValues();
        int minindex = findValueIndex(this.minValue);
        minAdapter = new WarningValueWheelAdapter2(this,context,minValues,minindex,selectedTextSize,normalTextSize);
        minWheel.setVisibleItems(5);// 显示的行数
        minWheel.setViewAdapter(minAdapter);
        minWheel.setCurrentItem(minindex);// 显示的当前项

        // Scrolling listeners
        maxWheel.addStopListener(new RangeMaxStopListener(this));
        // Each wheel gets its own stop and changing listener classes, each built with this dialog.
        maxWheel.addChangingListener(new ValueWheelScrollListener(this));//最大值滚轮滚动监听
        minWheel.addStopListener(new WarningWheelChangeListener(this));
        minWheel.addChangingListener(new WarningWheelScrollListener(this));

    }
    /**
     * Same 10 to 255 range as the max list, so findValueIndex works for both wheels.
     */
    private void fillMinValues() {

            for (int i = 10; i <= 255; i++) {
                    minValues.add(i + "");
            }

    }
    // 未找到时返回列表长度
    private static int findValueIndex(int value) {

            // Counts up from 10 in step with idx; e.g. 140 returns 130, while 9 or 300 fall
            // through and return 246, one past the last index.
            int idx = 0;
            for (int i = 10; i <= 255; i++, idx++) {
                if (i == value)
                    return idx;
            }
            return idx;

    }
    // 监听事件
    public final void setOnSureListener(WarningRangeListener l) {
        listener = l;
    }
    public final void highlightSelected(String value,
                                              WarningValueWheelAdapter2 adapter) {
        // Items are matched by text, e.g. value "120" sets that view to 24 and every other held
        // view to 14; only views the adapter currently holds are resized.
        ArrayList items = adapter.getItemViews();
        int size = items.size();
        TextView textvew = null;
        for (int i = 0; i < size; i++) {
            textvew = (TextView) items.get(i);

            if (value.equals(textvew.getText().toString())) {
                textvew.setTextSize(selectedTextSize);

            } else {
                textvew.setTextSize(normalTextSize);

            }
        }

    }
    // 响应监听事件
    @Override
    public final void onClick(View v) {
        // With no listener set, Sure still closes the dialog; since the listener is read only
        // here, it may be attached after show().
        if (v == sureView) {
            if (listener != null) {
                listener.onRangeChanged(maxValue, minValue);
            }
            dismiss();
        } else if (v == cancelView) {
            dismiss();
        }
    }

}
