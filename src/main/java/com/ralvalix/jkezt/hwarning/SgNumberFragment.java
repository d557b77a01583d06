/*
 * Lists three guardian phone numbers taken from AppState.warningSet.contacts, in doctor, family
 * and friend order, as single-value rows typed TYPE_BPNUM1 to TYPE_BPNUM3. openNumberSetting sends
 * one row and its index to the WarningSetNumber screen; when that screen returns, the result code
 * selects the row, its returned string replaces the row value and the adapter redraws. The adapter
 * and the item-click listener both receive this fragment.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.warning.WarningSetNumber;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SgNumberFragment extends Fragment {
    private ListView listView;
    private NumberListAdapter adapter;
    List numberItems;

    public SgNumberFragment() {

    }

    // 打开监护人号码设置页面
    void openNumberSetting(WarningSetListData data, int index) {
        Intent intent = new Intent(getActivity(), WarningSetNumber.class);
        Bundle bundle = new Bundle();
        // The row goes in as a Serializable, but the reply under the same key is read back as a
        // String.
        bundle.putSerializable(WarningSetNumber.EXTRA_WARNING_DATA, data);
        bundle.putInt(WarningSetNumber.EXTRA_REQ_CODE, index);
        intent.putExtras(bundle);
        // Calling the fragment's own startActivityForResult routes the reply to this fragment's
        // onActivityResult.
        startActivityForResult(intent, 1);
        AnimationHelper.slideInFromRight(getActivity());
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ls_jkez_sg_number_fragment, container, false);
        listView = (ListView) v.findViewById(R.id.listview);
        numberItems = new ArrayList();
        // The three-argument constructor leaves max, min and unit unset; only value holds the
        // number. Row positions 0, 1 and 2 must match the result codes handled below.
        WarningSetListData warningSetListData1 = new WarningSetListData("监护人1:", AppState.warningSet.contacts.getDoctorTel(), WARNINGSETTYPE.TYPE_BPNUM1);
        numberItems.add(warningSetListData1);
        WarningSetListData warningSetListData2 = new WarningSetListData("监护人2:", AppState.warningSet.contacts.getFamilyTel(), WARNINGSETTYPE.TYPE_BPNUM2);
        numberItems.add(warningSetListData2);
        WarningSetListData warningSetListData3 = new WarningSetListData("监护人3:", AppState.warningSet.contacts.getFriendTel(), WARNINGSETTYPE.TYPE_BPNUM3);
        numberItems.add(warningSetListData3);

        adapter = new NumberListAdapter(this,getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NumberItemClickListener(this));
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing changes when no data Intent comes back.
        if(null != data) {
            Bundle bt = data.getExtras();
            String message = null;
            // Result codes 0, 1 and 2 update rows 0, 1 and 2, e.g. 1 updates the second guardian;
            // any other code, including RESULT_OK (-1), is ignored.
            switch (resultCode) {
                case 0:
                    message = bt.getString(WarningSetNumber.EXTRA_WARNING_DATA);
                    WarningSetListData warningSetListData1 = (WarningSetListData) numberItems.get(0);
                    // Only the list row changes here; AppState.warningSet is not updated by this
                    // method.
                    warningSetListData1.setValue(message);
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    message = bt.getString(WarningSetNumber.EXTRA_WARNING_DATA);
                    WarningSetListData warningSetListData2 = (WarningSetListData) numberItems.get(1);
                    warningSetListData2.setValue(message);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    message = bt.getString(WarningSetNumber.EXTRA_WARNING_DATA);
                    WarningSetListData warningSetListData3 = (WarningSetListData) numberItems.get(2);
                    warningSetListData3.setValue(message);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(AppState.analyticsEnabled){
            MobclickAgent.onPageEnd("SgNumberFragment");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if(AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("SgNumberFragment");
        }
    }

}
