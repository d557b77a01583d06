/*
 * Guide pager: onCreate turns each of the four wallpaper drawables into a center-cropped ImageView
 * page and adds one indicator dot per page, the first focused. The pager gets a depth transformer,
 * an adapter, and page-change and touch listeners that each receive this activity, giving them
 * access to its page list, indicators and helper methods.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.view.DepthPageTransformer;
import com.ralvalix.jkezt.view.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerShow extends Activity {

	private ViewPagerCompat viewPager;
	/**
	 * Same length as pageViews; index i is the dot for page i.
	 */
	ImageView[] indicators;
	int[] wallpaperIds = { R.drawable.ls_jkez_wallpaper1, R.drawable.ls_jkez_wallpaper2,
			R.drawable.ls_jkez_wallpaper3, R.drawable.ls_jkez_wallpaper4 };
	List pageViews = new ArrayList();
	int selectedPage = 0;
	int pendingPage = 0;

	/** 选中指定页对应的指示点 */
	void selectIndicator(int position) {
		// Exactly one dot is focused: for position 2 of 4, dot 2 gets the focused background and
		// dots 0, 1 and 3 the plain one. A position outside 0..3 leaves all plain.
		for (int i = 0; i < indicators.length; i++) {
			if (i == position) {
				indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
			}
		}
	}

	void closeGuide() {
		finish();
		AnimationHelper.slideInFromRight(this);
	}

	@SuppressLint("ClickableViewAccessibility")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_view_pager);

		for (int i = 0; i < this.wallpaperIds.length; i++) {
			ImageView img = new ImageView(this.getApplicationContext());
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			img.setImageResource(this.wallpaperIds[i]);
			pageViews.add(img);
		}

		ViewGroup headerLayout = (ViewGroup) this.findViewById(R.id.title_viewGroup);
		// Sized from pageViews after it is filled, so adding a wallpaper id adds both a page and
		// its dot.
		indicators = new ImageView[pageViews.size()];
		for (int i = 0; i < indicators.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			indicators[i] = imageView;
			// Dot 0 starts focused to match the pager's initial page.
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 5;
			layoutParams.rightMargin = 5;
			headerLayout.addView(imageView, layoutParams);
		}

		viewPager = (ViewPagerCompat) findViewById(R.id.id_viewpager);
		viewPager.setPageTransformer(true, new DepthPageTransformer());// 加载ViewPager切换动画
		viewPager.setAdapter(new ViewPagerAdapter2(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setOnTouchListener(new PagerTouchListener(this));// 指引页
	}

}
