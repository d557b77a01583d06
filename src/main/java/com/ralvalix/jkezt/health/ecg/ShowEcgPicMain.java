/*
 * Shows one ECG record's image in a zoomable view together with its measurement time. The record
 * comes from the extra "EcgMain"; a cached file is decoded and shown at once, otherwise it is
 * downloaded first. The download callback decodes into the bitmap field and posts code 1 so the
 * handler only sets it; code 2 shows a failure toast, and code 3 from a warning has no branch in
 * the handler.
 */
package com.ralvalix.jkezt.health.ecg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.ecg.EcgAdapter.EcgLoadImgListener;
import com.ralvalix.jkezt.utils.BitmapUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.widget.DoubleScaleImageView;

public class ShowEcgPicMain extends Activity {
	DoubleScaleImageView showEcgPic;
	private TextView tv_time;
	/**
	 * Written by the download callback and read by the handler on code 1.
	 */
	Bitmap bitmap;
	// 通知图片更换
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A null bitmap from decoding leaves the view empty without a message.
			if (msg.what == 1) {
				if (null!=bitmap) {
					showEcgPic.setImageBitmap(bitmap);
				}
			}else if (msg.what == 2) {
				Toast.makeText(ShowEcgPicMain.this, "获取图片失败！", Toast.LENGTH_SHORT).show();
			}
		}

	};
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (null!=bundle) {
			EcgData data = (EcgData) bundle.get("EcgMain");
			// Cached image location: the shared ECG folder plus the record's file name.
			final String path = EcgAdapter.ecgPath + data.getFileName();
			String resultTimes = data.getResultTimes();
			if (!FileUtils.fileExists(EcgAdapter.ecgPath + data.getFileName())) {
				EcgAdapter.loadEcgImage(data, new EcgLoadImgListener() {

					@Override
					public void onSuccess(String fileName) {
						bitmap = BitmapUtils.decodeSampled(fileName);
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
						
					}

					@Override
					public void onFail() {
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
					}

					@Override
					public void onWarn() {
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					}

				});
			
				} else {
					bitmap = BitmapUtils.decodeSampled(path);
					showEcgPic.setImageBitmap(bitmap);
				}
			  // The stored result time is parsed and reformatted for display.
			  String time = DateUtils.formatTime(DateUtils.parseDate(resultTimes));
			  tv_time.setText("测量时间："+time);
		}
		
	}

	private void initView() {
		showEcgPic = (DoubleScaleImageView) findViewById(R.id.iv_show_ecg);
		tv_time = (TextView) findViewById(R.id.tv_id_time);
		findViewById(R.id.back_text).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_show_ecg_pic_main);
		initView();
		// initView must run first because initData may set the image and time directly.
		initData();
		
	}
	
}
