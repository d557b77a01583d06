/*
 * Hosts the ECG library's capture fragment and handles what comes back from it. onCreate stores
 * the subject and the analysis institution in the intent, then adds the fragment. A successful
 * result returns through onActivityResult to upload, which builds an EcgData and hands it to
 * EcgAdapter; the upload listener opens the report. The history button shows local records, or
 * fetches the first server page when none are stored.
 */
package com.ralvalix.jkezt.health.ecg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.ui.EcgFragment;
import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.EcgDao;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

/**
 * 心电：心电库的采集界面（EcgFragment），其分析结果（ResultActivity 保存后返回）上传服务器并显示报告图片；
 * 心电历史记录（EcgThread）。
 */
public class EcgMain extends FragmentActivity {

	/** EcgFragment 打开 ResultActivity 的请求码 */
	static final int REQ_RESULT = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 心电库从宿主的 "InstitBean" 取受检者和分析机构（机构号是本应用在分析平台的 orgID）
		InstitBean institBean = new InstitBean();
		institBean.setUserID(AppState.userInfo.getUserId());
		institBean.setUserName(AppState.userInfo.getName());
		institBean.setSex(AppState.userInfo.getSex());
		institBean.setAge(AppState.userInfo.getAge());
		institBean.setMechanismNumber("274");
		getIntent().putExtra("InstitBean", institBean);
		// The extra is put before super.onCreate, so it is already in place when the fragment
		// reads the intent.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_ecg_main);
		// On recreation the fragment manager restores the fragment itself; adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.ecg_content, new EcgFragment()).commit();
		}
		findViewById(R.id.tv_ecg_history).setOnClickListener(new EcgMainHistoryClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 片段发起的请求码在高位带着片段序号
		if ((requestCode & 0xffff) == REQ_RESULT && resultCode == RESULT_OK && data != null) {
			upload(data);
		}
	}

	/**
	 * 上传分析结果（uploadEcgData），再上传报告图片
	 */
	final void upload(Intent data) {
		String json = data.getStringExtra("resultJson");
		// The raw JSON is kept alongside the parsed fields.
		EcgData ecgData = new Gson().fromJson(json, EcgData.class);
		ecgData.setJsonStr(json);
		ecgData.setResultImagePath(data.getStringExtra("ReportPath"));
		ecgData.setResultTimes(data.getStringExtra("collectTime"));
		// The file name is the user id, an underscore, the collect time formatted for files, then
		// ".png".
		ecgData.setFileName(AppState.userInfo.getUserId() + "_" + NumberUtils.formatFileTime(ecgData.getResultTimes()) + ".png");
		EcgAdapter.upLoadData(this, ecgData, new EcgMainUploadListener(this));
	}

	/**
	 * 心电历史：本地没有记录时先从服务器取第一页
	 */
	final void showHistory() {
		// Local records take priority; the server is asked only when the table is empty.
		List list = new EcgDao(this).getAllEcg();
		if (list.isEmpty()) {
			// Page 0 is the first page; the listener reopens this method once data arrives.
			EcgAdapter.loadEcgData(this, 0, null, false, new EcgMainHistoryLoadListener(this));
		} else {
			EcgThread.actionStart(this, list, EcgThread.reqCode);
		}
	}
}
