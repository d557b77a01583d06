/*
 * Launch screen. onCreate sets the layout, configures analytics in debug mode and creates the
 * database tables. On API 23 and later it runs startApp only once READ_PHONE_STATE is granted or a
 * result for request code 11 arrives. startApp resets the shared user and model state, loads
 * stored settings and login, and then either opens Viewpager at once or posts the menu runnable
 * after a short delay.
 */
package com.ralvalix.jkezt;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.DatabaseManager;
import com.ralvalix.jkezt.exit.SysApplication;
import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.healthset.LoginInfoStore;
import com.ralvalix.jkezt.model.ModelHolder;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity
{

	private void startApp()
	{

		// The runnable posted here is scheduled only when a network is connected, and it runs one
		// second after startApp.
		if (NetworkUtils.isNetworkConnected(this))
		{
			Handler appVersionHandler = new Handler();
			appVersionHandler.postDelayed(new MainActivityRunnable(this), 1000);
		}

		// Each start replaces the shared user and model objects before the stored settings and
		// login are loaded.
		AppState.userInfo = new UserInfo2();
		AppState.modelHolder = new ModelHolder();
		HealthSetStore.loadLocalSettings(this);

		LoginInfoStore loginInfoStore = new LoginInfoStore(this);
		loginInfoStore.loadUserPrefs();
		loginInfoStore.fetchUserInfo(null);


		Handler mainHandler = new Handler();
		mainHandler.postDelayed(new MainActivityTaskRunnable(this),20);

		// Login state 0 opens Viewpager and finishes this activity straight away. Any other value
		// waits 500 ms before the menu runnable runs.
		if (AppState.userInfo.getLoginState() == 0)
		{
			ActivityStarter.startActivity(this, Viewpager.class);
			finish();
			AnimationHelper.slideInFromRight(this);
		} else  {
			Handler uiHandler = new Handler();
			uiHandler.postDelayed(new MainActivityStartMenuRunnable(this), 500);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ls_jkez_main);

		SysApplication.getInstance();
		SysApplication.exitApp();

		// Analytics settings are applied only when AppState.debugMode is set.
		if (AppState.debugMode)
		{
			MobclickAgent.setDebugMode(false);
			MobclickAgent.openActivityDurationTrack(false);
			MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		}

		DatabaseManager.createTables(this);

		try
		{
			// Below API 23 there are no runtime permissions, so startApp runs directly.
			if (Build.VERSION.SDK_INT >= 23)
			{
	            boolean permissionGiven = checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;

	            if (!permissionGiven)
	            {
	                shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE");
	                // Request code 11 must match the check in onRequestPermissionsResult, or
	                // startApp never runs after this request.
	                requestPermissions( new String[] {"android.permission.READ_PHONE_STATE"}, 11);
	            } else {
	            	startApp();
	            }
			} else {
				startApp();
			}

		} catch (Exception e)
		{
			// Any exception thrown while checking permissions or starting up closes the screen.
			finish();
		}


	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (AppState.debugMode) {
			MobclickAgent.onPageEnd("MainActivity");
			MobclickAgent.onPause(this);
		 }
	}

	@TargetApi(23)
	@Override
    public void onRequestPermissionsResult(final int requestCode,
            final String[] permissions, final int[] grantResults) {
        // startApp runs for request code 11 whatever grantResults contains.
        if (11 == requestCode) {
        	startApp();
        }
    }

	@Override
	public void onResume()
	{
		super.onResume();
		if (AppState.debugMode) {
			MobclickAgent.onPageStart("MainActivity");
			MobclickAgent.onResume(this);
		}
	}

}
