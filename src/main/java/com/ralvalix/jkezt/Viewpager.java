/*
 * Shows a three-page swipe guide. One page and one indicator dot are built per drawable, and the
 * pages are placed in a ViewPagperAdapter with a slower scroller. GuidePageChangeListener receives
 * page changes, and GuideEnterListener handles taps on the last page. onResume and onPause report
 * the page to MobclickAgent when AppState.analyticsEnabled is set.
 */
package com.ralvalix.jkezt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.view.ViewPagperAdapter;
import com.ralvalix.jkezt.view.ScrollerProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public class Viewpager extends Activity {
	private ViewPager pager;
    private int[] imageIds;
    int pageIndex ;
    ImageView [] pageImages;
    /**
     * Dots that match pageImages index for index; updateIndicators focuses exactly one of them.
     */
    ImageView [] indicators;     

    /**
     * Replaces ViewPager's private mScroller field, using reflection, with a ScrollerProxy whose
     * duration is 1000 ms. If the field is missing or cannot be set, the exception is swallowed
     * and the default scroller stays.
     */
    private void initScroller(){

        try{
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ScrollerProxy scroller = new ScrollerProxy(pager.getContext());
            mScroller.set(pager, scroller);
            scroller.setDuration(1000);
        }catch(NoSuchFieldException e){

        }catch (IllegalArgumentException e){

        }catch (IllegalAccessException e){
        }
    }

    /**
     * 高亮当前页对应的指示点
     */
    static void updateIndicators(Viewpager viewpager, int position) {
        // A position outside 0 to length-1 leaves every dot unfocused. For example, position 1 of
        // 3 focuses only dot 1.
        for (int i = 0; i < viewpager.indicators.length; i++) {
            if (i == position) {
                viewpager.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
            } else {
                viewpager.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
            }
        }
    }
      
    @SuppressLint("InflateParams")
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        this.setContentView(R.layout.ls_jkez_viewpager);  
        ViewGroup group = (ViewGroup)findViewById(R.id.title_viewgroup1);  
        this.pager = (ViewPager) this.findViewById(R.id.title_viewpage1);
          
        // The page count follows from this array: three drawables give three pages and three dots.
        imageIds = new int[] { R.drawable.ls_jkez_wallpaper1,  
                R.drawable.ls_jkez_wallpaper2,  
                R.drawable.ls_jkez_wallpaper3};  
        indicators = new ImageView[imageIds.length];  
        for (int i = 0; i<indicators.length; i++) {  
            ImageView imageView = new ImageView(this);  
            // These 20x20 params are replaced when addView below passes its own wrap-content
            // params with 10 px side margins.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(20,20));  
            this.indicators[i] = imageView;  
            if (i == 0) {  
                this.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);  
            }else{  
                this.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);  
            }  
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));  
            params.leftMargin = 10;
            params.rightMargin = 10;
            group.addView(this.indicators[i], params);  
        }  
          
        pageImages = new ImageView[imageIds.length];  
        for (int i = 0; i<pageImages.length; i++) {  
            ImageView imageView = new ImageView(this);
            this.pageImages[i] = imageView;  
            this.pageImages[i].setBackgroundResource(this.imageIds[i]);  
        }  
        pager.setAdapter(new ViewPagperAdapter(pageImages));
        // Index 2 is the last of the three pages; a shorter imageIds array would throw an
        // exception here.
        this.pageImages[2].setOnClickListener(new GuideEnterListener(this));
        // Runs after pager is assigned, because initScroller reads pager's context and sets the
        // field on it.
        this.initScroller();
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));  
    }  
        
    /**
      * 友盟统计(页面)
      */
    @Override
    public void onPause() {
		super.onPause();
		// Page end and pause are reported only when the flag is set, matching onResume, so start
		// and end calls stay paired as long as the flag does not change between them.
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd("Viewpager");
			MobclickAgent.onPause(this);
		}
	}
	/**
	 * 友盟统计(页面)
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart("Viewpager");
			MobclickAgent.onResume(this);
		}
	}
}
