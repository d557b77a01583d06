/*
 * Builds the warning-range settings list from the global AppState.warningSet: a bold header row
 * for blood pressure and for blood sugar, indented rows holding max and min as strings with a
 * unit, and one bold weight row. The adapter, the switch listeners and the item-click listener all
 * receive this fragment. showValueDialog opens a picker chosen by row type, and saveWarningRange
 * and updateWarningSetting send values only when the network is up, through one lazily created
 * WarningSettingSaver. The list sits inside a ScrollView, so its height is set to cover every row.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SgFragment extends Fragment {
    private ListView listView;
    WarningSetListAdapter adapter;
    /**
     * Rows in display order, rebuilt on every onCreateView so they reflect AppState at that
     * moment.
     */
    List warningItems;
    private CheckBox uploadSwitch;
    private CheckBox smsSwitch;
    /**
     * Created on the first save and then shared by both save methods.
     */
    WarningSettingSaver syncHelper;
    ImageView uploadFailIcon;
    ImageView smsFailIcon;

    public SgFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ls_jkez_sg_fragment, container, false);
        listView = (ListView) v.findViewById(R.id.listview);
        uploadSwitch = (CheckBox) v.findViewById(R.id.cb_upload_onoff);
        smsSwitch = (CheckBox) v.findViewById(R.id.cb_sms_onoff);
        uploadFailIcon = (ImageView) v.findViewById(R.id.iv_upload_unsuccess);
        smsFailIcon = (ImageView) v.findViewById(R.id.iv_sms_unsuccess);
        TextView uploadTextView = (TextView) v.findViewById(R.id.tv_upload);
        TextView smsTextView = (TextView) v.findViewById(R.id.tv_sms);
        uploadTextView.getPaint().setFakeBoldText(true);
        smsTextView.getPaint().setFakeBoldText(true);

        warningItems = new ArrayList();
        // Header rows carry no values or unit and use indent 0, inputType 1 and bold 1; measure
        // rows use indent 1, inputType 0 and bold 0.
        WarningSetListData warningSetListData1 = new WarningSetListData("血压预警值", null, null, null, 0, 1, WARNINGSETTYPE.TYPE_TITLE, 1, true);
        warningItems.add(warningSetListData1);
        // Numbers become strings by concatenation, so a max of 140 is stored as "140";
        // showValueDialog later parses them back to int or float by type.
        WarningSetListData warningSetListData2 = new WarningSetListData("高压", AppState.warningSet.bloodPressure.getMaxPcp()+ "", AppState.warningSet.bloodPressure.getMinPcp() + "", "mmHg", 1, 0, WARNINGSETTYPE.TYPE_MAXBP, 0, true);
        warningItems.add(warningSetListData2);
        // The last row of each group, here diastolic, bedtime and weight, passes editable false;
        // the other rows pass true.
        WarningSetListData warningSetListData3 = new WarningSetListData("低压", AppState.warningSet.bloodPressure.getMaxPdp() + "", AppState.warningSet.bloodPressure.getMinPdp() + "", "mmHg", 1, 0, WARNINGSETTYPE.TYPE_MINBP, 0, false);
        warningItems.add(warningSetListData3);
        WarningSetListData warningSetListData4 = new WarningSetListData("血糖预警值", null, null, null, 0, 1, WARNINGSETTYPE.TYPE_TITLE, 1, true);
        warningItems.add(warningSetListData4);
        WarningSetListData warningSetListData5 = new WarningSetListData("凌晨", AppState.warningSet.bloodSugar.getMorningMax()+ "", AppState.warningSet.bloodSugar.getMorningMin() + "", "mmol/L", 1, 0, WARNINGSETTYPE.TYPE_BSEM, 0, true);
        warningItems.add(warningSetListData5);
        WarningSetListData warningSetListData6 = new WarningSetListData("餐前", AppState.warningSet.bloodSugar.getAcMax()+ "", AppState.warningSet.bloodSugar.getAcMin() + "", "mmol/L", 1, 0, WARNINGSETTYPE.TYPE_BSBM, 0, true);
        warningItems.add(warningSetListData6);
        WarningSetListData warningSetListData7 = new WarningSetListData("餐后", AppState.warningSet.bloodSugar.getPbgMax() + "", AppState.warningSet.bloodSugar.getPbgMin() + "", "mmol/L", 1, 0, WARNINGSETTYPE.TYPE_BSAM, 0, true);
        warningItems.add(warningSetListData7);
        WarningSetListData warningSetListData8 = new WarningSetListData("睡前", AppState.warningSet.bloodSugar.getQnMax() + "", AppState.warningSet.bloodSugar.getQnMin() + "", "mmol/L", 1, 0, WARNINGSETTYPE.TYPE_BSBS, 0, false);
        warningItems.add(warningSetListData8);
        // Weight has no separate header: this single row is bold and uses inputType 1 like a
        // header, yet still carries max, min and kg.
        WarningSetListData warningSetListData9 = new WarningSetListData("体重预警值", AppState.warningSet.bodyFat.getMaxWeight() + "", AppState.warningSet.bodyFat.getMinWeight() + "", "kg", 1, 1, WARNINGSETTYPE.TYPE_WEIGHT, 1, false);
        warningItems.add(warningSetListData9);

        // Only a stored value of exactly 1 checks the upload switch; any other value leaves it
        // off.
        if (1 == AppState.warningSet.contacts.getBpUploadSwitch()) {
            uploadSwitch.setChecked(true);
        } else {
            uploadSwitch.setChecked(false);
        }

        // smsSwitchStatus is a local constant, so the SMS switch always starts unchecked whatever
        // the stored settings hold.
        boolean smsSwitchStatus =false;//smsSwitchStatus代表发送预警短信的开关
        if (smsSwitchStatus) {
            smsSwitch.setChecked(true);
        } else {
            smsSwitch.setChecked(false);
        }
        // The adapter must be set before fixListHeight, which returns early when the list has no
        // adapter.
        adapter = new WarningSetListAdapter(this,getActivity());
        listView.setAdapter(adapter);
        fixListHeight(listView);
        ScrollView scrollView = (ScrollView) v.findViewById(R.id.scrollview);
        scrollView.smoothScrollTo(0, 0);
        // Listeners are attached only after the initial setChecked calls, so restoring the stored
        // state does not trigger an upload.
        uploadSwitch.setOnCheckedChangeListener(new UploadSwitchListener(SgFragment.this));
        smsSwitch.setOnCheckedChangeListener(new SmsSwitchListener(this));
        listView.setOnItemClickListener(new WarningSetItemClickListener(this));
        return v;
    }

    // 根据全部子项的高度重新计算ListView的高度
    private static void fixListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();// 得到适配器，相当于一个中介，通过它可以对listView做适当的调整
        if (listAdapter == null) {
            return;
        }
        // 计算除了分割线之外的内容部分所占有的高度，这里是得到各行所占有的总高度
        int totalHeight = 0;
        // Each row is inflated and measured with 0 specs, which means UNSPECIFIED, so every row
        // reports its natural content height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计全部子项的总高度
        }
        // 给ListView设置高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider between each pair of rows; e.g. 9 rows of 60 px with 2 px dividers
        // give 540 + 16 = 556 px.
        int dividerHeight = listView.getDividerHeight() * (listAdapter.getCount() - 1);// 所有分割线所占有的总高度
        params.height = totalHeight + dividerHeight; // 对ListView的高度进行设置
        listView.setLayoutParams(params); // 重新设置ListView的布局参数，这样ListView的高度就会发生变化

    }

    // 网络可用时保存开关设置
    void updateWarningSetting(int value, WARNINGSETTYPE type) {
        // Without a connection only a toast is shown and the change is not sent.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
        } else {
            if (syncHelper == null) {
                syncHelper = new WarningSettingSaver();
            }
            // A single value goes in the max slot with null min, e.g. value 1 is sent as "1";
            // UploadStateListener also gets the type.
            syncHelper.upload(getActivity(), "" + value, null, type, new UploadStateListener(this, type));
        }
    }

    // 按预警类型弹出对应的数值选择框
    void showValueDialog(WarningSetListData data) {
        // Blood pressure rows open an int picker, the four blood sugar rows a float picker, weight
        // an int-based WarningValueDialog2 and heart rate a PmPickerDialog; any other type,
        // including TYPE_TITLE, opens nothing.
        if (WARNINGSETTYPE.TYPE_MAXBP == data.getType() || WARNINGSETTYPE.TYPE_MINBP == data.getType()) {
            WarningValueDialog pressureDialog = new WarningValueDialog(getActivity(), NumberUtils.parseInt(data.getMaxValue()),
                    NumberUtils.parseInt(data.getMinValue()), data.getType());
            // The confirm listener is set after show(); WarningValueDialog reads its listener only
            // in onClick, so setting it late still works there.
            pressureDialog.show();
            pressureDialog.setOnSureListener(new IntRangeConfirmListener(this, data));
        } else if (WARNINGSETTYPE.TYPE_BSEM == data.getType() || WARNINGSETTYPE.TYPE_BSBM == data.getType()
                || WARNINGSETTYPE.TYPE_BSAM == data.getType() || WARNINGSETTYPE.TYPE_BSBS == data.getType()) {
            BloodSugarRangeDialog sugarDialog = new BloodSugarRangeDialog(getActivity(), NumberUtils.parseFloat(data.getMaxValue()),
                    NumberUtils.parseFloat(data.getMinValue()), data.getType());
            sugarDialog.show();
            sugarDialog.setRangeListener(new FloatRangeConfirmListener(this, data));
        } else if (WARNINGSETTYPE.TYPE_WEIGHT == data.getType()) {
            WarningValueDialog2 weightDialog = new WarningValueDialog2(getActivity(), NumberUtils.parseInt(data.getMaxValue()),
                    NumberUtils.parseInt(data.getMinValue()));
            weightDialog.show();
            weightDialog.setListener(new IntRangeSelectListener(this, data));
        } else if (WARNINGSETTYPE.TYPE_HEART == data.getType()) {
            PmPickerDialog heartDialog = new PmPickerDialog(getActivity(), NumberUtils.parseInt(data.getMaxValue()),
                    NumberUtils.parseInt(data.getMinValue()));
            heartDialog.show();
            heartDialog.setSelectListener(new RangeValidationListener(this, data));
        }
    }

    // 根据数据设置标题是否加粗
    void setTitleBold(WarningSetViewHolder holder, WarningSetListData data) {
        TextPaint paint = holder.titleView.getPaint();
        // The else branch clears bold so a holder reused for a plain row does not keep the bold
        // paint flag of an earlier row.
        if (1 == data.getBold()) {
            paint.setFakeBoldText(true);
        } else {
            paint.setFakeBoldText(false);
        }
    }

    // 网络可用时保存预警范围
    void saveWarningRange(String maxValue, String minValue, WARNINGSETTYPE type) {
        // Same network guard as updateWarningSetting; here both max and min strings are sent, with
        // a listener that gets no type.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
        } else {
            if (syncHelper == null) {
                syncHelper = new WarningSettingSaver();
            }
            syncHelper.upload(getActivity(), maxValue, minValue, type, new UploadFailureListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The page name string pairs onPageEnd here with onPageStart in onResume, so both must
        // stay identical.
        if(AppState.analyticsEnabled){
            MobclickAgent.onPageEnd("SgFragment");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if(AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("SgFragment");
        }
    }

}
