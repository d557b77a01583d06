/*
 * Static helpers for view animations and screen-change transitions. The slide methods cast the
 * context to an Activity and, only when AndroidVersion.sdkInt exceeds 5, pass an enter and an exit
 * animation resource to overridePendingTransition. They therefore belong right after a
 * startActivity or finish call. The other methods build scale and rotation animations in code or
 * load a text animation resource.
 */
package com.ralvalix.jkezt.utils;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.ralvalix.jkezt.R;

public final class AnimationHelper {
	public static ScaleAnimation createScaleAnimation(int duration) {
		// Grows from zero to full size on both axes. Pivot type 1 is relative to the view itself,
		// and 0.5 places the pivot at the view's center.
		ScaleAnimation localScaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);

		localScaleAnimation.setDuration(duration);
		return localScaleAnimation;
	}
	/**
	 * 动画--从右划进
	 * 
	 * @param context
	 */
	public static void slideInFromRight(Context context) {
		// The context must be an Activity, or the cast throws ClassCastException.
		Activity act = (Activity) context;
		if (AndroidVersion.sdkInt > 5) {
			act.overridePendingTransition(R.anim.ls_jkez_fromright, R.anim.ls_jkez_toleft);
		}
	}

	/**
	 * 动画--旋转效果
	 * 
	 * @param iv
	 * @param r
	 */
	public static void rotateImage(ImageView iv, float r) {
		// The set shares its interpolator with its child animation.
		AnimationSet localAnimationSet = new AnimationSet(true);
		// Rotates from 0 to r degrees around the image's center over 2000 ms at constant speed.
		// FillAfter keeps the final angle, so r = 90 leaves the image turned a quarter turn.
		RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, r, 1, 0.5F, 1, 0.5F);
		localAnimationSet.addAnimation(localRotateAnimation);
		localRotateAnimation.setDuration(2000L);
		localRotateAnimation.setInterpolator(new LinearInterpolator());
		localAnimationSet.setFillAfter(true);
		iv.startAnimation(localAnimationSet);
	}

	/**
	 * 动画--从左划进
	 * 
	 * @param context
	 */
	public static void slideInFromLeft(Context context) {
		Activity act = (Activity) context;
		if (AndroidVersion.sdkInt > 5) {
			act.overridePendingTransition(R.anim.ls_jkez_fromleft,
					R.anim.ls_jkez_toright);
		}
	}

	/**
	 * 动画--从底部滑进
	 * 
	 * @param context
	 */
	public static void slideInFromBottom(Context context) {
		Activity act = (Activity) context;
		if (AndroidVersion.sdkInt > 5) {
			act.overridePendingTransition(R.anim.ls_jkez_frombottom,
					R.anim.ls_jkez_toup);
		}
	}

	/**
	 * 动画--从上滑进
	 * 
	 * @param context
	 */
	public static void slideInFromUp(Context context) {
		Activity act = (Activity) context;
		if (AndroidVersion.sdkInt > 5) {
			act.overridePendingTransition(R.anim.ls_jkez_fromup,
					R.anim.ls_jkez_tobottom);
		}
	}

	/**
	 * 动画--从顶部滑进
	 * 
	 * @param context
	 */
	public static void slideInFromTop(Context context) {
		// Uses the same exit animation as slideInFromUp and differs only in the enter resource.
		Activity act = (Activity) context;
		if (AndroidVersion.sdkInt > 5) {
			act.overridePendingTransition(R.anim.ls_jkez_fromtop,
					R.anim.ls_jkez_tobottom);
		}
	}

	/**
	 * 文本动画
	 * 
	 * @param c
	 */
	public static Animation loadTextAnimation(Context c) {
		// Loads the text animation resource. The caller starts it on a view.
		return AnimationUtils.loadAnimation(c, R.anim.ls_jkez_text_anim);
	}
}
