/*
 * Yes/no prompt activity. show stores the callback in a static field, so a later call replaces it.
 * It also passes the title and content as extras and starts the activity with a slide-in. onCreate
 * reads the extras and connects the yes and no buttons to listeners built with this instance. Any
 * touch that reaches the activity closes it with a slide animation.
 */
package com.ralvalix.jkezt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralvalix.jkezt.callback.ActionCallback;
import com.ralvalix.jkezt.utils.AnimationHelper;

public class PromptBox extends Activity
{
	static ActionCallback callback;
	private static String titleKey = "title";
	private static String contentKey = "content";

	/**
	 * context must be an Activity, because it is cast before startActivity.
	 */
	public static void show(Context context, String title, String content, ActionCallback call)
	{
		PromptBox.callback = call;
		Intent intent = new Intent(context, PromptBox.class);
		Bundle bundle = new Bundle();
		bundle.putString(titleKey, title);
		bundle.putString(contentKey, content);
		intent.putExtras(bundle);
		((Activity) context).startActivity(intent);
		AnimationHelper.slideInFromRight(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ls_jkez_possms);
		TextView title = (TextView) findViewById(R.id.tv_title);
		TextView content = (TextView) findViewById(R.id.tv_content);

		// The extras must contain the title and content keys, which show always puts there.
		Bundle bundle = this.getIntent().getExtras();
		title.setText(bundle.getString(titleKey));
		content.setText(bundle.getString(contentKey));


		TextView btnyes = (TextView) findViewById(R.id.tv_yes);
		btnyes.setOnClickListener(new PromptBoxOkListener(this));

		TextView btnno = (TextView) findViewById(R.id.tv_no);
		btnno.setOnClickListener(new PromptBoxCancelListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Any touch event the buttons do not consume closes the prompt before the default handling
		// runs.
		finish();
		AnimationHelper.slideInFromLeft(this);
		return super.onTouchEvent(event);
	}
}
