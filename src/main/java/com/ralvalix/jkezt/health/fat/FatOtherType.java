/*
 * Lists eight body-measure categories, each an IndexedLabel pairing a gray icon with a text label.
 * The list is shown through FatOtherTypeAdapter and clicks go to FatOtherTypeItemClickListener,
 * both built with this activity. Any touch that no view consumes closes the screen.
 */
package com.ralvalix.jkezt.health.fat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FatOtherType extends Activity {

	private ListView listView;
	List<IndexedLabel> items = null;
	private String pageName = "FatOtherType";
	/**
	 * Opens the list for a result with request code 0 and plays the slide-in-from-bottom
	 * animation. The context must be an Activity because it is cast.
	 */
	public static void launch(Context context,int currentItem)
	{
		Intent intent = new Intent(context,FatOtherType.class);
		((Activity) context).startActivityForResult(intent, 0);
		AnimationHelper.slideInFromBottom(context);
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_fat_other_type_list);
		listView = (ListView)findViewById(R.id.listview);
		// Labels are added in this fixed order: weight, water, fat, bone, BMI, visceral fat, BMR,
		// muscle.
		items = new ArrayList();
		
		IndexedLabel label = new IndexedLabel(
				R.drawable.ls_jkez_pic_weight_gray,"人体体重");
		items.add(label);
		
		label = new IndexedLabel(
				R.drawable.ls_jkez_pic_water_gray,"身体水分");
		items.add(label);
		
		label = new IndexedLabel(
				R.drawable.ls_jkez_pic_fat_gray,"身体脂肪");
		items.add(label);		
	
		label = new IndexedLabel(
				R.drawable.ls_jkez_pic_bone_gray,"骨骼含量");
		items.add(label);
		
		label = new IndexedLabel(
				R.drawable.ls_jkez_pic_bmi_gray,"体质指数");
		items.add(label);

		label = new IndexedLabel(
				R.drawable.ls_jkez_pic_visceral_gray,"内脏脂肪");
		items.add(label);

		label = new IndexedLabel(
				R.drawable.ls_jkez_pic_bmr_gray,"基础代谢");
		items.add(label);
		
		label = new IndexedLabel(
				R.drawable.ls_jkez_pic_muscle_gray,"肌肉含量");
		items.add(label);		

		// The adapter and click listener both receive this activity; the adapter gets it twice,
		// once as the context.
		FatOtherTypeAdapter adapter = new FatOtherTypeAdapter(this,FatOtherType.this);
		listView.setAdapter(adapter);
		OnItemClickListener listener = new FatOtherTypeItemClickListener(this);
		listView.setOnItemClickListener(listener);
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page tracking under pageName runs only while AppState.analyticsEnabled is set, mirrored
		// in onResume.
		if(AppState.analyticsEnabled)
		{
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(this);	
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
		if(AppState.analyticsEnabled)
		{
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(this);
		}
	}



	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		AnimationHelper.slideInFromUp(this);
		return super.onTouchEvent(event);
	}
}
