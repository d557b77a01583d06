/*
 * Keeps static geometry for the BMI bar and starts the dial rotation. calculateLayout must run
 * after layout (MainLayoutListener calls it) and splits the bar width into segments of 3/8, 2/8,
 * 2/8 and 1/8, storing their left edges in point0 to point3.
 */
package com.ralvalix.jkezt.health.human;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public final class ScaleAnimHelper {

    /**
     * Bounds of the buoy image, copied on each calculateLayout call.
     */
    private static int anchorLeft = 0;
    private static int anchorRight = 0;
    private static int anchorTop = 0;
    private static int anchorBottom = 0;
    private static int viewLeft;
    private static int viewRight;
    private static double offset1 = 0;
    private static double offset2 = 0;
    private static double offset3 = 0;
    private static double offset4 = 0;

    /**
     * Left edges of the four bar segments, from the bar's left edge rightward.
     */
    private static double point0 = 0;
    private static double point1 = 0;
    private static double point2 = 0;
    private static double point3 = 0;

    // 开始旋转动画(相对自己的位置旋转)
    public static void startRotateAnimation(float fromDegrees, float toDegrees, ImageView view) {
        final AnimationSet set = new AnimationSet(true);
        // The pivot is the view's own centre, half its width and height.
        final RotateAnimation mScaleAnimation = new RotateAnimation(0, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(mScaleAnimation);
        mScaleAnimation.setDuration(2000);
        // Fill-after keeps the final angle once the 2 second bounce ends.
        set.setFillAfter(true);
        set.setInterpolator(new BounceInterpolator());
        view.startAnimation(set);
    }
    
    // 计算位置赋值
    public static void calculateLayout(ImageView bmiImage, ImageView buoyImage) {
    	anchorLeft = buoyImage.getLeft();
    	anchorTop = buoyImage.getTop();
    	anchorRight = buoyImage.getRight();
    	anchorBottom = buoyImage.getBottom();
    	viewLeft = bmiImage.getLeft();
    	viewRight = bmiImage.getRight();
    	// 相对偏移
    	offset1 = 3 * (viewRight - viewLeft) / 8;
    	offset2 = 2 * (viewRight - viewLeft) / 8;
    	offset3 = 2 * (viewRight - viewLeft) / 8;
    	offset4 = 1 * (viewRight - viewLeft) / 8;
    	// 起始位置
    	point0 = viewLeft;
    	// With viewLeft 20 and width 300 the edges are 20, 132, 207 and 282.
    	point1 = point0 + offset1;
    	point2 = point1 + offset2;
    	point3 = point2 + offset3;
    }

}
