/*
 * Draws a blood pressure trend chart as a custom view in one of two roles fixed at construction.
 * Mode 0 paints only the mmHg labels and seven grid lines; any other mode plots each record's high
 * and low pressure as two polylines with a translucent band between them and grade marker icons.
 * onMeasure derives the point span and grid spacing that draw uses to map pressures to pixels.
 * setRecords must run before a data-mode view draws, because it sizes the upperPoints and
 * lowerPoints lists that draw fills with each point's screen position. onTouchEvent tests touches
 * against those stored positions; a tap on a point selects that record, notifies the
 * ProgressCallback and redraws, and the popup appears only while showPop is set.
 */
package com.ralvalix.jkezt.draw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.callback.ProgressCallback;
import com.ralvalix.jkezt.health.bloodpressure.BpData;
import com.ralvalix.jkezt.utils.FatIconUtils;

import java.util.ArrayList;
import java.util.List;

// Blood pressure trend chart: mode 0 draws the axis labels and grid, any other mode draws the readings.
public class BloodPressThreadView extends View {
	/**
	 * Right-aligned, so each axis label ends at labelX; draw switches its size between 10 for the
	 * unit caption and 15 for the values.
	 */
	private Paint axisTextPaint;
	/**
	 * Thin white stroke for the seven horizontal grid lines drawn in mode 0.
	 */
	private Paint gridPaint;
	/**
	 * White stroke for the segments joining neighboring records on each curve.
	 */
	private Paint linePaint;
	/**
	 * Passed to every drawBitmap call, for the markers, popup arrows and popup box alike.
	 */
	private Paint iconPaint;
	/**
	 * Draws the vertical line through the selected point, 8 px on and 8 px off, only while the
	 * popup is shown.
	 */
	private Paint dashPaint;//dot line
	/**
	 * Text for the high/low mmHg line at the top of the popup.
	 */
	private Paint valuePaint;
	private Paint detailPaint;// heart rate and time text in the popup
	private Paint fillPaint;// fill between the upper and lower curves
	
	private float width; 	// view width
	private float height; // view height
	
	private float topMargin	= 30; // distance between the top edge and the first grid
	/**
	 * Set in onMeasure to width minus 140; it is the distance from the leftmost to the rightmost
	 * point, e.g. 500 for a 640 px wide view.
	 */
	private float graphWidth; // width of the plot area
	/**
	 * Set in onMeasure to height minus 40 and split into six equal grid bands.
	 */
	private float plotHeight; // height of the plot area

	/**
	 * Stays 0 until onMeasure runs, so a draw before measuring puts every grid line, label and
	 * plotted y at topMargin.
	 */
	private float gridStep = 0;	// vertical spacing between each grid level in pixels
	
	/**
	 * Raw list whose elements are cast to BpData. Its index order sets the x order: index size-1
	 * sits at the left edge and index 0 at the right.
	 */
	private List records; // collection of measurement records for the current session

	/**
	 * Index into records, not into the point lists; -1 means nothing is selected, and setRecords
	 * resets it to -1.
	 */
	private int selectedIndex = -1; // currently selected data point index

	private Bitmap iconLevel5 = null; // small marker icon for grade 5
	private Bitmap iconLevel5Selected = null; // large marker icon for grade 5 (selected state)
	private Bitmap iconLevel4 = null; // small marker icon for grade 4
	private Bitmap iconLevel4Selected = null; // large marker icon for grade 4 (selected state)
	private Bitmap iconLevel3 = null; // small marker icon for grade 3
	private Bitmap iconLevel3Selected = null; // large marker icon for grade 3 (selected state)
	private Bitmap iconLevel2 = null; // small marker icon for grade 2
	private Bitmap iconLevel2Selected = null; // large marker icon for grade 2 (selected state)
	private Bitmap iconLevel1 = null; // small marker icon for grade 1
	private Bitmap iconLevel1Selected = null; // large marker icon for grade 1 (selected state)
	private Bitmap iconLevel0 = null; // small marker icon for grade 0
	private Bitmap iconLevel0Selected = null; // large marker icon for grade 0 (selected state)
	
	private Bitmap popupArrowBelow = null; // popup arrow pointing downward
	private Bitmap popupArrowAbove = null; // popup arrow pointing upward
	private Bitmap popupBox = null; // popup background box image
	private ViewMarker listener;
	

	/**
	 * Filled by draw for one record at a time, just before drawLevelIcon reads them.
	 */
	private float[] currentYs = new float[3]; // current Y coordinates (1: upper curve, 0: lower curve)
	/**
	 * Set per record by draw before drawLevelIcon reads it together with currentYs.
	 */
	private float currentX = 0;// x coordinate of the current point

	private float[] previousYs = new float[3]; // previous Y coordinates (1: upper curve, 0: lower curve)
	/**
	 * With previousYs, holds record i-1, which sits one step to the right, so each segment runs
	 * from the current point to it.
	 */
	private float previousX = 0;
	private int mode = 0;
	private float leftMargin = 15; // left edge x coordinate for the first data point
	private float labelX = 35; // x coordinate for axis labels

	/**
	 * Set only through setShowPop, which does not redraw by itself; touches never change it.
	 */
	private boolean showPop = false; // whether to show the popup overlay
	/**
	 * draw treats any value other than 1 as the lower curve.
	 */
	private int popupSide = 0; // which curve the popup belongs to (1: upper, 2: lower)
	/**
	 * Slot k holds record size-1-k: minValue is its x and maxValue its y on the upper curve. draw
	 * writes them, and the popup and the hit test read them.
	 */
	private List upperPoints; // click hit-area coordinates for upper curve points
	/**
	 * Same slot order as upperPoints, with maxValue holding the y on the lower curve.
	 */
	private List lowerPoints; // click hit-area coordinates for lower curve points

	private float hitX = 0; // X coordinate of the current hit test point
	private float downX = 0; // X coordinate at the start of a touch gesture
	private float downY = 0; // Y coordinate at the start of a touch gesture
	private int hitFlag = 0; // whether the touch landed on a hittable point (0: miss, 1: hit)
	/**
	 * Record index of the hit, kept from ACTION_DOWN until ACTION_UP decides whether the gesture
	 * was a tap.
	 */
	private int hitIndex = 0; // index of the hit data point
	/**
	 * Static, so a change made by any instance's constructor applies to every instance. These are
	 * the pixel sizes the marker bitmaps are scaled to.
	 */
	private static int normalIconSize = 40;
	private static int selectedIconSize = 50;
	/**
	 * Subtracted from a point's y when drawing a marker, normal and selected respectively.
	 */
	private static int normalIconOffset = 16;
	private static int selectedIconOffset = 24;
	
	/**
	 * Receives the record index of each tapped point through onProgress.
	 */
	private ProgressCallback indexClickListener;
	
    /**
     * Builds all paints and loads the twelve marker icons, two popup arrows and popup box before
     * the screen width check. The bitmaps are therefore scaled with the static sizes in effect at
     * that moment. mode is fixed here and decides whether the view is the axis layer or the data
     * layer.
     */
    public BloodPressThreadView(Context context,int mode) {
	super(context);
	this.mode = mode;
	// The point lists start empty and are filled only by setRecords.
	upperPoints = new ArrayList();
	lowerPoints = new ArrayList();

	showPop = false;
	popupSide = 0;
	axisTextPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	axisTextPaint.setStrokeWidth(1);
	axisTextPaint.setColor(Color.BLACK);
	axisTextPaint.setAntiAlias(true);
	axisTextPaint.setTextAlign(Paint.Align.RIGHT);
	axisTextPaint.setTextSize(10);
	
	gridPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	gridPaint.setAntiAlias(true);
	gridPaint.setStrokeWidth((float) 0.3);
	gridPaint.setColor(Color.WHITE);

	iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	iconPaint.setStyle(Paint.Style.STROKE);
	iconPaint.setStrokeWidth(1);
	iconPaint.setColor(Color.rgb(159, 174, 221));
	iconPaint.setAntiAlias(true);
	iconPaint.setDither(true);
	       
	linePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	linePaint.setStyle(Paint.Style.STROKE);
	linePaint.setStrokeWidth(1);
	linePaint.setColor(Color.WHITE);
	linePaint.setAntiAlias(true);
	
	fillPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	fillPaint.setStyle(Paint.Style.FILL);
	fillPaint.setStrokeWidth(2);
	fillPaint.setColor(Color.rgb(159, 174, 221));
	fillPaint.setAntiAlias(true);
	// Alpha 100 of 255 makes the band between the curves translucent.
	fillPaint.setAlpha(100);
	
	dashPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	dashPaint.setStrokeWidth(3);
	dashPaint.setColor(Color.WHITE);
	dashPaint.setPathEffect(new DashPathEffect(new float[] { 8, 8, 8, 8}, 1));
	dashPaint.setAntiAlias(true);
	
	valuePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	valuePaint.setStrokeWidth(2);
	valuePaint.setColor(Color.BLACK);
	valuePaint.setAntiAlias(true);
	valuePaint.setTextSize(30);
	
	detailPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	detailPaint.setStrokeWidth(1);
	detailPaint.setColor(Color.rgb(142,144,148));
	detailPaint.setAntiAlias(true);
	detailPaint.setTextSize(20);
	
	if (iconLevel5 == null) {
	    iconLevel5 = loadScaledBitmap(normalIconSize, normalIconSize, FatIconUtils.purpleDotIcon(false));
	}
	if (iconLevel5Selected == null) {
	    iconLevel5Selected = loadScaledBitmap(selectedIconSize, selectedIconSize, FatIconUtils.purpleDotIcon(true));
	}
	if (iconLevel4 == null) {
	    iconLevel4 = loadScaledBitmap(normalIconSize, normalIconSize, FatIconUtils.redDotIcon(false));
	}
	if (iconLevel4Selected == null) {
	    iconLevel4Selected = loadScaledBitmap(selectedIconSize, selectedIconSize, FatIconUtils.redDotIcon(true));
	}
	if (iconLevel3 == null) {
	    iconLevel3 = loadScaledBitmap(normalIconSize, normalIconSize, FatIconUtils.orangeDotIcon(false));
	}
	if (iconLevel3Selected == null) {
	    iconLevel3Selected = loadScaledBitmap(selectedIconSize, selectedIconSize, FatIconUtils.orangeDotIcon(true));
	}
	if (iconLevel2 == null) {
	    iconLevel2 = loadScaledBitmap(normalIconSize, normalIconSize, FatIconUtils.yellowDotIcon(false));
	}
	if (iconLevel2Selected == null) {
	    iconLevel2Selected = loadScaledBitmap(selectedIconSize, selectedIconSize, FatIconUtils.yellowDotIcon(true));
	}
	if (iconLevel1 == null) {
	    iconLevel1 = loadScaledBitmap(normalIconSize, normalIconSize, FatIconUtils.greenDotIcon(false));
	}
	if (iconLevel1Selected == null) {
	    iconLevel1Selected = loadScaledBitmap(selectedIconSize, selectedIconSize, FatIconUtils.greenDotIcon(true));
	}
	if (iconLevel0 == null) {
	    iconLevel0 = loadScaledBitmap(normalIconSize, normalIconSize, FatIconUtils.cyanDotIcon(false));
	}
	if (iconLevel0Selected == null) {
	    iconLevel0Selected = loadScaledBitmap(selectedIconSize, selectedIconSize, FatIconUtils.cyanDotIcon(true));
	}

	if (popupArrowBelow == null) {
	    popupArrowBelow = loadScaledBitmap(normalIconSize, normalIconSize, FatIconUtils.smallPinIcon(false));
	}
	if (popupArrowAbove == null) {
	    popupArrowAbove = loadScaledBitmap(normalIconSize, normalIconSize, FatIconUtils.smallPinIcon(true));
	}

	if (popupBox == null) {
	    // The popup box is scaled to 200 by 100 px; draw places its three text lines at fixed
	    // offsets from the same anchor.
	    popupBox = loadScaledBitmap(200, 100, R.drawable.ls_jkez_input_box_code_bg);
	}
	
	// Any exception in the screen width lookup, including a context that is not an Activity, is
	// swallowed and leaves the icon sizes unchanged.
	try { 
	Activity act = null;
	if (context != null) {
	act = (Activity) context;
	}
	
	WindowManager wm = act.getWindowManager();
	int w = wm.getDefaultDisplay().getWidth();
	wm.getDefaultDisplay().getHeight();
	// smaller icons on narrow screens
	if (w < 720) {
		// These static fields change after the bitmaps above were scaled. They affect this
		// instance's marker offsets and the bitmap sizes of instances built later.
		normalIconSize = 20;
		selectedIconSize = 32;
		normalIconOffset = 10;
		selectedIconOffset = 14;
	}
	} catch (Exception e) {
	}
	
    }
    
	/**
	 * Called from the constructor with the target size, e.g. 40 by 40 for a normal marker at the
	 * default static size. The scaled copy is filtered and is the only bitmap stored.
	 */
	private Bitmap loadScaledBitmap(int w, int h, int resId) {
		// decode the drawable resource and scale it to the given size
		Bitmap src = BitmapFactory.decodeResource(getResources(), resId);
		return Bitmap.createScaledBitmap(src, w, h, true);
	}
    // formats a timestamp string as yyyy.MM.dd HH:mm
	private static String formatTime(String time) {
	// Reads fixed character positions: year 0-3, month 5-6, day 8-9, and the time from 11 up to 16
	// or the string end, skipping the separators in between. A string shorter than 11 characters
	// throws StringIndexOutOfBoundsException. A longer value keeps only its first 16 characters'
	// worth of time.
	int y = time.length();
	String s = time.substring(0, 4) + "." + time.substring(5, 7) + "."
		+ time.substring(8, 10) + " " + time.substring(11, y > 16 ? 16 : y);
	return s;
    }
	
    
    // draws the grade marker icons of the record at index on both curves
    private void drawLevelIcon(Canvas canvas , int index ) {
	// Relies on draw having just set currentX and currentYs for this same index. The record's
	// grade picks the icon, and both curves get one.
	BpData dbBpData = (BpData) records.get(index);
	int grade = dbBpData.getLevel();
	// The selected record gets the larger icon, shifted 20 px left instead of 10, plus a dashed
	// line over the full view height while the popup is shown.
	if (selectedIndex == index) {
		if (showPop)
			canvas.drawLine(currentX, 0, currentX, height, dashPaint);
	    if (grade == 0) {
		canvas.drawBitmap(iconLevel0Selected, currentX - 20 , currentYs[1] - selectedIconOffset , iconPaint);
		canvas.drawBitmap(iconLevel0Selected, currentX - 20 , currentYs[0] - selectedIconOffset , iconPaint);
	    } else if (grade == 1) {
		canvas.drawBitmap(iconLevel1Selected, currentX - 20, currentYs[1] - selectedIconOffset , iconPaint);
		canvas.drawBitmap(iconLevel1Selected, currentX - 20, currentYs[0] - selectedIconOffset , iconPaint);
	    } else if (grade == 2) {
		canvas.drawBitmap(iconLevel2Selected, currentX - 20, currentYs[1] - selectedIconOffset , iconPaint);
		canvas.drawBitmap(iconLevel2Selected, currentX - 20, currentYs[0] - selectedIconOffset , iconPaint);
	    } else if (grade == 3) {
		canvas.drawBitmap(iconLevel3Selected, currentX - 20, currentYs[1] - selectedIconOffset , iconPaint);
		canvas.drawBitmap(iconLevel3Selected, currentX - 20, currentYs[0] - selectedIconOffset , iconPaint);
	    } else if (grade == 4) {
		canvas.drawBitmap(iconLevel4Selected, currentX - 20, currentYs[1] - selectedIconOffset , iconPaint);
		canvas.drawBitmap(iconLevel4Selected, currentX - 20, currentYs[0] - selectedIconOffset , iconPaint);
	    } else {
	    	canvas.drawBitmap(iconLevel5Selected, currentX - 20, currentYs[1] - selectedIconOffset , iconPaint);
	    	canvas.drawBitmap(iconLevel5Selected, currentX - 20, currentYs[0] - selectedIconOffset , iconPaint);
	    }
	} else {
	    if (grade == 0) {
		canvas.drawBitmap(iconLevel0, currentX - 10, currentYs[1] - normalIconOffset , iconPaint);
		canvas.drawBitmap(iconLevel0, currentX - 10, currentYs[0] - normalIconOffset , iconPaint);
	    } else if (grade == 1) {
		canvas.drawBitmap(iconLevel1, currentX - 10, currentYs[1] - normalIconOffset , iconPaint);
		canvas.drawBitmap(iconLevel1, currentX - 10, currentYs[0] - normalIconOffset , iconPaint);
	    } else if (grade == 2) {
		canvas.drawBitmap(iconLevel2, currentX - 10, currentYs[1] - normalIconOffset , iconPaint);
		canvas.drawBitmap(iconLevel2, currentX - 10, currentYs[0] - normalIconOffset , iconPaint);
	    } else if (grade == 3) {
		canvas.drawBitmap(iconLevel3, currentX - 10, currentYs[1] - normalIconOffset , iconPaint);
		canvas.drawBitmap(iconLevel3, currentX - 10, currentYs[0] - normalIconOffset , iconPaint);
	    } else if (grade == 4) {
		canvas.drawBitmap(iconLevel4, currentX - 10, currentYs[1] - normalIconOffset , iconPaint);
		canvas.drawBitmap(iconLevel4, currentX - 10, currentYs[0] - normalIconOffset , iconPaint);
	    } else if (grade == 5) {
	    	canvas.drawBitmap(iconLevel5, currentX - 10, currentYs[1] - normalIconOffset , iconPaint);
	    	canvas.drawBitmap(iconLevel5, currentX - 10, currentYs[0] - normalIconOffset , iconPaint);
	    }
	}
    }
    
   /**
    * Frees all fifteen bitmaps and asks for a garbage collection. The isRecycled checks let
    * repeated calls pass, but draw must not run afterwards, because drawing a recycled bitmap
    * throws.
    */
   public final void recycleBitmaps() {
	if (iconLevel5 != null && !iconLevel5.isRecycled()) iconLevel5.recycle();
	if (iconLevel4 != null && !iconLevel4.isRecycled()) iconLevel4.recycle();
	if (iconLevel3 != null && !iconLevel3.isRecycled()) iconLevel3.recycle();
	if (iconLevel2 != null && !iconLevel2.isRecycled()) iconLevel2.recycle();
	if (iconLevel1 != null && !iconLevel1.isRecycled()) iconLevel1.recycle();
	if (iconLevel0 != null && !iconLevel0.isRecycled()) iconLevel0.recycle();
	if (iconLevel5Selected != null && !iconLevel5Selected.isRecycled()) iconLevel5Selected.recycle();
	if (iconLevel4Selected != null && !iconLevel4Selected.isRecycled()) iconLevel4Selected.recycle();
	if (iconLevel3Selected != null && !iconLevel3Selected.isRecycled()) iconLevel3Selected.recycle();
	if (iconLevel2Selected != null && !iconLevel2Selected.isRecycled()) iconLevel2Selected.recycle();
	if (iconLevel1Selected != null && !iconLevel1Selected.isRecycled()) iconLevel1Selected.recycle();
	if (iconLevel0Selected != null && !iconLevel0Selected.isRecycled()) iconLevel0Selected.recycle();
	if (popupArrowBelow != null && !popupArrowBelow.isRecycled()) popupArrowBelow.recycle();
	if (popupArrowAbove != null && !popupArrowAbove.isRecycled()) popupArrowAbove.recycle();
	if (popupBox != null && !popupBox.isRecycled()) popupBox.recycle();
	System.gc();
	}

	/**
	 * Takes a record index, with -1 for none, and redraws; it does not call the click callback,
	 * which only a tap does.
	 */
	public final void setSelectedIndex(int selectedIndex) {
	this.selectedIndex = selectedIndex;
	invalidate();
	}

    /**
     * Stores the list, rebuilds the point lists with one entry per record for each curve, clears
     * the selection and redraws. An empty list is stored but returns early, leaving the old point
     * lists and selection as they were; draw then returns before reading them.
     */
    public final void setRecords(List records) {
		this.records = records;
		int i = records.size();
		if ( i == 0 )
			return;
		upperPoints.clear();
		lowerPoints.clear();
		for(int x = 0 ; x < this.records.size(); x++){
			BloodPressViewState bp = new BloodPressViewState(this, (byte) 0);
			upperPoints.add(bp);
			BloodPressViewState bp1 = new BloodPressViewState(this, (byte) 0);
			lowerPoints.add(bp1);
		}
		selectedIndex = -1;
		invalidate();
    }
    /** 
     * Mode 0 draws the Y axis labels and the grid; any other mode draws
     * the two pressure curves, their markers and the popup of the selected record.
     * */
    @Override
    public void draw(Canvas canvas) {
    	super.draw(canvas);
    	// Axis layer: 180 sits at topMargin, then 140, 120, 100, 80, 60 and 0 one gridStep apart.
    	// The baseline is nudged down 5 px so the 15 px text sits on each line, and the unit
    	// caption goes in the top margin.
    	if (mode == 0 ) {
    	    	axisTextPaint.setTextSize(10);
    	    	canvas.drawText("(mmHg)", labelX , topMargin/2, axisTextPaint);
    	    	axisTextPaint.setTextSize(15);
    	    	canvas.drawText("180" , labelX , topMargin + 5, axisTextPaint);
    	    	canvas.drawText("140", labelX , topMargin + gridStep + 5, axisTextPaint);
    	    	canvas.drawText("120", labelX , topMargin + 2*gridStep + 5, axisTextPaint);
    	    	canvas.drawText("100", labelX , topMargin + 3*gridStep + 5, axisTextPaint);
    	    	canvas.drawText("80", labelX , topMargin + 4*gridStep + 5, axisTextPaint);
    	    	canvas.drawText("60", labelX , topMargin + gridStep*5 + 5, axisTextPaint);
    	    	canvas.drawText("0", labelX ,  topMargin + 6*gridStep + 5, axisTextPaint);
    	    	// Seven lines at i times gridStep below topMargin bound six bands. They start at x
    	    	// 40, just right of the right-aligned labels, and stop 10 px before the right
    	    	// edge.
    	    	for(int i = 0 ;i < 7; i++){
    	    		canvas.drawLine(40, topMargin + gridStep *i , width-10, topMargin + gridStep *i, gridPaint);
    	    	}
    			return;
    	}
    	// Data layer: setRecords must have run first, since records and the point lists it sizes
    	// are read here.
    	int size = records.size();
    	if (size == 0) {
    	    return;
    	}
    	// A single record is drawn as markers only, at leftMargin, with no segment or band.
    	if (1 == size) {
    	    currentX = leftMargin;
    	    float tmpY = ((BpData) records.get(0)).getHighPressure();
    	    // The mapping follows the unevenly spaced labels: 140 to 180 spans one band, 60 to 140
    	    // spans four bands at 20 mmHg each, and 0 to 60 spans the last band. With height 400,
    	    // gridStep is 60, so a high of 130 gives 30 + 60 + 10*4*60/80 = 120, halfway between
    	    // the 140 and 120 lines.
    	    if (tmpY < 60) {
    		currentYs[1] = topMargin + 5 * gridStep + (60 - tmpY) * gridStep/60;
    	    } else if (tmpY >= 60 && tmpY < 140) {
    		currentYs[1] = topMargin + gridStep + (140 - tmpY) * 4 * gridStep /80;
    	    } else if (tmpY >= 140 && tmpY <= 180) {
    		currentYs[1] = topMargin + (180 - tmpY) * gridStep /40;
    	    } else {
    		currentYs[1] = leftMargin;
    	    }
    	    tmpY = ((BpData) records.get(0)).getLowPressure();
    	    if (tmpY < 60) {
    		currentYs[0] = topMargin + 5 * gridStep + (60 - tmpY) * gridStep/60;
    	    } else if (tmpY >= 60 && tmpY < 140) {
    		currentYs[0] = topMargin + gridStep + (140 - tmpY) * 4 * gridStep /80;
    	    } else if (tmpY >= 140 && tmpY <= 180) {
    		currentYs[0] = topMargin + (180 - tmpY) * gridStep /40;
    	    } else {
    		currentYs[0] = leftMargin;
    	    }
    	    
    	    // Markers are drawn first, then the point lists record where they were placed, for the
    	    // popup and the hit test.
    	    drawLevelIcon(canvas,0);
    	    ((BloodPressViewState) upperPoints.get(0)).minValue = currentX;
    		((BloodPressViewState) lowerPoints.get(0)).minValue = currentX;
    		((BloodPressViewState) upperPoints.get(0)).maxValue = currentYs[1];
    		((BloodPressViewState) lowerPoints.get(0)).maxValue = currentYs[0];
    	} else {
    	    // Walks from the last record to the first so x grows left to right. With graphWidth
    	    // 500 and six records the step is 100, so record 5 lands at 15 and record 0 at 515.
    	    for ( int i = (size-1); i >= 0; i-- ) {
        		if ( i == (size-1) ) {
        		    currentX = leftMargin;
        		} else {
        		    currentX = leftMargin + ((graphWidth) / (size-1)) * (size- i - 1 );
        		}
        		float tmpY = ((BpData) records.get(i)).getHighPressure();
        		// Same pressure-to-y mapping as the single-record case, applied to record i.
        		if (tmpY < 60) {
        		    currentYs[1] = topMargin + 5 * gridStep + (60 - tmpY) * gridStep/60;
        		} else if (tmpY >= 60 && tmpY < 140) {
        		    currentYs[1] = topMargin + gridStep + (140 - tmpY) * 4 * gridStep /80;
        		} else if (tmpY >= 140 && tmpY <= 180) {
        		    currentYs[1] = topMargin + (180 - tmpY) * gridStep /40;
        		} else {
        		    currentYs[1] = leftMargin;
        		}
        		tmpY = ((BpData) records.get(i)).getLowPressure();
        		if (tmpY < 60) {
        		    currentYs[0] = topMargin + 5 * gridStep + (60 - tmpY) * gridStep/60;
        		} else if (tmpY >= 60 && tmpY < 140) {
        		    currentYs[0] = topMargin + gridStep + (140 - tmpY) * 4 * gridStep /80;
        		} else if (tmpY >= 140 && tmpY <= 180) {
        		    currentYs[0] = topMargin + (180 - tmpY) * gridStep /40;
        		} else {
        		    currentYs[0] = leftMargin;
        		}
        		// The neighbor i-1 is one step to the right. For i = 0, previousX and previousYs
        		// keep what the i = 1 pass left, which is record 0's own point, so its segment and
        		// band have zero length.
        		if ( i > 0 ) {
        		    tmpY = ((BpData) records.get(i-1)).getHighPressure();
        		    if (tmpY < 60) {
        			previousYs[1] = topMargin + 5 * gridStep + (60 - tmpY) * gridStep/60;
        		    } else if (tmpY >= 60 && tmpY < 140) {
        			previousYs[1] = topMargin + gridStep + (140 - tmpY) * 4 * gridStep /80;
        		    } else if (tmpY >= 140 && tmpY <= 180) {
        			previousYs[1] = topMargin + (180 - tmpY) * gridStep /40;
        		    } else {
        			previousYs[1] = leftMargin;
        		    }
        		    tmpY = ((BpData) records.get(i-1)).getLowPressure();
        		    if (tmpY < 60) {
        			previousYs[0] = topMargin + 5 * gridStep + (60 - tmpY) * gridStep/60;
        		    } else if (tmpY >= 60 && tmpY < 140) {
        			previousYs[0] = topMargin + gridStep + (140 - tmpY) * 4 * gridStep /80;
        		    } else if (tmpY >= 140 && tmpY <= 180) {
        			previousYs[0] = topMargin + (180 - tmpY) * gridStep /40;
        		    } else {
        			previousYs[0] = leftMargin;
        		    }
        		    // size - i - 1 + 1 is record i-1's step count. With six records and i = 3 this
        		    // gives x = 15 + 100*3 = 315, one step right of record 3 at 215.
        		    previousX = leftMargin + ((graphWidth) / (size-1)) * (size- i - 1 + 1);
        		}
        		
        		// Both curves get a segment to the neighbor, drawn before the band and markers so
        		// those paint over it.
        		canvas.drawLine(currentX, currentYs[1], previousX, previousYs[1], linePaint);
        		canvas.drawLine(currentX, currentYs[0], previousX, previousYs[0], linePaint);
        		
        		// Quad between the two curves over this segment: upper neighbor, upper current,
        		// lower current, lower neighbor.
        		Path path = new Path();
    			path.moveTo(previousX, previousYs[1]);
    			path.lineTo(currentX, currentYs[1]);
    			path.lineTo(currentX, currentYs[0]);
    			path.lineTo(previousX, previousYs[0]);
    			path.close();
        		
    			// Alpha is set again after setColor, because Color.rgb carries full alpha and
    			// setColor replaces the earlier value.
    			fillPaint.setColor(Color.rgb(159, 174, 221));
    			fillPaint.setAlpha(100);
    			canvas.drawPath(path, fillPaint);
    			
        		// Slot size-1-i gets record i's x and its y on each curve, so slot 0 is always the
        		// leftmost point.
        		drawLevelIcon(canvas , i  );
    			((BloodPressViewState) upperPoints.get(size - 1 - i)).minValue = currentX;
    			((BloodPressViewState) lowerPoints.get(size - 1 - i)).minValue = currentX;
    			((BloodPressViewState) upperPoints.get(size - 1 - i)).maxValue = currentYs[1];
    			((BloodPressViewState) lowerPoints.get(size - 1 - i)).maxValue = currentYs[0];
        	}
    	}

    	// The popup uses the selected record's slot. Slot 0 is the leftmost point, so its box
    	// shifts only 30 px left instead of 110, keeping it near the left edge.
    	if ( showPop && selectedIndex >= 0 ) {
    	    int index = size - 1 - selectedIndex;
    	    if ( 1 == popupSide ) {
    		// When the point is less than 130 px from the top, the arrow and box go below it:
    		// arrow +15, box +35, text +70, +95, +120. Otherwise they go above it: arrow -35, box
    		// -130, text -95, -70, -45. For example, y 120 gives -10, so the popup drops below.
    		if ( ((BloodPressViewState)upperPoints.get(index)).maxValue - 130 < 0 ) {
    		    canvas.drawBitmap(popupArrowAbove, ((BloodPressViewState)upperPoints.get(index)).minValue - 10 , ((BloodPressViewState)upperPoints.get(index)).maxValue + 15, iconPaint);
    		    if(index == 0 ){
    		    	
    		    	canvas.drawBitmap(popupBox, ((BloodPressViewState)upperPoints.get(index)).minValue - 30 , ((BloodPressViewState)upperPoints.get(index)).maxValue + 35, iconPaint);
        		    // The three text lines are high/low pressure in mmHg, the pulse, and the
        		    // measure time passed through formatTime, all read from the selected record.
        		    canvas.drawText(( ((BpData)records.get(selectedIndex)).getHighPressure()) + "/" + ((BpData)records.get(selectedIndex)).getLowPressure() + "mmHg", ((BloodPressViewState)upperPoints.get(index)).minValue - 20 , ((BloodPressViewState)upperPoints.get(index)).maxValue + 70, valuePaint);
        		    canvas.drawText("心率:" +  ((BpData)records.get(selectedIndex)).getPulse() +"次/分钟", ((BloodPressViewState)upperPoints.get(index)).minValue , ((BloodPressViewState)upperPoints.get(index)).maxValue + 95, detailPaint);
        		    canvas.drawText(formatTime(((BpData)records.get(selectedIndex)).getMeasureTime()), ((BloodPressViewState)upperPoints.get(index)).minValue - 5 , ((BloodPressViewState)upperPoints.get(index)).maxValue + 120, detailPaint);
    		    }else{
    		    	canvas.drawBitmap(popupBox, ((BloodPressViewState)upperPoints.get(index)).minValue -110 , ((BloodPressViewState)upperPoints.get(index)).maxValue + 35, iconPaint);
        		    canvas.drawText(( ((BpData)records.get(selectedIndex)).getHighPressure()) + "/" + ((BpData)records.get(selectedIndex)).getLowPressure() + "mmHg", ((BloodPressViewState)upperPoints.get(index)).minValue - 100 , ((BloodPressViewState)upperPoints.get(index)).maxValue + 70, valuePaint);
        		    canvas.drawText("心率:" +  ((BpData)records.get(selectedIndex)).getPulse() +"次/分钟", ((BloodPressViewState)upperPoints.get(index)).minValue - 80, ((BloodPressViewState)upperPoints.get(index)).maxValue + 95, detailPaint);
        		    canvas.drawText(formatTime(((BpData)records.get(selectedIndex)).getMeasureTime()), ((BloodPressViewState)upperPoints.get(index)).minValue - 95, ((BloodPressViewState)upperPoints.get(index)).maxValue + 120, detailPaint);
    		    }
			}else{
			    canvas.drawBitmap(popupArrowBelow, ((BloodPressViewState)upperPoints.get(index)).minValue - 10 , ((BloodPressViewState)upperPoints.get(index)).maxValue - 35, iconPaint);
			    if(index == 0){
					canvas.drawBitmap(popupBox, ((BloodPressViewState)upperPoints.get(index)).minValue - 30 , ((BloodPressViewState)upperPoints.get(index)).maxValue - 130, iconPaint);
				    canvas.drawText(( ((BpData)records.get(selectedIndex)).getHighPressure()) + "/" + ((BpData)records.get(selectedIndex)).getLowPressure() + "mmHg", ((BloodPressViewState)upperPoints.get(index)).minValue - 20 , ((BloodPressViewState)upperPoints.get(index)).maxValue - 95, valuePaint);
				    canvas.drawText("心率:" + ((BpData)records.get(selectedIndex)).getPulse() +"次/分钟", ((BloodPressViewState)upperPoints.get(index)).minValue , ((BloodPressViewState)upperPoints.get(index)).maxValue - 70, detailPaint);
				    canvas.drawText(formatTime(((BpData)records.get(selectedIndex)).getMeasureTime()), ((BloodPressViewState)upperPoints.get(index)).minValue - 5 , ((BloodPressViewState)upperPoints.get(index)).maxValue -45, detailPaint);
			    }else{
			    	canvas.drawBitmap(popupBox, ((BloodPressViewState)upperPoints.get(index)).minValue - 110 , ((BloodPressViewState)upperPoints.get(index)).maxValue - 130, iconPaint);
				    canvas.drawText(( ((BpData)records.get(selectedIndex)).getHighPressure()) + "/" + ((BpData)records.get(selectedIndex)).getLowPressure() + "mmHg", ((BloodPressViewState)upperPoints.get(index)).minValue - 100 , ((BloodPressViewState)upperPoints.get(index)).maxValue - 95, valuePaint);
				    canvas.drawText("心率:" + ((BpData)records.get(selectedIndex)).getPulse() +"次/分钟", ((BloodPressViewState)upperPoints.get(index)).minValue - 80, ((BloodPressViewState)upperPoints.get(index)).maxValue - 70, detailPaint);
				    canvas.drawText(formatTime(((BpData)records.get(selectedIndex)).getMeasureTime()), ((BloodPressViewState)upperPoints.get(index)).minValue - 95, ((BloodPressViewState)upperPoints.get(index)).maxValue - 45, detailPaint);
			    }
			}
    	    } else {
    		// Same placement rules on the lower curve, used whenever popupSide is not 1.
    		if ( ((BloodPressViewState)lowerPoints.get(index)).maxValue - 130 < 0) {
    		    canvas.drawBitmap(popupArrowAbove, ((BloodPressViewState)lowerPoints.get(index)).minValue - 10 , ((BloodPressViewState)lowerPoints.get(index)).maxValue + 15, iconPaint);
    		    if(index == 0 ){
    		    	canvas.drawBitmap(popupBox, ((BloodPressViewState)lowerPoints.get(index)).minValue - 30 , ((BloodPressViewState)lowerPoints.get(index)).maxValue + 35, iconPaint);
        		    canvas.drawText(( ((BpData)records.get(selectedIndex)).getHighPressure()) + "/" + ((BpData)records.get(selectedIndex)).getLowPressure() + "mmHg", ((BloodPressViewState)lowerPoints.get(index)).minValue - 20 , ((BloodPressViewState)lowerPoints.get(index)).maxValue + 70, valuePaint);
        		    canvas.drawText("心率:" +  ((BpData)records.get(selectedIndex)).getPulse() +"次/分钟", ((BloodPressViewState)lowerPoints.get(index)).minValue , ((BloodPressViewState)lowerPoints.get(index)).maxValue + 95, detailPaint);
        		    canvas.drawText(formatTime(((BpData)records.get(selectedIndex)).getMeasureTime()), ((BloodPressViewState)lowerPoints.get(index)).minValue - 5 , ((BloodPressViewState)lowerPoints.get(index)).maxValue + 120, detailPaint);
    		   }else{
    		    	canvas.drawBitmap(popupBox, ((BloodPressViewState)lowerPoints.get(index)).minValue - 110 , ((BloodPressViewState)lowerPoints.get(index)).maxValue + 35, iconPaint);
        		    canvas.drawText(( ((BpData)records.get(selectedIndex)).getHighPressure()) + "/" + ((BpData)records.get(selectedIndex)).getLowPressure() + "mmHg", ((BloodPressViewState)lowerPoints.get(index)).minValue - 100 , ((BloodPressViewState)lowerPoints.get(index)).maxValue + 70, valuePaint);
        		    canvas.drawText("心率:" +  ((BpData)records.get(selectedIndex)).getPulse() +"次/分钟", ((BloodPressViewState)lowerPoints.get(index)).minValue - 80, ((BloodPressViewState)lowerPoints.get(index)).maxValue + 95, detailPaint);
        		    canvas.drawText(formatTime(((BpData)records.get(selectedIndex)).getMeasureTime()), ((BloodPressViewState)lowerPoints.get(index)).minValue - 95, ((BloodPressViewState)lowerPoints.get(index)).maxValue + 120, detailPaint);
    		    }
    		}else {
    			canvas.drawBitmap(popupArrowBelow, ((BloodPressViewState)lowerPoints.get(index)).minValue - 10 , ((BloodPressViewState)lowerPoints.get(index)).maxValue - 35, iconPaint);
    			if(index == 0){
					canvas.drawBitmap(popupBox, ((BloodPressViewState)lowerPoints.get(index)).minValue - 30 , ((BloodPressViewState)lowerPoints.get(index)).maxValue - 130, iconPaint);
				    canvas.drawText(( ((BpData)records.get(selectedIndex)).getHighPressure()) + "/" + ((BpData)records.get(selectedIndex)).getLowPressure() + "mmHg", ((BloodPressViewState)lowerPoints.get(index)).minValue - 20 , ((BloodPressViewState)lowerPoints.get(index)).maxValue - 95, valuePaint);
				    canvas.drawText("心率:" + ((BpData)records.get(selectedIndex)).getPulse() +"次/分钟", ((BloodPressViewState)lowerPoints.get(index)).minValue , ((BloodPressViewState)lowerPoints.get(index)).maxValue - 70, detailPaint);
				    canvas.drawText(formatTime(((BpData)records.get(selectedIndex)).getMeasureTime()), ((BloodPressViewState)lowerPoints.get(index)).minValue - 5 , ((BloodPressViewState)lowerPoints.get(index)).maxValue -45, detailPaint);
    			}else{
    				canvas.drawBitmap(popupBox, ((BloodPressViewState)lowerPoints.get(index)).minValue - 110 , ((BloodPressViewState)lowerPoints.get(index)).maxValue - 130, iconPaint);
				    canvas.drawText(( ((BpData)records.get(selectedIndex)).getHighPressure()) + "/" + ((BpData)records.get(selectedIndex)).getLowPressure() + "mmHg", ((BloodPressViewState)lowerPoints.get(index)).minValue - 100 , ((BloodPressViewState)lowerPoints.get(index)).maxValue - 95, valuePaint);
				    canvas.drawText("心率:" + ((BpData)records.get(selectedIndex)).getPulse() +"次/分钟", ((BloodPressViewState)lowerPoints.get(index)).minValue - 80, ((BloodPressViewState)lowerPoints.get(index)).maxValue - 70, detailPaint);
				    canvas.drawText(formatTime(((BpData)records.get(selectedIndex)).getMeasureTime()), ((BloodPressViewState)lowerPoints.get(index)).minValue - 95, ((BloodPressViewState)lowerPoints.get(index)).maxValue - 45, detailPaint);
    			}
    		}
    	}
    }
    }

  

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
	    int bottom) {
	// Only forwards to View; this view has no children to place.
	super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	// Takes the spec sizes as they are and ignores the spec mode, so under AT_MOST the view fills
	// the whole offered size. For example, 640 by 400 gives graphWidth 500, plotHeight 360 and
	// gridStep 60.
	height = MeasureSpec.getSize(heightMeasureSpec);
	width = MeasureSpec.getSize(widthMeasureSpec);
	// Leaves 140 px outside the point span, 15 of them to the left of the first point through
	// leftMargin.
	graphWidth = width - 140;
	plotHeight = height - 40;

	this.setMeasuredDimension((int) width, (int) height);
	new StringBuilder( "onMeasure...w:" ).append(width).append(" h: ").append(height);
	// Six bands between the seven labels, from 180 down to 0.
	gridStep = plotHeight / 6;
    }

  
    

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Mode 0 returns false, so touches pass through the axis layer. The data layer consumes
    	// every event, so it keeps receiving the gesture through ACTION_UP.
    	boolean ret = false;
    	if (mode != 0) {
    	switch (event.getAction() & MotionEvent.ACTION_MASK) {
    	// Hit test on press: scans from record 0 (rightmost) leftward and stops at the first
    	// record within 60 px horizontally and 60 px of either curve vertically. The upper curve
    	// is checked first, so it wins where both are in range.
    	case MotionEvent.ACTION_DOWN: {
    	    downX = event.getX();
    	    downY = event.getY();
    	    hitFlag = 0;
    	    // Reads y values from the point lists filled by the last draw, so they match what is
    	    // on screen.
    	    int size = records.size();
    	    for (int i = 0; i < size; i++) {
	    		float y1 = ((BloodPressViewState) upperPoints.get(size - 1 - i)).maxValue;
	    		float y2 = ((BloodPressViewState) lowerPoints.get(size - 1 - i)).maxValue;
	    		if (records.size() == 1) {
	    		    hitX = leftMargin;
	    		} else {
	    		    // Recomputes record i's x with the same formula draw uses instead of reading
	    		    // the stored minValue.
	    		    hitX = leftMargin + ((graphWidth) / (records.size() - 1))
		    			* (size - 1 - i);
	    		}
	
	    		if ((hitX + 60 > event.getX())
		    		&& (hitX - 60 < event.getX())
		    		&& (y1 - 60 < event.getY())
		    		&& (y1 + 60 > event.getY())) {
	    		    hitFlag = 1;
	    		    hitIndex = i;
	    		    popupSide = 1;
	    		    break;
	    		} else if ((hitX + 60 > event.getX())
		    		&& (hitX - 60 < event.getX())
		    		&& (y2 - 60 < event.getY())
		    		&& (y2 + 60 > event.getY())) {
	    		    hitFlag = 1;
	    		    hitIndex = i;
	    		    popupSide = 2;
	    		    break;
	    		}
    	    }

    	}
    	    break;  
    	// Selection happens on release, and only if the pointer stayed within 10 px of the press
    	// in both axes and the press hit a point. A press that missed leaves hitFlag at 0, so a
    	// tap on empty space keeps the current selection.
    	case MotionEvent.ACTION_UP: {
    	    new StringBuilder("movecenterline is ").append(hitFlag);
    	    // a tap (no significant movement) on a hit point selects it
    	    if (downX - 10 < event.getX() && event.getX() < downX + 10
	    	&& downY - 10 < event.getY() && event.getY() < downY + 10) {
    	    	if (hitFlag == 1) {
	    		// hitIndex is a record index, the same kind setSelectedIndex takes.
	    		selectedIndex = hitIndex;
	    		// The callback gets the new record index before the redraw is requested.
	    		if (indexClickListener != null)
	    			indexClickListener.onProgress(selectedIndex);
	    		invalidate();
    	    	}
    	    }
    	}
    	    break;
    	default:
    	    break;
    	}
    	
    	ret = true;
    	 
    	}
	return ret;
    }
    
    public void setBloodPressTreadLister(ViewMarker listener) {
	this.listener = listener;
    }
    
    /**
     * cb is called with the record index on each tap that selects a point; passing null turns the
     * notification off.
     */
    public void setIndexOnClickListener(ProgressCallback cb) {
	indexClickListener = cb;
    }

    /**
     * Does not invalidate, so the popup and dashed line appear or vanish on the next redraw, such
     * as the one a tap or setSelectedIndex triggers.
     */
    public void setShowPop(boolean pop) {
	showPop = pop;
    }

}
