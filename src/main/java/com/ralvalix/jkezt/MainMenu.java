/*
 * Main dashboard shown after login. onCreate marks the user as logged in, asks for permissions,
 * and optionally logs in and registers a customer account passed in the intent. It then builds a
 * looping slide pager, a left sliding menu and eight health tiles. onClick checks the app key and
 * registration before opening a tile's screen. Bluetooth and the ECG service start in onCreate and
 * stop through releaseSession and onDestroy. releaseSession is guarded by AppState.isLoggedIn, so
 * it acts only once per login. Each onResume refreshes the avatar and name and schedules the
 * auto-scroll task.
 */
package com.ralvalix.jkezt;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.register.RegisterApi;
import com.ralvalix.jkezt.bluetoothUtil.BluetoothAdapterUtil;
import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.cust.CustJkezData;
import com.ralvalix.jkezt.database.DatabaseManager;
import com.ralvalix.jkezt.healthset.AppKeyChecker;
import com.ralvalix.jkezt.healthset.LoginRequest;
import com.ralvalix.jkezt.health.HealthWeightMainActivity;
import com.ralvalix.jkezt.health.bloodpressure.BpMain;
import com.ralvalix.jkezt.health.bloodsugar.BsMain;
import com.ralvalix.jkezt.health.chol.CholMain;
import com.ralvalix.jkezt.health.ecg.EcgMain;
import com.ralvalix.jkezt.health.ecg.EcgManager;
import com.ralvalix.jkezt.health.spo2h.BloodOxygenMain;
import com.ralvalix.jkezt.health.tpt.TptMain;
import com.ralvalix.jkezt.health.ua.UaMain;
import com.ralvalix.jkezt.menulist.MenuListAdapter;
import com.ralvalix.jkezt.menulist.MenuListData;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.slidingmenu.SlidingMenu;
import com.ralvalix.jkezt.user.UserSetting;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.Md5Utils;
import com.ralvalix.jkezt.utils.HttpUtil;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.view.ScrollerProxy;
import com.ralvalix.jkezt.view.ViewPagperAdapter;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainMenu extends Activity implements View.OnClickListener
{
	ViewPager viewPager;
	ImageView[] indicatorViews;
	ImageView[] slideViews;
	private int[] slideResIds;
	private Button leftButton;

	int currentPage;

	private RelativeLayout bpLayout;
	private RelativeLayout bsLayout;
	private RelativeLayout cholLayout;
	private RelativeLayout bloodOxygenLayout;
	private RelativeLayout uaLayout;
	private RelativeLayout tptLayout;
	private RelativeLayout humanLayout;
	private RelativeLayout fatLayout;

	/**
	 * The array is built while the named fields are still null. initLayouts fills the array slots,
	 * not these fields.
	 */
	private RelativeLayout[] layouts = new RelativeLayout[] {
			this.bpLayout, this.bsLayout, this.cholLayout, this.bloodOxygenLayout,
			this.uaLayout, this.tptLayout, this.humanLayout, this.fatLayout
	};
	/**
	 * The IDs are ordered index for index with layouts, and the array must be at least as long as
	 * layouts.
	 */
	private int[] layoutIds = new int[] {
		R.id.rl_jkez_bp_title, R.id.rl_jkez_bs_title, R.id.rl_jkez_bl_title,
		R.id.rl_jkez_health_title, R.id.rl_jkez_ua_title, R.id.rl_jkez_tpt_title,
		R.id.rl_jkez_human_title, R.id.rl_jkez_fat_title
	};
	private ListView listView;
	SlidingMenu slidingMenu;
	ImageView headImage;
	ArrayList menuItems;
	private TextView nameText;

	private long lastBackTime = 0;

	/**
	 * This static reference is set in onCreate to the newest MainMenu.
	 */
	public static MainMenu instance = null;

	Handler mainHandler;
	private EcgManager ecgManager;

	/**
	 * Each of the eight tiles gets a 1200 ms scale animation and this activity as its click
	 * listener, so all tile clicks are routed to onClick.
	 */
	private void initLayouts()
	{
		for (int i = 0; i< this.layouts.length; i++)
		{
			this.layouts[i] = (RelativeLayout) this.findViewById(this.layoutIds[i]);
			this.layouts[i].setAnimation(AnimationHelper.createScaleAnimation(1200));
			this.layouts[i].setOnClickListener(this);
		}

		this.findViewById(R.id.ll_jkez_bp).setAnimation(AnimationHelper.createScaleAnimation(1200));
		this.findViewById(R.id.ll_jkez_bs).setAnimation(AnimationHelper.createScaleAnimation(1200));
	}

	// Logs in with the account handed over in the customer data; the password is sent hashed, in upper case.
	static void handleCustData(MainMenu menu, CustJkezData custData)
	{
		LoginRequest.login(menu, custData.getAccount(),
				Md5Utils.md5(custData.getPwd()).toUpperCase(),
				new MenuRegisterStateListener(menu));
	}

	// Set the scroll speed for the ViewPager.
	private void setPagerScrollSpeed()
	{
		Field mScroller = null;
		try
		{
			// The pager's private mScroller field is replaced through reflection with a
			// ScrollerProxy. The 1000 ms duration is set on the proxy after it is installed.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ScrollerProxy scroller = new ScrollerProxy(viewPager.getContext());
			mScroller.set(viewPager, scroller);
			scroller.setDuration(1000);

		} catch (NoSuchFieldException e)
		{

		} catch (IllegalArgumentException e)
		{

		} catch (IllegalAccessException e)
		{

		}
	}

	// Highlights the page indicator at the given position.
	static void selectIndicator(MainMenu menu, int position)
	{
		// Only the indicator at position is focused and every other one is reset. A position
		// outside 0..length-1 leaves none focused. For example, with two indicators, position 1
		// focuses the second one.
		for (int i = 0; i < menu.indicatorViews.length; i++)
		{
			if (i == position)
			{
				menu.indicatorViews[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
			} else
			{
				menu.indicatorViews[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
			}
		}
	}

	Handler uiHandler = new MainMenuHandler(this);

	final void releaseSession()
	{
		// The flag makes repeated calls harmless: back key and onDestroy both call this, but only
		// the first call disables Bluetooth, closes the database and finishes. Clearing the flag
		// afterwards stops the second call.
		if (AppState.isLoggedIn)
		{
			BluetoothAdapterUtil.disableAdapter();
			DatabaseManager.closeDatabase(DatabaseManager.getDatabase(this));

			this.finish();
			AppState.isLoggedIn = false;
		}
	}

	static void postDelayedTask(MainMenu menu)
	{
		// mainHandler is assigned near the end of onCreate, so this must not be called before
		// onCreate finishes.
		menu.mainHandler.postDelayed(new MainMenuRefreshRunnable(menu), 100);
	}

    @SuppressLint("NewApi")
    private void requestStoragePermission()
    {
    	// Request code 15 is not handled in onRequestPermissionsResult, so nothing follows this
    	// request's result.
    	if (Build.VERSION.SDK_INT >= 23)
		{
	         boolean permissionGiven = checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
	         if (!permissionGiven)
	              requestPermissions( new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, 15);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The avatar is reloaded after any child activity returns, whatever the request or result
		// code.
		FileUtils.loadRoundAvatar(headImage, AppState.userInfo.getAccount());

	}

	@Override
	public void onClick(View view)
	{
		// Checks run in a fixed order: a valid app key, then a stored password, which counts as
		// registered, then dispatch by view ID.
		if (!AppState.appKeyValid)
		{
			Toast.makeText(this, "请核对APPKEY", Toast.LENGTH_SHORT).show();
		} else
		{
			if (AppState.userInfo.getPassword() != null) {
				int viewId = view.getId();
				if (viewId == R.id.rl_jkez_bp_title)
				{
					ActivityStarter.startActivity(MainMenu.this, BpMain.class);
					AnimationHelper.slideInFromRight(MainMenu.this);
				} else if (viewId == R.id.rl_jkez_bs_title)
				{
					ActivityStarter.startActivity(MainMenu.this, BsMain.class);
					AnimationHelper.slideInFromRight(MainMenu.this);
				} else if (viewId == R.id.rl_jkez_bl_title)
				{
					ActivityStarter.startActivity(MainMenu.this, CholMain.class);
					AnimationHelper.slideInFromRight(MainMenu.this);
				} else if (viewId == R.id.rl_jkez_health_title)
				{
					ActivityStarter.startActivity(MainMenu.this, BloodOxygenMain.class);
					AnimationHelper.slideInFromRight(MainMenu.this);
				} else if (viewId == R.id.rl_jkez_ua_title)
				{
					ActivityStarter.startActivity(MainMenu.this, UaMain.class);
					AnimationHelper.slideInFromRight(MainMenu.this);
				} else if (viewId == R.id.rl_jkez_tpt_title)
				{
					ActivityStarter.startActivity(MainMenu.this, TptMain.class);
					AnimationHelper.slideInFromRight(MainMenu.this);
				} else if (viewId == R.id.rl_jkez_human_title)
				{
					ActivityStarter.startActivity(MainMenu.this, EcgMain.class);
					AnimationHelper.slideInFromRight(MainMenu.this);
				} else if (viewId == R.id.rl_jkez_fat_title)
				{
					// The body-fat tile opens the weight screen only when the setting flag is 1.
					// Otherwise it opens user settings with argument 2.
					if (1 == AppState.userInfo.getSetFlag())
					{
						ActivityStarter.startActivity(MainMenu.this, HealthWeightMainActivity.class);
						AnimationHelper.slideInFromRight(MainMenu.this);
					} else
					{
						UserSetting.start(this, 2);
					}
				}
			} else
			{
				Toast.makeText(this, "请先注册", Toast.LENGTH_SHORT).show();
			}
		}
	}

	Handler delayHandler = new Handler();
	/**
	 * onResume posts this task 5 seconds after each resume.
	 */
	Runnable refreshTask = new MainMenuAutoScrollRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_menutest);

		// Login state 1 is written to the login preferences as soon as the menu opens, using a
		// synchronous commit.
		SharedPreferences.Editor sharedEditor = this.getSharedPreferences(AppFileKeys.loginKey, Activity.MODE_PRIVATE).edit();
		sharedEditor.putInt(UserInfo2.KEY_LOGIN_STATE, 1);
		sharedEditor.commit();

		instance = this;
		// Setting this flag enables the cleanup done in releaseSession.
		AppState.isLoggedIn = true;

		if (Build.VERSION.SDK_INT >= 23)
		{
	        boolean permissionGiven = checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;

	        // The storage request happens here only when location is already granted. Otherwise it
	        // waits for the result for code 10. It is also requested again near the end of
	        // onCreate.
	        if (!permissionGiven)
	        {
	            shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");
	            requestPermissions( new String[] {"android.permission.ACCESS_COARSE_LOCATION"}, 10);
	        } else {
	        	requestStoragePermission();
	        }
		}

		TextView lb = (TextView) this.findViewById(R.id.testVersion1);
		// Only displays "Test version" on the title when the host is the test server.
		if (AppState.serverHost.equals("test.server.example"))
		{
			lb.setVisibility(View.VISIBLE);
			lb.setText("测试版本");
		} else
		{
			lb.setVisibility(View.GONE);
		}

		DatabaseManager.createTables(this);

		CustJkezData custData = (CustJkezData) this.getIntent().getSerializableExtra(CustJkezData.KEY);

		// Automatic login and company registration need a non-empty account, a non-empty password
		// and a network connection. A message URL in the data replaces AppState.messageUrl before
		// the app key check runs.
		if (custData != null && custData.getAccount() != null && custData.getAccount().length() != 0
				&& custData.getPwd() != null && custData.getPwd().length() != 0
				&& NetworkUtils.isNetworkConnected(this))
		{
			if (custData.getMessageUrl() != null)
			{
				AppState.messageUrl = custData.getMessageUrl();
			}

			AppKeyChecker.checkAppKey(this, custData.getCompanymark(),
					new AppKeyCheckListener(this));

			// Register new user info to server.
			RegisterApi.registerCompanyUser(this, custData,
					new MenuConnectStateListener(this, custData));
		}

		ViewGroup pageIndRootLayout = (ViewGroup) findViewById(R.id.title_viewgroup1);
		viewPager = (ViewPager) findViewById(R.id.title_viewpage1);
		viewPager.setAnimation(AnimationHelper.createScaleAnimation(1200));
		pageIndRootLayout.setAnimation(AnimationHelper.createScaleAnimation(1200));

		// The first and last slides are the extra pages for scrolling in a loop.
		this.slideResIds = new int[]
		{
				R.drawable.ls_jkez_main_slide3,
				R.drawable.ls_jkez_main_slide1,
				R.drawable.ls_jkez_main_slide3,
				R.drawable.ls_jkez_main_slide1
		};

		// One indicator for each slide except those two.
		indicatorViews = new ImageView[slideResIds.length - 2];
		// With the four slide resources there are 4 - 2 = 2 indicators.
		for (int i = 0; i < indicatorViews.length; i++)
		{
			ImageView imageView = new ImageView(this);
			// These 10x10 params are replaced by the wrap-content params passed to addView below.
			imageView.setLayoutParams(new LinearLayout.LayoutParams(10, 10));

			indicatorViews[i] = imageView;

			// The first one is always enabled.
			if (i == 0)
			{
				indicatorViews[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
			} else
			{
				indicatorViews[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
			}


			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT)
			);

			layoutParams.leftMargin = 20;
			layoutParams.rightMargin =20;
			layoutParams.bottomMargin =10;

			pageIndRootLayout.addView(imageView, layoutParams);
		}

		this.slideViews = new ImageView[this.slideResIds.length];
		for (int i = 0; i < this.slideViews.length; i++)
		{
			ImageView slideView = new ImageView(this);
			this.slideViews[i] = slideView;
			this.slideViews[i].setBackgroundResource(this.slideResIds[i]);

			// Each slide view has its own click listener, built with a reference to this activity.
			slideView.setOnClickListener(new MainMenuNoopClickListener(this));
		}

		this.viewPager.setAdapter(new ViewPagperAdapter(this.slideViews));
		this.viewPager.setOnClickListener(new MainMenuNoopClickListenerTwo(this));
		// Item 1 is the first real slide, since item 0 is the loop copy. This matches currentPage
		// and the first indicator being focused.
		this.viewPager.setCurrentItem(1);

		this.currentPage = 1;

		// The scroller is swapped after the adapter is set. The page change listener registered
		// next keeps the indicators in step.
		setPagerScrollSpeed();

		this.viewPager.setOnPageChangeListener(new MainMenuPageChangeListener(this));

		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setShadowWidth(50);
		slidingMenu.setShadowDrawable(R.drawable.ls_jkez_shadow);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setClickable(true);
		slidingMenu.setMenu(R.layout.ls_jkez_menu_list);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division runs before the multiply. On a 1080 px wide screen, 1080 / 9 = 120 and
		// 120 * 3 = 360 px stay visible beside the open menu.
		slidingMenu.setBehindOffset(dm.widthPixels / 9 * 3);

		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		listView = (ListView) findViewById(R.id.listview);
		headImage = (ImageView) findViewById(R.id.iv_head);
		nameText = (TextView) findViewById(R.id.tv_name);
		// The divider background alpha becomes 50 out of 255.
		findViewById(R.id.tv_line).getBackground().setAlpha(50);

		menuItems = new ArrayList();

		// Without the user-center entry, every later menu item's list position moves up by one.
		if (AppState.showUserCenter)
		{
			menuItems.add(new MenuListData(
				R.drawable.ls_jkez_pic_usercenter,
				"个人中心",
				MenuListData.MENUTYPE.USER_INFO,
				true
			));
		}

		menuItems.add(new MenuListData(
				R.drawable.ls_jkez_pic_health_info,
				"健康资讯",
				MenuListData.MENUTYPE.HEALTH_INFO,
				true));
		menuItems.add(new MenuListData(R.drawable.ls_jkez_pic_health_sg, "健康设定", MenuListData.MENUTYPE.HEALTH_SG, true));
		menuItems.add(new MenuListData(R.drawable.ls_jkez_pic_change_mo, "切换账号", MenuListData.MENUTYPE.CHANGE_MO, true));
		menuItems.add(new MenuListData(R.drawable.ls_jkez_pic_other_set, "其他设定", MenuListData.MENUTYPE.OTHER_SET, true));
		menuItems.add(new MenuListData(R.drawable.ls_jkez_pic_exit, "退出", MenuListData.MENUTYPE.EXIT, true));

		MenuListAdapter menuAdapter = new MenuListAdapter(this, menuItems);

		listView.setAdapter(menuAdapter);
		listView.setVerticalScrollBarEnabled(false);
		// Menu item clicks and head image clicks are handled by separate listener objects that
		// keep a reference to this activity.
		listView.setOnItemClickListener(new MainMenuItemClickListener(this));
		headImage.setOnClickListener(new UserHeadClickListener(this));

		// Bluetooth is turned on here and turned off again in releaseSession.
		BluetoothAdapterUtil.enableAdapter();

		Button rightButton = (Button)findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		leftButton = (Button) findViewById(R.id.btn_left);

		rightButton.setOnClickListener(new MainMenuMoreClickListener(this));
		leftButton.setOnClickListener(new MainMenuRefreshClickListener(this));

		initLayouts();
		mainHandler = new Handler();
		requestStoragePermission();

		// The ECG service is bound and then started. onDestroy stops it and then unbinds it, in
		// the reverse order.
		this.ecgManager = new EcgManager(this);
		this.ecgManager.bindEcgService();
		this.ecgManager.startEcgService();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// When the back key has already run releaseSession, this call does nothing because the
		// login flag is already cleared.
		this.releaseSession();
		this.ecgManager.stopEcgService();
		this.ecgManager.unBindEcgService();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// While logged in, releaseSession finishes the activity. The method then reports the
			// key as not consumed.
			this.releaseSession();
			return false;
		} else
		{
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (AppState.debugMode) {
			MobclickAgent.onPageEnd("MainMenu");
			MobclickAgent.onPause(this);
		}
	}

	@TargetApi(23)
	@Override
    public void onRequestPermissionsResult(final int requestCode,
            final String[] permissions, final int[] grantResults) {
        // Only the location request (code 10) is handled. Its result leads to the storage request,
        // whether or not location was granted.
        if (10 == requestCode) {
        	requestStoragePermission();
        }
    }



    @Override
	protected void onResume()
	{
		super.onResume();

		// Without a user object, nothing below runs, including analytics and the auto-scroll task.
		if (AppState.userInfo == null)
		{
			return;
		}

		if (AppState.debugMode) {
			MobclickAgent.onPageStart("MainMenu");
			MobclickAgent.onResume(this);
		}

		if (AppState.userInfo == null)
		{
			this.releaseSession();
		} else
		{
			// The avatar is tried in order from the local round avatar file, then a download of
			// the head image URL from the server, then the default picture.
			if (AppState.userInfo.getAccount() != null && AppState.userInfo.getPassword() != null)
			{
				if (!FileUtils.loadRoundAvatar(headImage, AppState.userInfo.getAccount()))
				{
					if (AppState.userInfo.getHeadImageUrl() != null)
					{
						HttpUtil.loadBitmap(
							"http://" + AppState.serverHost + "/jkezapp" + AppState.userInfo.getHeadImageUrl(),
							new ImageLoadCallback(this)
						);
					} else
					{
						headImage.setImageResource(R.drawable.ls_jkez_pic_head_default);
					}
				}

				// A null or empty name falls back to showing the account.
				if (AppState.userInfo.getName() != null)
				{
					if (!AppState.userInfo.getName().equals(""))
					{
						nameText.setText(AppState.userInfo.getName());
					} else {
						nameText.setText(AppState.userInfo.getAccount());
					}
				} else
				{
					nameText.setText(AppState.userInfo.getAccount());
				}
			} else if (AppState.userInfo.getPassword() == null)
			{
				headImage.setImageResource(R.drawable.ls_jkez_pic_head_default);
			}

			// The exit request is used once: the flag is cleared before the session is released.
			if (AppState.exitPending)
			{
				AppState.exitPending = false;
				this.releaseSession();
			}

			delayHandler.postDelayed(refreshTask, 5000);

			if (AppState.debugMode) {
				MobclickAgent.onPageStart("MainMenu");
				MobclickAgent.onResume(this);
			}
		}
	}
}
