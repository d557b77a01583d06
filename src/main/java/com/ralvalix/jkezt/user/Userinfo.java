/*
 * Fragment that shows the user's profile as a list of name, sex, height and age built from
 * AppState.userInfo, with the avatar loaded above the list. Tapping a row opens the matching
 * editor activity for a result using request codes 2, 3, 5 or 11. onActivityResult writes the
 * returned value into the row at selectedIndex and refreshes the adapter. Request code 1 instead
 * reloads the avatar. Page start and end are reported to MobclickAgent when analytics is enabled.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Userinfo extends Fragment {
	private ImageView headImage;
	private ListView listView;
	/**
	 * The list rows, built in onCreateView and shared with the adapter; editing a row's value and
	 * calling notifyDataSetChanged updates the screen.
	 */
	List items = null;
	UserInfoAdapter adapter;
	/**
	 * The row an editor result is written to, so it must point at the row that was opened before
	 * the result arrives.
	 */
	int selectedIndex = 0;

	// 列表项点击，打开对应的修改页面
	static void handleItemClick(Userinfo userinfo, int position) {
		// Rows flagged anything other than name, sex, height or age do nothing when tapped.
		UserInfoListModel item = (UserInfoListModel) userinfo.adapter.getItem(position);
		if (item.getFlag() == UserInfoListModel.USERINFOFLAG.FLAG_NAME) {
			Intent intent = new Intent(userinfo.getActivity(), UserName.class);
			Bundle data = new Bundle();
			data.putString(UserName.EXTRA_KEY, item.getValue());
			intent.putExtras(data);
			// Request code 2 (name) matches case 2 in onActivityResult, and the current value is
			// passed so the editor can show it.
			userinfo.startActivityForResult(intent, 2);
			AnimationHelper.slideInFromRight(userinfo.getActivity());
		} else if (item.getFlag() == UserInfoListModel.USERINFOFLAG.FLAG_SEX) {
			// Sex opens with no extras and slides up from the bottom; its result comes back as an
			// int.
			userinfo.startActivityForResult(new Intent(userinfo.getActivity(), UserSex.class), 3);
			AnimationHelper.slideInFromBottom(userinfo.getActivity());
		} else if (item.getFlag() == UserInfoListModel.USERINFOFLAG.FLAG_HEIGHT) {
			Intent intent = new Intent(userinfo.getActivity(), UserHeight.class);
			Bundle data = new Bundle();
			data.putString(UserHeight.EXTRA_KEY, item.getValue());
			intent.putExtras(data);
			userinfo.startActivityForResult(intent, 5);
			AnimationHelper.slideInFromRight(userinfo.getActivity());
		} else if (item.getFlag() == UserInfoListModel.USERINFOFLAG.FLAG_AGE) {
			Intent intent = new Intent(userinfo.getActivity(), UserAge.class);
			Bundle data = new Bundle();
			data.putString(UserAge.EXTRA_KEY, item.getValue());
			intent.putExtras(data);
			// Request code 11 sends age results to case 11.
			userinfo.startActivityForResult(intent, 11);
			AnimationHelper.slideInFromRight(userinfo.getActivity());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle = null;
		UserInfoListModel model = null;
		// With no result intent, bundle and model stay null. Each case below checks data before
		// using them, except case 1, which does not use them.
		if (data != null) {
			bundle = data.getExtras();
			model = (UserInfoListModel) adapter.getItem(selectedIndex);
		}
		switch (requestCode) {
		case 2:
			if (data != null) {
				String name = bundle.getString(UserName.EXTRA_KEY);
				model.setValue(name);
				adapter.notifyDataSetChanged();
			}
			break;
		case 5:
			if (data != null) {
				String height = bundle.getString(UserHeight.EXTRA_KEY);
				model.setValue(height);
				adapter.notifyDataSetChanged();
			}
			break;
		case 3:
			if (data != null) {
				int sex = bundle.getInt(UserSex.EXTRA_KEY);
				// The sex result is an int: 1 shows 男 and every other value, including a missing
				// key, shows 女.
				if (1 == sex) {
					model.setValue("男");
				} else {
					model.setValue("女");
				}
				adapter.notifyDataSetChanged();
			}
			break;
		case 11:
			if (data != null) {
				String age = bundle.getString(UserAge.EXTRA_KEY);
				model.setValue(age);
				adapter.notifyDataSetChanged();
			}
			break;
		// Reloads the avatar for the current account whether or not a result intent came back.
		case 1:// 刷新头像
			FileUtils.loadRoundAvatar(headImage, AppState.userInfo.getAccount());
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ls_jkez_userinfo, container, false);
		
		headImage = (ImageView) view.findViewById(R.id.image_head);
		listView  = (ListView) view.findViewById(R.id.listview);
		
		// The row order is name, sex, height, age; selectedIndex and adapter.getItem(position)
		// index into this order.
		items = new ArrayList();
		UserInfoListModel item = null;
		item = new UserInfoListModel("姓名", AppState.userInfo.getName(), UserInfoListModel.USERINFOFLAG.FLAG_NAME);
		items.add(item);
		// A sex of 1 shows 男, and any other number shows 女.
		if(AppState.userInfo.getSex() == 1){
			item = new UserInfoListModel("性别", "男", UserInfoListModel.USERINFOFLAG.FLAG_SEX);
		}else{
			item = new UserInfoListModel("性别", "女", UserInfoListModel.USERINFOFLAG.FLAG_SEX);
		}
		items.add(item);
		// Height and age are shown as their int text, so an unset value of 0 displays as "0".
		item = new UserInfoListModel("身高", ""+AppState.userInfo.getHeight(), UserInfoListModel.USERINFOFLAG.FLAG_HEIGHT);
		items.add(item);
		item = new UserInfoListModel("年龄", ""+AppState.userInfo.getAge(), UserInfoListModel.USERINFOFLAG.FLAG_AGE);
		items.add(item);
		adapter = new UserInfoAdapter(items, this.getActivity());
		listView.setAdapter(adapter);
		
		String avatarPath = AppState.userInfo.getAccount();
		// With a null account the avatar view keeps the image from the layout. With an account,
		// the default head drawable is used only when loadRoundAvatar reports failure.
		if(null != avatarPath){
			boolean avatared = FileUtils.loadRoundAvatar(headImage, avatarPath);
			if(!avatared){
				headImage.setImageResource(R.drawable.ls_jkez_pic_personal_head);
			}
		}
		
		// 头像点击事件监听器
		headImage.setOnClickListener(new UserInfoHeadListener(this));
		// 列表点击事件监听器
		listView.setOnItemClickListener(new UserInfoItemClickListener(this));
		
		return view;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here pairs with onPageEnd in onPause, and both depend on the same
		// AppState.analyticsEnabled flag.
		if(AppState.analyticsEnabled){
			MobclickAgent.onPageStart("Userinfo");
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(AppState.analyticsEnabled){
			MobclickAgent.onPageEnd("Userinfo");
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	

}
