/*
 * Custom Android view that draws either a vertical scale with seven labels and grid lines
 * (viewType 0) or, for any other viewType, a line chart of sample records with a shaded area, a
 * level icon at each point and an optional popup for the selected point. Subclasses supply the
 * records through getCurrentItem, which draw and onTouchEvent call right after setIndex, so the
 * index field acts as a shared cursor. onMeasure must run before draw because it sets the plot
 * width, height and row spacing. setDataList must run before drawing a non-empty list, since it
 * builds one ThreadNode per record; draw stores screen positions in those nodes and onTouchEvent
 * reads them to turn a tap into a selection and listener callbacks.
 */
package com.ralvalix.jkezt.draw.base.view;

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
import com.ralvalix.jkezt.draw.ItemBinder;
import com.ralvalix.jkezt.draw.base.listener.ThreadListener;
import com.ralvalix.jkezt.draw.base.model.SampleRecord;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.FatIconUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class NewBaseThreadView extends View {

    /**
     * 0 draws the labelled scale and grid; any other value draws the chart and enables touch
     * handling.
     */
    private int viewType;
    /**
     * draw reads entries 0 to 6 as Strings, top row first, so the list needs at least seven.
     */
    private List valueList;// 数据标尺
    private HealthMeasureType measureType;
    private String unitLabel;
    /**
     * Set in onMeasure to viewHeight - 40, so a value equal to maxValue sits at y = 30 and a value
     * of 0 sits at viewHeight - 10.
     */
    private float usableHeight;
    private float usableWidth;
    private float rowSpacing;
    private Paint textPaint;
    private Paint gridPaint;
    private Paint iconPaint;
    private Paint linePaint;
    private Paint fillPaint;
    private Paint dashPaint;
    private boolean showPop;
    /**
     * Value mapped to the top of the plot; anything above it is pinned at y = 15. It must be
     * positive: with 0, a value of 0 gives 0/0 = NaN.
     */
    private float maxValue;// 纵轴最大值

    private Bitmap smallLevel4Icon = null;
    private Bitmap smallLevel5Icon = null;
    private Bitmap smallLevel3Icon = null;
    private Bitmap smallLevel2Icon = null;
    private Bitmap smallLevel1Icon = null;
    private Bitmap smallLevel0Icon = null;
    private Bitmap largeLevel4Icon = null;
    private Bitmap largeLevel5Icon = null;
    private Bitmap largeLevel3Icon = null;
    private Bitmap largeLevel2Icon = null;
    private Bitmap largeLevel1Icon = null;
    private Bitmap largeLevel0Icon = null;
    private Bitmap lowPointIcon = null;
    private Bitmap highPointIcon = null;
    private Bitmap popupBackground = null;
    private Paint unitPaint;
    private Paint valuePaint;

    private final float margin = 30;// 边距

    /**
     * Only element 1 is used, as the y of the point being drawn.
     */
    private float[] yPositions = new float[3];

    /**
     * Index into dataList, not pointList; -1 means nothing is selected.
     */
    private int selectedIndex;// 已经选择的点

    private float curX = 0;// 当前X坐标
    /**
     * Cursor that getCurrentItem reads; draw and onTouchEvent move it, so it does not keep its
     * value across a redraw.
     */
    private int index;// 数据索引
    private float[] nextYPositions = new float[3];
    private float nextX = 0;// 下个X坐标
    private float hitCenterX = 0;
    private ProgressCallback indexClickListener;
    private ItemBinder positionClickListener;
    private List dataList;// 数据
    private float downX = 0;
    private float downY = 0;
    /**
     * 1 when the last ACTION_DOWN landed inside a point's hit box, otherwise 0.
     */
    private int touchState = 0;
    private int touchedIndex = 0;
    private int viewHeight;
    private int viewWidth;
    /**
     * One ThreadNode per record, in reverse order: pointList[k] holds the position of record size
     * - 1 - k.
     */
    private List pointList;

    /**
     * These sizes are static, so they are shared by every instance, and the constructor can shrink
     * them for all views created later.
     */
    private static int smallIconSize = 40;// 小图标大小
    private static int largeIconSize = 50;// 大图标大小
    private static int smallIconOffset = 16;// 未选中点的偏移量
    private static int largeIconOffset = 22;// 选中点的偏移量

    private ThreadListener threadListener;
    // {{ 构造函数
    public NewBaseThreadView(final Context context, final int viewType) {
	super(context);
	this.showPop = false;
	this.viewType = viewType;
	this.pointList = new ArrayList<ThreadNode>();
	this.textPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	this.textPaint.setStrokeWidth(1);
	this.textPaint.setColor(Color.BLACK);
	this.textPaint.setAntiAlias(true);
	this.textPaint.setTextAlign(Paint.Align.RIGHT);
	this.textPaint.setTextSize(10);
	this.gridPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	this.gridPaint.setAntiAlias(true);
	this.gridPaint.setStrokeWidth(0.3f);
	this.gridPaint.setColor(Color.WHITE);
	this.iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	this.iconPaint.setStyle(Paint.Style.STROKE);
	this.iconPaint.setStrokeWidth(1);
	this.iconPaint.setColor(Color.rgb(159, 174, 221));
	this.iconPaint.setAntiAlias(true);
	this.iconPaint.setDither(true);
	this.linePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	this.linePaint.setStyle(Paint.Style.STROKE);
	this.linePaint.setStrokeWidth(1);
	this.linePaint.setColor(Color.WHITE);
	this.linePaint.setAntiAlias(true);
	this.fillPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	this.fillPaint.setStyle(Paint.Style.FILL);
	this.fillPaint.setStrokeWidth(2);
	this.fillPaint.setColor(Color.rgb(159, 174, 221));
	this.fillPaint.setAntiAlias(true);
	this.fillPaint.setAlpha(100);
	this.dashPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	this.dashPaint.setStrokeWidth(3);
	this.dashPaint.setColor(Color.WHITE);
	this.dashPaint.setPathEffect(new DashPathEffect(new float[] { 8, 8,
		8, 8 }, 1));
	this.dashPaint.setAntiAlias(true);
	this.valuePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	this.valuePaint.setStrokeWidth(2);
	this.valuePaint.setColor(Color.BLACK);
	this.valuePaint.setAntiAlias(true);
	this.valuePaint.setTextSize(30);
	this.unitPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	this.unitPaint.setStrokeWidth(1);
	this.unitPaint.setColor(Color.rgb(142, 144, 148));
	this.unitPaint.setAntiAlias(true);
	this.unitPaint.setTextSize(20);
	// Called while this base constructor is still running, so subclass field initializers have not
	// run yet when initData executes.
	initData();
	getLargeIconMap();
	getSmallIconMap();
	// Keys "0" to "5" are icon levels and values are drawable ids stored as Strings; a missing key
	// leaves that level's icon null.
	Map mapSmall = getSmallIconMap();
	Map mapLarge = getLargeIconMap();
	if (null == smallLevel5Icon && null != mapSmall.get("5")) {
	    smallLevel5Icon = loadScaledBitmap(smallIconSize, smallIconSize,
		    NumberUtils.parseInt((String) mapSmall.get("5")));
	}
	if (null == smallLevel4Icon && null != mapSmall.get("4")) {
	    smallLevel4Icon = loadScaledBitmap(smallIconSize, smallIconSize,
		    NumberUtils.parseInt((String) mapSmall.get("4")));
	}
	if (null == smallLevel3Icon && null != mapSmall.get("3")) {
	    smallLevel3Icon = loadScaledBitmap(smallIconSize, smallIconSize,
		    NumberUtils.parseInt((String) mapSmall.get("3")));
	}
	if (null == smallLevel2Icon && null != mapSmall.get("2")) {
	    smallLevel2Icon = loadScaledBitmap(smallIconSize, smallIconSize,
		    NumberUtils.parseInt((String) mapSmall.get("2")));
	}
	if (null == smallLevel1Icon && null != mapSmall.get("1")) {
	    smallLevel1Icon = loadScaledBitmap(smallIconSize, smallIconSize,
		    NumberUtils.parseInt((String) mapSmall.get("1")));
	}
	if (null == smallLevel0Icon && null != mapSmall.get("0")) {
	    smallLevel0Icon = loadScaledBitmap(smallIconSize, smallIconSize,
		    NumberUtils.parseInt((String) mapSmall.get("0")));
	}
	if (null == largeLevel5Icon && null != mapLarge.get("5")) {
	    largeLevel5Icon = loadScaledBitmap(largeIconSize, largeIconSize,
		    NumberUtils.parseInt((String) mapLarge.get("5")));
	}
	if (null == largeLevel4Icon && null != mapLarge.get("4")) {
	    largeLevel4Icon = loadScaledBitmap(largeIconSize, largeIconSize,
		    NumberUtils.parseInt((String) mapLarge.get("4")));
	}
	if (null == largeLevel3Icon && null != mapLarge.get("3")) {
	    largeLevel3Icon = loadScaledBitmap(largeIconSize, largeIconSize,
		    NumberUtils.parseInt((String) mapLarge.get("3")));
	}
	if (null == largeLevel2Icon && null != mapLarge.get("2")) {
	    largeLevel2Icon = loadScaledBitmap(largeIconSize, largeIconSize,
		    NumberUtils.parseInt((String) mapLarge.get("2")));
	}
	if (null == largeLevel1Icon && null != mapLarge.get("1")) {
	    largeLevel1Icon = loadScaledBitmap(largeIconSize, largeIconSize,
		    NumberUtils.parseInt((String) mapLarge.get("1")));
	}
	if (null == largeLevel0Icon && null != mapLarge.get("0")) {
	    largeLevel0Icon = loadScaledBitmap(largeIconSize, largeIconSize,
		    NumberUtils.parseInt((String) mapLarge.get("0")));
	}
	// The low pin is drawn above a point when the popup fits above it; the high pin is drawn below
	// a point near the top.
	if (null == lowPointIcon) {
	    lowPointIcon = loadScaledBitmap(smallIconSize, smallIconSize,
		    FatIconUtils.smallPinIcon(false));
	}
	if (null == highPointIcon) {
	    highPointIcon = loadScaledBitmap(smallIconSize, smallIconSize,
		    FatIconUtils.smallPinIcon(true));
	}
	if (null == popupBackground) {
	    popupBackground = loadScaledBitmap(220, 100,
		    R.drawable.ls_jkez_input_box_code_bg);
	}
	
	// Width is only read to pick smaller icon sizes on displays narrower than 720 px. The bitmaps
	// above were already scaled, so only the draw offsets change for this view; the smaller sizes
	// apply to views constructed later.
	int width;
	try {
	    Activity act = null;
	    if (context != null) {
		// A non-Activity context throws ClassCastException and a null context throws
		// NullPointerException at the next line; the catch swallows both and keeps the current
		// sizes.
		act = (Activity) context;
	    }
	    WindowManager wm = act.getWindowManager();
	    width = wm.getDefaultDisplay().getWidth();
	    int height = wm.getDefaultDisplay().getHeight();
	    if (width<720) {
		smallIconSize = 20;// 小图标大小
	        largeIconSize = 32;// 大图标大小
	        smallIconOffset = 10;// 未选中点的偏移量
	        largeIconOffset = 14;// 选中点的偏移量
	    }
	} catch (Exception e) {
	}
	
	
    }

    // }}

    // {{ Loading map icons..加载Icon
    private Bitmap loadScaledBitmap(final int width,
	    final int height, final int drawableId) {
	// Decodes the resource at full size, then returns a copy scaled to exactly width by height
	// with filtering.
	Bitmap decodedBitmap = BitmapFactory.decodeResource(getResources(),
		drawableId);
	return Bitmap.createScaledBitmap(decodedBitmap, width, height, true);
    }

    // }}

    // {{ Draw the grid....绘制表格
    private void drawGrid(final Canvas canvas) {
	// Lines sit at margin + i * rowSpacing for i = 0 to 6. With viewHeight 640, rowSpacing is 100,
	// so lines run from y = 30 to y = 630.
	for (int i = 0; i < 7; i++) {
	    canvas.drawLine(40, margin + i * rowSpacing, viewWidth - 10,
		    margin + i * rowSpacing, gridPaint);
	}
    }

    // }}

    // {{ Draw curve node....绘制数据
    private void drawItem(final Canvas canvas, final int currentIndex) {
	// Moves the shared cursor so getCurrentItem returns this record. Position comes from curX and
	// yPositions[1], which the caller must set first; a type outside 0 to 5 draws no icon.
	setIndex(currentIndex);
	int type = getCurrentItem().getType();
	if (selectedIndex == currentIndex) {
	    if (type == 0) {
		canvas.drawBitmap(largeLevel0Icon, curX - 18, yPositions[1]
			- largeIconOffset, iconPaint);
	    } else if (type == 1) {
		canvas.drawBitmap(largeLevel1Icon, curX - 18, yPositions[1]
			- largeIconOffset, iconPaint);
	    } else if (type == 2) {
		canvas.drawBitmap(largeLevel2Icon, curX - 18, yPositions[1]
			- largeIconOffset, iconPaint);
	    } else if (type == 3) {
		canvas.drawBitmap(largeLevel3Icon, curX - 18, yPositions[1]
			- largeIconOffset, iconPaint);
	    } else if (type == 4) {
		canvas.drawBitmap(largeLevel4Icon, curX - 18, yPositions[1]
			- largeIconOffset, iconPaint);
	    } else if (type == 5) {
		canvas.drawBitmap(largeLevel5Icon, curX - 18, yPositions[1]
			- largeIconOffset, iconPaint);
	    }
	} else {
	    if (type == 0) {
		canvas.drawBitmap(smallLevel0Icon, curX - 10, yPositions[1]
			- smallIconOffset, iconPaint);
	    } else if (type == 1) {
		canvas.drawBitmap(smallLevel1Icon, curX - 10, yPositions[1]
			- smallIconOffset, iconPaint);
	    } else if (type == 2) {
		canvas.drawBitmap(smallLevel2Icon, curX - 10, yPositions[1]
			- smallIconOffset, iconPaint);
	    } else if (type == 3) {
		canvas.drawBitmap(smallLevel3Icon, curX - 10, yPositions[1]
			- smallIconOffset, iconPaint);
	    } else if (type == 4) {
		canvas.drawBitmap(smallLevel4Icon, curX - 10, yPositions[1]
			- smallIconOffset, iconPaint);
	    } else if (type == 5) {
		canvas.drawBitmap(smallLevel5Icon, curX - 10, yPositions[1]
			- smallIconOffset, iconPaint);
	    }
	}

    }

    // }}

    public final NewBaseThreadView setUnit(final String unit) {
	// Drawn as "(unit)" at the top of the scale view; returns this for chaining.
	this.unitLabel = unit;
	return this;
    }

    public abstract void initData();

    public final void setSelectedIndex(final int index) {
	// Takes a dataList index and triggers a redraw.
	this.selectedIndex = index;
	invalidate();
    }

    public abstract SampleRecord getCurrentItem();

    public final NewBaseThreadView setValueList(final List valueList) {
	this.valueList = valueList;
	return this;
    }

    // 返回大图标相关数据
    public abstract Map getLargeIconMap();

    // 返回小图标相关数据
    public abstract Map getSmallIconMap();

    // {{ 绘制图形
    @Override
    public void draw(final Canvas canvas) {
	super.draw(canvas);
	if (this.viewType == 0) {
	    this.textPaint.setTextSize(13);
	    // Text is right-aligned, so every label ends at x = 30; each row's baseline sits 5 px
	    // below its grid line.
	    canvas.drawText("(" + unitLabel + ")", 50, 15, textPaint);
	    this.textPaint.setTextSize(15);
	    canvas.drawText((String) valueList.get(0), 30, margin + 5,
		    this.textPaint);
	    canvas.drawText((String) valueList.get(1), 30, margin + rowSpacing
		    + 5, this.textPaint);
	    canvas.drawText((String) valueList.get(2), 30, margin + 2
		    * rowSpacing + 5, this.textPaint);
	    canvas.drawText((String) valueList.get(3), 30, margin + 3
		    * rowSpacing + 5, this.textPaint);
	    canvas.drawText((String) valueList.get(4), 30, margin + 4
		    * rowSpacing + 5, this.textPaint);
	    canvas.drawText((String) valueList.get(5), 30, margin + 5
		    * rowSpacing + 5, this.textPaint);
	    canvas.drawText((String) valueList.get(6), 30, margin + 6
		    * rowSpacing + 5, this.textPaint);
	    drawGrid(canvas);
	} else {
	    // A null list counts as empty, and nothing is drawn for an empty list.
	    if (dataList == null) {
		dataList = new ArrayList();
	    }
	    int size = dataList.size();
	    if (size == 0) {
		return;
	    }
	    if (1 == size) {
		// A single record sits at x = 15. With maxValue 200, value 150 and usableHeight 600, y =
		// 30 + 50 * 600 / 200 = 180.
		curX = 15;
		setIndex(0);
		float value = NumberUtils.parseFloat(getCurrentItem().getValue());
		if (value > maxValue) {
		    yPositions[1] = 15;
		} else {
		    yPositions[1] = 30 + (maxValue - value)
			    * usableHeight / maxValue;
		}
		drawItem(canvas, 0);
		((ThreadNode) pointList.get(0)).posX = curX;
		((ThreadNode) pointList.get(0)).posY = yPositions[1];
	    } else {
		// Walks from the last record to the first. Record size - 1 is at x = 15 and record i is at
		// 15 + usableWidth / (size - 1) * (size - 1 - i). With size 3 and usableWidth 600, that
		// gives 15, 315 and 615 for i = 2, 1, 0, so record 0 is rightmost.
		for (int i = size - 1; i >= 0; i--) {
		    if (i == size - 1) {
			curX = 15 + 0;
		    } else {
			curX = 15 + (usableWidth / (size - 1))
				* (size - i - 1);
		    }
		    setIndex(i);
		    float value = NumberUtils.parseFloat(getCurrentItem().getValue());
		    if (value > maxValue) {
			yPositions[1] = 15;
		    } else {
			yPositions[1] = margin + (maxValue - value)
				* usableHeight / maxValue;
		    }

		    // For i > 0 the segment runs to record i - 1, one step to the right. For i == 0 the
		    // next-point fields still hold record 0's own position from the previous step, so the
		    // segment and fill have zero width.
		    if (i > 0) {
			setIndex(i - 1);
			float vs = NumberUtils
				.parseFloat(getCurrentItem().getValue());
			if (vs > maxValue) {
			    nextYPositions[1] = 15;
			} else {
			    nextYPositions[1] = 30 + (maxValue - vs)
				    * usableHeight / maxValue;
			}
			nextX = 15 + (usableWidth / (size - 1))
				* (size - i - 1 + 1);
		    }

		    canvas.drawLine(curX, yPositions[1], nextX,
			    nextYPositions[1], linePaint);
		    // Fills the trapezoid under the segment down to the bottom of the view with the
		    // translucent paint; it is drawn before the icon so the icon stays on top.
		    Path path = new Path();
		    path.moveTo(nextX, nextYPositions[1]);
		    path.lineTo(curX, yPositions[1]);
		    path.lineTo(curX, viewHeight);
		    path.lineTo(nextX, viewHeight);
		    path.close();
		    canvas.drawPath(path, fillPaint);
		    // The icon is drawn last for each record; its position is then stored in the reversed
		    // pointList slot for hit testing and the popup.
		    drawItem(canvas, i);
		    ((ThreadNode) pointList.get(size - 1 - i)).posX = curX;
		    ((ThreadNode) pointList.get(size - 1 - i)).posY = yPositions[1];
		}
	    }

	    // selectedIndex must be below the record count, because it is mapped to pointList index i
	    // = size - 1 - selectedIndex.
	    if (this.showPop && this.selectedIndex >= 0) {
		int i = size - 1 - selectedIndex;
		setIndex(selectedIndex);
		// i == 0 is the leftmost point at x = 15. Its 220-px popup is anchored 30 px left of the
		// point instead of 95, since 15 - 95 would start off screen.
		if (i == 0) {
		    // A popup 130 px above would cross the top edge, so it goes below the point with the
		    // high pin. For example, posY 100 gives -30, so the popup starts at y = 135.
		    if (((ThreadNode) pointList.get(i)).posY - 130 < 0) {
			canvas.drawBitmap(this.highPointIcon,
				((ThreadNode) pointList.get(i)).posX - 10,
				((ThreadNode) pointList.get(i)).posY + 15,
				iconPaint);
			canvas.drawBitmap(this.popupBackground,
				((ThreadNode) pointList.get(i)).posX - 30,
				((ThreadNode) pointList.get(i)).posY + 35,
				iconPaint);
			canvas.drawText(getCurrentItem().getValue()
				+ getCurrentItem().getTime(),
				((ThreadNode) pointList.get(i)).posX - 15,
				((ThreadNode) pointList.get(i)).posY + 70,
				valuePaint);
			String time = formatDateTime(getCurrentItem().getRemark());
			canvas.drawText(time,
				((ThreadNode) pointList.get(i)).posX - 15,
				((ThreadNode) pointList.get(i)).posY + 110,
				unitPaint);
		    } else {
			canvas.drawBitmap(this.lowPointIcon,
				((ThreadNode) pointList.get(i)).posX - 10,
				((ThreadNode) pointList.get(i)).posY - 35,
				iconPaint);
			canvas.drawBitmap(this.popupBackground,
				((ThreadNode) pointList.get(i)).posX - 30,
				((ThreadNode) pointList.get(i)).posY - 130,
				iconPaint);
			canvas.drawText(getCurrentItem().getValue()
				+ getCurrentItem().getTime(),
				((ThreadNode) pointList.get(i)).posX - 15,
				((ThreadNode) pointList.get(i)).posY - 95,
				valuePaint);
			String time = formatDateTime(getCurrentItem().getRemark());
			canvas.drawText(time,
				((ThreadNode) pointList.get(i)).posX - 15,
				((ThreadNode) pointList.get(i)).posY - 55,
				unitPaint);
		    }
		} else {
		    if (((ThreadNode) pointList.get(i)).posY - 130 < 0) {
			canvas.drawBitmap(this.highPointIcon,
				((ThreadNode) pointList.get(i)).posX - 10,
				((ThreadNode) pointList.get(i)).posY + 15,
				iconPaint);
			canvas.drawBitmap(this.popupBackground,
				((ThreadNode) pointList.get(i)).posX - 95,
				((ThreadNode) pointList.get(i)).posY + 35,
				iconPaint);
			canvas.drawText(getCurrentItem().getValue()
				+ getCurrentItem().getTime(),
				((ThreadNode) pointList.get(i)).posX - 85,
				((ThreadNode) pointList.get(i)).posY + 70,
				valuePaint);
			String time = formatDateTime(getCurrentItem().getRemark());
			canvas.drawText(time,
					((ThreadNode) pointList.get(i)).posX - 80,
					((ThreadNode) pointList.get(i)).posY + 110,
					unitPaint);
		    } else {
			canvas.drawBitmap(this.lowPointIcon,
				((ThreadNode) pointList.get(i)).posX - 10,
				((ThreadNode) pointList.get(i)).posY - 35,
				iconPaint);
			canvas.drawBitmap(this.popupBackground,
				((ThreadNode) pointList.get(i)).posX - 95,
				((ThreadNode) pointList.get(i)).posY - 130,
				iconPaint);
			canvas.drawText(getCurrentItem().getValue()
				+ getCurrentItem().getTime(),
				((ThreadNode) pointList.get(i)).posX - 85,
				((ThreadNode) pointList.get(i)).posY - 95,
				valuePaint);
			String time = formatDateTime(getCurrentItem().getRemark());
			canvas.drawText(time,
					((ThreadNode) pointList.get(i)).posX - 80,
					((ThreadNode) pointList.get(i)).posY - 55,
					unitPaint);
		    }
		}
	    }
	}
    }

    // }}

    private static String formatDateTime(String sampleTime) {
	// Expects year, month and day at offsets 0, 5 and 8 and a time from offset 11, keeping at most
	// five time characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd HH:mm". A string shorter
	// than 11 characters throws StringIndexOutOfBoundsException.
	return sampleTime.substring(0, 4) + "." + sampleTime.substring(5, 7)
		+ "." + sampleTime.substring(8, 10) + " "
		+ sampleTime.substring(11, sampleTime.length() > 16 ? 16
			: sampleTime.length());
    }

    public final int getIndex() {
	return index;
    }

    public final void recycleBitmaps() {
	// Recycles every loaded bitmap. Drawing afterwards would pass recycled bitmaps to the canvas,
	// which Android rejects, so call this only when the view will not draw again.
	if (smallLevel4Icon != null && !smallLevel4Icon.isRecycled()) {
	    smallLevel4Icon.recycle();
	}
	if (smallLevel5Icon != null && !smallLevel5Icon.isRecycled()) {
	    smallLevel5Icon.recycle();
	}
	if (smallLevel3Icon != null && !smallLevel3Icon.isRecycled()) {
	    smallLevel3Icon.recycle();
	}
	if (smallLevel2Icon != null && !smallLevel2Icon.isRecycled()) {
	    smallLevel2Icon.recycle();
	}
	if (smallLevel1Icon != null && !smallLevel1Icon.isRecycled()) {
	    smallLevel1Icon.recycle();
	}
	if (smallLevel0Icon != null && !smallLevel0Icon.isRecycled()) {
	    smallLevel0Icon.recycle();
	}
	if (largeLevel4Icon != null && !largeLevel4Icon.isRecycled()) {
	    largeLevel4Icon.recycle();
	}
	if (largeLevel5Icon != null && !largeLevel5Icon.isRecycled()) {
	    largeLevel5Icon.recycle();
	}
	if (largeLevel3Icon != null && !largeLevel3Icon.isRecycled()) {
	    largeLevel3Icon.recycle();
	}
	if (largeLevel2Icon != null && !largeLevel2Icon.isRecycled()) {
	    largeLevel2Icon.recycle();
	}
	if (largeLevel1Icon != null && !largeLevel1Icon.isRecycled()) {
	    largeLevel1Icon.recycle();
	}
	if (largeLevel0Icon != null && !largeLevel0Icon.isRecycled()) {
	    largeLevel0Icon.recycle();
	}
	if (lowPointIcon != null && !lowPointIcon.isRecycled()) {
	    lowPointIcon.recycle();
	}
	if (highPointIcon != null && !highPointIcon.isRecycled()) {
	    highPointIcon.recycle();
	}
	if (popupBackground != null && !popupBackground.isRecycled()) {
	    popupBackground.recycle();
	}
	System.gc();
    }

    @Override
    protected void onLayout(final boolean changed, final int left,
	    final int top, final int right, final int bottom) {
	super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
	    final int heightMeasureSpec) {
	// Takes the spec sizes whatever the measure mode is.
	this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
	this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
	if (this.measureType == HealthMeasureType.BTSPO2HTYPE) {
	    this.usableWidth = 1200;// 绘制范围用来绘制点的
	} else {
	    this.usableWidth = viewWidth - 140;
	}

	// Points span x = 15 to viewWidth - 125. With viewWidth 740, usableWidth is 600.
	this.usableWidth = viewWidth - 140;
	this.usableHeight = viewHeight - 40;
	setMeasuredDimension(viewWidth, viewHeight);
	new StringBuilder("onMeasure...w:").append(viewWidth).append(" h: ")
		.append(viewHeight);
	// 纵轴每行的间距
	this.rowSpacing = usableHeight / 6f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
	// Returning true for ACTION_DOWN keeps the gesture, so ACTION_UP is delivered here as well.
	if (this.viewType != 0) {
	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
	    case MotionEvent.ACTION_DOWN:
		downX = event.getX();
		downY = event.getY();
		touchState = 0;
		// 起始点的位置大概
		int size = dataList.size();
		for (int i = 0; i < size; i++) {
		    // 第i条数据的位置
		    float dtValueY = ((ThreadNode) pointList.get(size - 1 - i)).posY;
		    if (dataList.size() == 1) {
			hitCenterX = 15;
		    } else {
			hitCenterX = 15 + (usableWidth / (dataList.size() - 1))
				* (size - 1 - i);
		    }
		    if (hitCenterX + 60 > event.getX()
			    && hitCenterX - 60 < event.getX()
			    && dtValueY - 60 < event.getY()
			    && dtValueY + 60 > event.getY()) {
			touchState = 1;
			touchedIndex = i;
			break;
		    }
		}
		break;
	    case MotionEvent.ACTION_UP:
		new StringBuilder("movecenterline is ").append(touchState);
		// Counts as a tap only if the finger moved less than 10 px on each axis and the down event
		// hit a point. The tap then selects that point, notifies both listeners and redraws.
		if (downX - 10 < event.getX() && event.getX() < downX + 10
			&& downY - 10 < event.getY() && event.getY() < downY + 10) {
		    if (touchState == 1) {
			selectedIndex = touchedIndex;
			if (indexClickListener != null) {
			    indexClickListener.onProgress(selectedIndex);
			}
			if (positionClickListener != null) {
			    setIndex(selectedIndex);
			    positionClickListener.bindItem(getCurrentItem(),
				    selectedIndex);
			}
			invalidate();
		    }
		}
		break;
	    }
	    return true;
	}
	return false;
    }

    public void setDataList(final HealthMeasureType type,
	    final List dataList) {
	// A non-empty list rebuilds pointList with fresh nodes and clears the selection, except that
	// BTSPO2HTYPE data preselects record 0. An empty list keeps the old nodes and does not redraw.
	this.dataList = dataList;
	if (dataList.size() != 0) {
	    pointList.clear();
	    for (int i = 0; i < dataList.size(); i++) {
		ThreadNode p = new ThreadNode(this, (byte) 0);
		pointList.add(p);
	    }
	    selectedIndex = -1;
	    if (type == HealthMeasureType.BTSPO2HTYPE) {// 当前数据是血氧的数据
		selectedIndex = 0;
	    }
	    invalidate();
	}
    }

    /**
     * Sets the cursor used by getCurrentItem.
     */
    public void setIndex(final int index) {
	this.index = index;
    }

    public void setIndexOnClickListener(
	    final ProgressCallback indexListener) {
	this.indexClickListener = indexListener;
    }

    public void setOnPositionClickListener(final ItemBinder callback) {
	this.positionClickListener = callback;
    }

    public void setShowPop(final boolean showPop) {
	// Does not redraw on its own; the change shows on the next draw.
	this.showPop = showPop;
    }

    public void setThreadLister(
	    final ThreadListener threadListener) {
	this.threadListener = threadListener;
    }

    public void setType(final HealthMeasureType type) {
	this.measureType = type;
    }

    /**
     * Chainable; the value must be positive for the y mapping in draw.
     */
    public final NewBaseThreadView setMaxValue(final float maxValue) {
	this.maxValue = maxValue;
	return this;
    }
}
