/*
 * Hosts the health-monitoring settings screen: it builds two tab fragments, the warning-range list
 * first and the guardian-number list second, and hands them with the radio tab group to a
 * FragmentSwitcher that shows them in the tab_content container. Taps on the title text go to a
 * close listener, and loading of the stored health settings starts once the tabs are wired. Pause
 * and resume are reported to the analytics agent only while AppState.analyticsEnabled is true.
 */
package com.ralvalix.jkezt.hwarning;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.control.FragmentSwitcher;
import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HealthWarning extends FragmentActivity {
    private RadioGroup tabGroup;// Fragment切换

    public List fragments = new ArrayList();
    private TextView titleText;// 标题
    public static HealthWarning instance = null;// activity单例

    @Override
    @SuppressLint("CutPasteId")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_health_mainwarning);

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("监护设置");
        // List position decides the tab mapping: index 0 is SgFragment and index 1 is
        // SgNumberFragment.
        Fragment newFragment = new SgFragment();
        fragments.add(newFragment);
        Fragment newFragment2 = new SgNumberFragment();
        fragments.add(newFragment2);
        // 获得选项卡组
        tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);
        // 创建fragment控制器
        FragmentSwitcher fragmentController = new FragmentSwitcher(HealthWarning.this, fragments, R.id.tab_content, tabGroup, 0);
        // 添加切换监听器
        fragmentController.setListener(new HealthWarningControlListener(this));
        // 标题栏点击事件
        TextView closeText = (TextView) findViewById(R.id.title_text);
        // closeText is the same title_text view as titleText, so the title doubles as the close
        // button; CutPasteId is suppressed because of this repeated lookup.
        closeText.setOnClickListener(new HealthWarningCloseListener(this));

        new HealthSetStore().fetchHealthSet(HealthWarning.this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(AppState.analyticsEnabled){
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AppState.analyticsEnabled) {
            MobclickAgent.onResume(this);
        }
    }
}
