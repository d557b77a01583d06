/*
 * Draws a body-composition trend chart as a custom View, either as an axis-only preview (mode 0)
 * or as a curve of one chosen measurement from a list of FatData records. setData picks the
 * measurement type, derives the plotted range and six axis labels, and rebuilds pointList.
 * onMeasure sets the grid step. draw then computes each point's pixel position, stores it in
 * pointList and hands it to drawPoint through the shared pointX and pointY fields. onTouchEvent
 * hit-tests taps against those stored positions, so a draw must come before a tap can select a
 * point; a tap updates selectedIndex, notifies the ProgressCallback and redraws, with a tooltip
 * when showPopup is set.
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
import com.ralvalix.jkezt.health.fat.FatAdapter.FatType;
import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.utils.FatIconUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 体成分曲线图
 *
 */
public class FatThreadView extends View {

	/**
	 * Icon sizes and offsets are static, so every instance shares them and a change made by one
	 * constructor affects all views.
	 */
	private static int smallIconSize = 40;
	private static int largeIconSize = 50;
	private static int smallIconOffset = 16;
	private static int largeIconOffset = 24;
	/**
	 * Mode 0 draws only axis labels and grid lines and ignores touches; any other value draws the
	 * curve and handles taps.
	 */
	private int mode; // 模式：0为坐标轴预览，其他为数据曲线
	/**
	 * Holds FatData records. Data index 0 is plotted at the right edge and the last index at the
	 * left edge.
	 */
	private List dataList;

	private Paint dashPaint; // 画笔
	private Paint linePaint;
	private Paint fillPaint;
	private Paint labelPaint;
	private Paint valuePaint;
	private Paint datePaint;
	private Paint iconPaint;
	private Paint gridPaint;

	private Bitmap smallIconLevel2;
	private Bitmap largeIconLevel2;
	private Bitmap smallIconLevel5;
	private Bitmap largeIconLevel5;
	private Bitmap smallIconLevel1;
	private Bitmap largeIconLevel1;
	private Bitmap smallIconLevel3;
	private Bitmap largeIconLevel3;
	private Bitmap smallIconLevel4;
	private Bitmap largeIconLevel4;

	private Bitmap largeIconLevel0;
	private Bitmap smallIconLevel0;
	private Bitmap selectedIconSmall;
	private Bitmap tooltipIconTop;
	private Bitmap tooltipBackground;

	private float viewWidth;
	private float viewHeight;
	private float chartWidth;
	private float chartHeight;
	/**
	 * Y of the first grid line in pixels; the label rows and the unit label are placed relative to
	 * it.
	 */
	private float topMargin = 30;
	/**
	 * Height of one grid band, set in onMeasure to a sixth of the chart height; it stays 0 until
	 * the first measure pass.
	 */
	private float gridStep = 0;
	/**
	 * Data index of the highlighted point, or -1 for none; setData resets it to -1.
	 */
	private int selectedIndex = -1;

	/**
	 * Only element 1 of pointY and prevPointY is read or written; they carry the current point's Y
	 * and its right-hand neighbour's Y from draw into drawPoint and the segment drawing.
	 */
	private float[] pointY = new float[3]; // 数据点的Y轴像素坐标
	private float pointX = 0;
	private float[] prevPointY = new float[3]; // 数据点的Y轴像素坐标
	private float prevPointX = 0;
	private String unitLabel = "(kg)";

	/**
	 * X of the leftmost point. The touch hit test uses the literal 15, which equals this default.
	 */
	private float leftPadding = 15;
	/**
	 * In setData only readings at or below this limit can raise the upper bound; it becomes 1900
	 * while BMR data is processed and keeps that value for later calls.
	 */
	private float maxValueLimit = 180;
	private float labelX = 35;
	/**
	 * Fixed per-type scale bounds, set by setData and used to clamp the computed range.
	 */
	private int scaleMax = 180;
	private int scaleMin = 40;
	private FatType dataType;
	/**
	 * When true, the selected point gets a dashed vertical line and a tooltip with its value and
	 * measure time.
	 */
	private boolean showPopup = false;
	private float touchHitX = 0;

	private float downX = 0;
	private float downY = 0;

	// state:根据手势动作来更新的状态
	private int touchState = 0; // 0:未命中数据点, 1:按下时命中数据点
	private int touchIndex = 0; // 此次Touch事件所选中的数据点Index

	private ItemMarker treadListener;
	private ProgressCallback indexClickListener;

	/**
	 * One FatViewHolder per record in screen order, left to right: slot k belongs to data index
	 * size-1-k. draw stores the point's X in minValue and its Y in maxValue, and touch handling
	 * and tooltip placement read them back.
	 */
	private List pointList;
	/**
	 * After setData, valueRange.maxValue holds the lower bound of the plotted range (bottom label
	 * row) and valueRange.minValue the upper bound (top row); the Y mapping in draw depends on
	 * this order.
	 */
	private FatViewState valueRange;

	/**
	 * Six axis labels from the top row to the bottom row, evenly spaced between the upper and
	 * lower bound; the seventh line's "0" is drawn as a literal.
	 */
	private String maxText;
	private String upperText;
	private String midUpperText;
	private String midLowerText;
	private String lowerText;
	private String minText;

	/**
	 *
	 * @param context
	 * @param mode
	 *            当前模式
	 */
	public FatThreadView(Context context, int mode) {
		super(context);

		this.mode = mode;
		pointList = new ArrayList();

		if (valueRange == null) {
			valueRange = new FatViewState(this, (byte) 0);
		}
		// Axis labels are right-aligned, so labelX is the right edge of the label column.
		labelPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		labelPaint.setStrokeWidth(1);
		labelPaint.setColor(Color.BLACK);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextAlign(Paint.Align.RIGHT);
		labelPaint.setTextSize(10);

		gridPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		gridPaint.setAntiAlias(true);
		gridPaint.setStrokeWidth(0.3f);
		gridPaint.setColor(Color.WHITE);

		iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		iconPaint.setStyle(Paint.Style.STROKE);// 设置空心
		iconPaint.setStrokeWidth(1);
		iconPaint.setColor(Color.rgb(159, 174, 221));
		iconPaint.setAntiAlias(true);// 设置画笔的锯齿效果
		iconPaint.setDither(true);

		linePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(1);
		linePaint.setColor(Color.WHITE);
		linePaint.setAntiAlias(true);

		fillPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeWidth(2);
		fillPaint.setColor(Color.rgb(159, 174, 221)); // 蓝色
		fillPaint.setAntiAlias(true);
		fillPaint.setAlpha(100);

		dashPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		dashPaint.setStrokeWidth(3);
		dashPaint.setColor(Color.WHITE);
		// Dashes of 8 px on and 8 px off, with phase 1. This paint draws the selection line and is
		// also passed to the tooltip bitmap draws.
		dashPaint.setPathEffect(new DashPathEffect(new float[] { 8, 8, 8, 8 },
				1));
		dashPaint.setAntiAlias(true);

		valuePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		valuePaint.setStrokeWidth(2);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setAntiAlias(true);
		valuePaint.setTextSize(30);// 文字大小

		datePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		datePaint.setStrokeWidth(1);
		datePaint.setColor(Color.rgb(142, 144, 148)); // 灰色
		datePaint.setAntiAlias(true);
		datePaint.setTextSize(20);// 文字大小

		// Level icons 0 to 5 are each loaded at small and large size and chosen in drawPoint by
		// the level code. The fields are always null at this point in a constructor, so every
		// check passes.
		if (smallIconLevel1 == null) {
			smallIconLevel1 = loadScaledBitmap(smallIconSize, smallIconSize,
					FatIconUtils.blueDotIcon(false));
		}

		if (largeIconLevel1 == null) {
			largeIconLevel1 = loadScaledBitmap(largeIconSize, largeIconSize,
					FatIconUtils.blueDotIcon(true));
		}
		if (smallIconLevel2 == null) {
			smallIconLevel2 = loadScaledBitmap(smallIconSize, smallIconSize,
					FatIconUtils.greenDotIcon(false));
		}
		if (largeIconLevel2 == null) {
			largeIconLevel2 = loadScaledBitmap(largeIconSize, largeIconSize,
					FatIconUtils.greenDotIcon(true));
		}
		if (smallIconLevel3 == null) {
			smallIconLevel3 = loadScaledBitmap(smallIconSize, smallIconSize,
					FatIconUtils.orangeDotIcon(false));
		}
		if (largeIconLevel3 == null) {
			largeIconLevel3 = loadScaledBitmap(largeIconSize, largeIconSize,
					FatIconUtils.orangeDotIcon(true));
		}
		if (smallIconLevel4 == null) {
			smallIconLevel4 = loadScaledBitmap(smallIconSize, smallIconSize,
					FatIconUtils.redDotIcon(false));
		}
		if (largeIconLevel4 == null) {
			largeIconLevel4 = loadScaledBitmap(largeIconSize, largeIconSize,
					FatIconUtils.redDotIcon(true));
		}
		if (smallIconLevel5 == null) {
			smallIconLevel5 = loadScaledBitmap(smallIconSize, smallIconSize,
					FatIconUtils.purpleDotIcon(false));
		}
		if (largeIconLevel5 == null) {
			largeIconLevel5 = loadScaledBitmap(largeIconSize, largeIconSize,
					FatIconUtils.purpleDotIcon(true));
		}
		if (smallIconLevel0 == null) {
			smallIconLevel0 = loadScaledBitmap(smallIconSize, smallIconSize,
					FatIconUtils.grayDotIcon(false));
		}
		if (largeIconLevel0 == null) {
			largeIconLevel0 = loadScaledBitmap(largeIconSize, largeIconSize,
					FatIconUtils.grayDotIcon(true));
		}
		// Pin icons: selectedIconSmall goes above a point when its tooltip is drawn above it, and
		// tooltipIconTop goes below it when the tooltip is drawn underneath.
		if (selectedIconSmall == null) {
			selectedIconSmall = loadScaledBitmap(smallIconSize, smallIconSize,
					FatIconUtils.smallPinIcon(false));
		}
		if (tooltipIconTop == null) {
			tooltipIconTop = loadScaledBitmap(smallIconSize, smallIconSize,
					FatIconUtils.smallPinIcon(true));
		}
		// The tooltip background is scaled to 200x100 px on every screen.
		if (tooltipBackground == null) {
			tooltipBackground = loadScaledBitmap(200, 100,
					R.drawable.ls_jkez_input_box_code_bg);
		}
		// A context that is not an Activity fails the cast, and a null context leaves activity
		// null; either exception is caught and the default icon sizes stay.
		try {
			Activity activity = null;
			if (context != null) {
				activity = (Activity) context;
			}
			WindowManager wm = activity.getWindowManager();

			int width = wm.getDefaultDisplay().getWidth();
			int height = wm.getDefaultDisplay().getHeight();
			// The smaller sizes are written after this view's bitmaps were already scaled. They
			// change the offsets drawPoint subtracts and the bitmap sizes of views constructed
			// later.
			if (width < 720) { //适配宽度小于720的屏幕
				smallIconSize = 20;
				largeIconSize = 32;
				smallIconOffset = 10;
				largeIconOffset = 14;
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Returns the reading of the given type at data index i, parsed from the record's string field
	 * with NumberUtils.parseFloat; a type outside the listed ones gives 0.
	 */
	private float getValueAt(FatType type, int i) {
		float result = 0;
		if (type == FatType.WEIGHT) {
			result = NumberUtils.parseFloat((((FatData) dataList.get(i))
					.getWeight()));
		} else if (type == FatType.BONE) {
			result = NumberUtils.parseFloat((((FatData) dataList.get(i))
					.getSkeleton()));

		} else if (type == FatType.BODYFAT) {
			result = NumberUtils.parseFloat((((FatData) dataList.get(i)).getFat()));

		} else if (type == FatType.MUSCLE) {
			result = NumberUtils.parseFloat((((FatData) dataList.get(i)).getMuscle()));

		} else if (type == FatType.BODYWATER) {
			result = NumberUtils.parseFloat((((FatData) dataList.get(i))
					.getMoisture()));

		} else if (type == FatType.VISFAT) {
			result = NumberUtils.parseFloat((((FatData) dataList.get(i))
					.getVisceralFat()));

		} else if (type == FatType.BMR) {
			result = NumberUtils.parseFloat((((FatData) dataList.get(i)).getBmr()));

		} else if (type == FatType.BMI) {
			result = NumberUtils.parseFloat((((FatData) dataList.get(i)).getBmi()));

		} else if (type == FatType.PROTEIN) {
			result = NumberUtils.parseFloat((((FatData) dataList.get(i)).getProtein()));

		} else if (type == FatType.AGE) {
			result = NumberUtils.parseFloat((((FatData) dataList.get(i))
					.getPhysicalAge()));
		} else if (type == FatType.SCOURE) {
			result = NumberUtils.parseFloat((((FatData) dataList.get(i)).getHealthScore()));
		}
		return result;
	}

	/**
	 * Decodes the drawable and scales it with filtering to exactly width by height, ignoring its
	 * aspect ratio.
	 */
	private Bitmap loadScaledBitmap(int width, int height, int resId) {
		Bitmap source = BitmapFactory.decodeResource(getResources(), resId);
		Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
		return scaled;
	}

	/**
	 * Unit appended to the tooltip value. unitLabel, set in setData, is the separate header drawn
	 * above the axis and wraps most units in parentheses.
	 */
	private static String getUnitText(FatType type) {
		String unit = "";
		if (type == FatType.WEIGHT) {
			unit = "kg";
		} else if (type == FatType.BONE) {
			unit = "%";
		} else if (type == FatType.BODYFAT) {
			unit = "%";
		} else if (type == FatType.MUSCLE) {
			unit = "%";
		} else if (type == FatType.BODYWATER) {
			unit = "%";
		} else if (type == FatType.VISFAT) {
			unit = "";
		} else if (type == FatType.BMR) {
			unit = "kcal";
		} else if (type == FatType.BMI) {
			unit = "";
		} else if (type == FatType.PROTEIN) {
			unit = "%";
		} else if (type == FatType.AGE) {
			unit = "岁";
		} else if (type == FatType.SCOURE) {
			unit = "分";
		}
		return unit;
	}

	/**
	 * Rebuilds a timestamp by character position: chars 0-3, 5-6 and 8-9 are joined with dots,
	 * then chars 11 up to 16 follow, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd HH:mm". Input
	 * shorter than 11 chars throws StringIndexOutOfBoundsException.
	 */
	private static String formatDateTime(String s) {
		return (new StringBuilder()).append(s.substring(0, 4)).append(".")
				.append(s.substring(5, 7)).append(".")
				.append(s.substring(8, 10)).append(" ")
				.append(s.substring(11, s.length() > 16 ? 16 : s.length()))
				.toString();
	}

	/**
	 * Draws the icon for data index i at pointX and pointY[1], which draw must set just before
	 * each call.
	 */
	private void drawPoint(Canvas canvas, int i) {
		// Level code taken from one integer field of the record, chosen per type. For SCOURE and
		// AGE it is 2 when both the health score and the physical age parse to non-zero, otherwise
		// 0.
		int horfence = 0;

		FatType type = dataType;
		if (dataType == FatType.WEIGHT) {
			horfence = (((FatData) dataList.get(i))
					.getBodyAge());
		} else if (type == FatType.BONE) {
			horfence = ((FatData) dataList.get(i)).getUnit();
		} else if (type == FatType.BODYFAT) {
			horfence = ((FatData) dataList.get(i)).getStatus();
		} else if (type == FatType.MUSCLE) {
			horfence = ((FatData) dataList.get(i)).getMeasureType();
		} else if (type == FatType.BODYWATER) {
			horfence = (((FatData) dataList.get(i)).getDataSource());
		} else if (type == FatType.VISFAT) {
			horfence = (((FatData) dataList.get(i)).getDeviceId());
		} else if (type == FatType.BMR) {
			horfence = (((FatData) dataList.get(i)).getMsgSource());
		} else if (type == FatType.BMI) {
			horfence = (((FatData) dataList.get(i)).getFlag());
		} else if (type == FatType.PROTEIN) {
			horfence = (((FatData) dataList.get(i)).getHeight());
		} else if (type == FatType.SCOURE || type == FatType.AGE) {
			if (NumberUtils.parseInt(((FatData) dataList.get(i)).getHealthScore()) != 0 &&
					NumberUtils.parseInt(((FatData) dataList.get(i)).getPhysicalAge()) != 0) {
				horfence = 2;
			} else {
				horfence = 0;
			}

		}
		// A selected point gets a large icon 20 px left and largeIconOffset up, plus the dashed
		// line when popups are on; other points get a small icon 10 px left and smallIconOffset
		// up.
		if (selectedIndex == i) {// 被选中
			if (showPopup) {
				canvas.drawLine(pointX, 0, pointX, viewHeight, dashPaint);
			}

			// Codes 0 to 4 pick icon levels 0 to 4 and any other code picks level 5. For VISFAT,
			// codes 1 to 3 move one level up, so code 2 shows level 3.
			if (horfence == 0) {

				canvas.drawBitmap(largeIconLevel0, pointX - 20, pointY[1]
						- largeIconOffset, iconPaint);
			} else if (horfence == 1) {

				if (dataType == FatType.VISFAT) {
					canvas.drawBitmap(largeIconLevel2, pointX - 20, pointY[1]
							- largeIconOffset, iconPaint);
				} else {
					canvas.drawBitmap(largeIconLevel1, pointX - 20, pointY[1]
							- largeIconOffset, iconPaint);
				}
			} else if (horfence == 2) {

				if (dataType == FatType.VISFAT) {
					canvas.drawBitmap(largeIconLevel3, pointX - 20, pointY[1]
							- largeIconOffset, iconPaint);
				} else {
					canvas.drawBitmap(largeIconLevel2, pointX - 20, pointY[1]
							- largeIconOffset, iconPaint);
				}
			} else if (horfence == 3) {

				if (dataType == FatType.VISFAT) {
					canvas.drawBitmap(largeIconLevel4, pointX - 20, pointY[1]
							- largeIconOffset, iconPaint);
				} else {
					canvas.drawBitmap(largeIconLevel3, pointX - 20, pointY[1]
							- largeIconOffset, iconPaint);

				}
			} else if (horfence == 4) {
				canvas.drawBitmap(largeIconLevel4, pointX - 20, pointY[1]
						- largeIconOffset, iconPaint);
			} else {
				canvas.drawBitmap(largeIconLevel5, pointX - 20, pointY[1]
						- largeIconOffset, iconPaint);
			}

		} else {
			// Same code-to-level mapping as the selected branch, using the small icons.
			if (horfence == 0) {

				canvas.drawBitmap(smallIconLevel0, pointX - 10, pointY[1]
						- smallIconOffset, iconPaint);
			} else if (horfence == 1) {

				if (dataType == FatType.VISFAT) {
					canvas.drawBitmap(smallIconLevel2, pointX - 10, pointY[1]
							- smallIconOffset, iconPaint);
				} else {
					canvas.drawBitmap(smallIconLevel1, pointX - 10, pointY[1]
							- smallIconOffset, iconPaint);
				}
			} else if (horfence == 2) {
				if (dataType == FatType.VISFAT) {
					canvas.drawBitmap(smallIconLevel3, pointX - 10, pointY[1]
							- smallIconOffset, iconPaint);
				} else {
					canvas.drawBitmap(smallIconLevel2, pointX - 10, pointY[1]
							- smallIconOffset, iconPaint);
				}

			} else if (horfence == 3) {

				if (dataType == FatType.VISFAT) {
					canvas.drawBitmap(smallIconLevel4, pointX - 10, pointY[1]
							- smallIconOffset, iconPaint);
				} else {
					canvas.drawBitmap(smallIconLevel3, pointX - 10, pointY[1]
							- smallIconOffset, iconPaint);

				}
			} else if (horfence == 4) {
				canvas.drawBitmap(smallIconLevel4, pointX - 10, pointY[1]
						- smallIconOffset, iconPaint);
			} else {
				canvas.drawBitmap(smallIconLevel5, pointX - 10, pointY[1]
						- smallIconOffset, iconPaint);
			}

		}
	}

	/**
	 * Recycles every icon bitmap that is not recycled yet, then requests garbage collection.
	 * Drawing a recycled bitmap on a Canvas throws, so call this only once the view will not draw
	 * again.
	 */
	public final void recycleBitmaps() {
		if (smallIconLevel2 != null && !smallIconLevel2.isRecycled()) {
			smallIconLevel2.recycle();
		}

		if (smallIconLevel3 != null && !smallIconLevel3.isRecycled()) {
			smallIconLevel3.recycle();
		}
		if (smallIconLevel1 != null && !smallIconLevel1.isRecycled()) {
			smallIconLevel1.recycle();
		}
		if (smallIconLevel4 != null && !smallIconLevel4.isRecycled()) {
			smallIconLevel4.recycle();
		}
		if (largeIconLevel2 != null && !largeIconLevel2.isRecycled()) {
			largeIconLevel2.recycle();
		}
		if (largeIconLevel3 != null && !largeIconLevel3.isRecycled()) {
			largeIconLevel3.recycle();
		}
		if (largeIconLevel1 != null && !largeIconLevel1.isRecycled()) {
			largeIconLevel1.recycle();
		}
		if (largeIconLevel4 != null && !largeIconLevel4.isRecycled()) {
			largeIconLevel4.recycle();
		}
		if (smallIconLevel5 != null && !smallIconLevel5.isRecycled()) {
			smallIconLevel5.recycle();
		}
		if (largeIconLevel5 != null && !largeIconLevel5.isRecycled()) {
			largeIconLevel5.recycle();
		}
		if (selectedIconSmall != null && !selectedIconSmall.isRecycled()) {
			selectedIconSmall.recycle();
		}

		if (tooltipIconTop != null && !tooltipIconTop.isRecycled()) {
			tooltipIconTop.recycle();
		}
		if (tooltipBackground != null && !tooltipBackground.isRecycled()) {
			tooltipBackground.recycle();
		}
		if (smallIconLevel0 != null && !smallIconLevel0.isRecycled()) {
			smallIconLevel0.recycle();
		}
		if (largeIconLevel0 != null && !largeIconLevel0.isRecycled()) {
			largeIconLevel0.recycle();
		}

		System.gc();
	}

	/**
	 * Takes a data index, or -1 to clear, and redraws; the tooltip also needs setShowPop(true).
	 */
	public final void setSelectedIndex(int index) {
		selectedIndex = index;
		invalidate();
	}

	/**
	 * Stores the records, then derives the axis unit, the plotted range and the six labels for the
	 * type, and redraws with no selection.
	 */
	public final void setData(List datas, FatType type) {
		dataList = datas;
		// An empty list is stored, but the old labels, range and pointList are kept, so preview
		// mode still shows the old axis and data mode draws nothing.
		if (datas.size() == 0) {
			return;
		}
		// pointList is rebuilt with one holder per record below; draw fills in their coordinates.
		pointList.clear();
		dataType = type;
		if (dataType == FatType.WEIGHT) {
			unitLabel = "(kg)";
		} else if (dataType == FatType.BONE) {
			unitLabel = "(%)";
		} else if (dataType == FatType.BODYFAT) {
			unitLabel = "(%)";
		} else if (dataType == FatType.MUSCLE) {
			unitLabel = "(%)";
		} else if (dataType == FatType.BODYWATER) {
			unitLabel = "(%)";
		} else if (dataType == FatType.VISFAT) {
			unitLabel = "";
		} else if (dataType == FatType.BMR) {
			unitLabel = "(kcal)";
		} else if (dataType == FatType.BMI) {
			unitLabel = "";
		} else if (dataType == FatType.PROTEIN) {
			unitLabel = "%";
		} else if (dataType == FatType.AGE) {
			unitLabel = "岁";
		} else if (dataType == FatType.SCOURE) {
			unitLabel = "分";
		}

		if (valueRange == null) {
			valueRange = new FatViewState(this, (byte) 0);
		}
		// The loop keeps the smallest reading in maxValue and the largest reading not above
		// maxValueLimit in minValue; maxValue starts from record 0's weight and minValue from 0.
		valueRange.maxValue = 0;
		valueRange.minValue = 0;
		valueRange.maxValue = NumberUtils
				.parseFloat(((FatData) dataList.get(0)).getWeight());

		// Example for WEIGHT readings 62.5, 68 and 70.5 with record 0 at 62.5: maxValue ends at
		// 62.5 and minValue at 70.5.
		for (int i = 0; i < dataList.size(); i++) {

			if (dataType == FatType.WEIGHT) {
				if (valueRange.maxValue > NumberUtils
						.parseFloat(((FatData) dataList.get(i)).getWeight())) {
					valueRange.maxValue = NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getWeight());
				}
				if (NumberUtils.parseFloat(((FatData) dataList.get(i))
						.getWeight()) <= maxValueLimit) {
					if (valueRange.minValue < NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getWeight())) {
						valueRange.minValue = NumberUtils
								.parseFloat(((FatData) dataList.get(i)).getWeight());
					}
				}
			} else if (dataType == FatType.BONE) {
				if (valueRange.maxValue > NumberUtils
						.parseFloat(((FatData) dataList.get(i)).getSkeleton())) {
					valueRange.maxValue = NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getSkeleton());
				}
				if (NumberUtils.parseFloat(((FatData) dataList.get(i))
						.getSkeleton()) <= maxValueLimit) {
					if (valueRange.minValue < NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getSkeleton())) {
						valueRange.minValue = NumberUtils
								.parseFloat(((FatData) dataList.get(i)).getSkeleton());
					}
				}
			} else if (dataType == FatType.BODYFAT) {
				if (valueRange.maxValue > NumberUtils
						.parseFloat(((FatData) dataList.get(i)).getFat())) {
					valueRange.maxValue = NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getFat());
				}
				if (NumberUtils.parseFloat(((FatData) dataList.get(i))
						.getFat()) <= maxValueLimit) {
					if (valueRange.minValue < NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getFat())) {
						valueRange.minValue = NumberUtils
								.parseFloat(((FatData) dataList.get(i)).getFat());
					}
				}
			} else if (dataType == FatType.MUSCLE) {
				if (valueRange.maxValue > NumberUtils
						.parseFloat(((FatData) dataList.get(i)).getMuscle())) {
					valueRange.maxValue = NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getMuscle());
				}
				if (NumberUtils.parseFloat(((FatData) dataList.get(i))
						.getMuscle()) <= maxValueLimit) {
					if (valueRange.minValue < NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getMuscle())) {
						valueRange.minValue = NumberUtils
								.parseFloat(((FatData) dataList.get(i)).getMuscle());
					}
				}
			} else if (dataType == FatType.BODYWATER) {
				if (valueRange.maxValue > NumberUtils
						.parseFloat(((FatData) dataList.get(i)).getMoisture())) {
					valueRange.maxValue = NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getMoisture());
				}
				if (NumberUtils.parseFloat(((FatData) dataList.get(i))
						.getMoisture()) <= maxValueLimit) {
					if (valueRange.minValue < NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getMoisture())) {
						valueRange.minValue = NumberUtils
								.parseFloat(((FatData) dataList.get(i)).getMoisture());
					}
				}
			} else if (dataType == FatType.VISFAT) {
				if (valueRange.maxValue > NumberUtils
						.parseFloat(((FatData) dataList.get(i)).getVisceralFat())) {
					valueRange.maxValue = NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getVisceralFat());
				}
				if (NumberUtils.parseFloat(((FatData) dataList.get(i))
						.getVisceralFat()) <= maxValueLimit) {
					if (valueRange.minValue < NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getVisceralFat())) {
						valueRange.minValue = NumberUtils
								.parseFloat(((FatData) dataList.get(i)).getVisceralFat());
					}
				}
			} else if (dataType == FatType.BMR) {
				maxValueLimit = 1900;
				if (valueRange.maxValue > NumberUtils
						.parseFloat(((FatData) dataList.get(i)).getBmr())) {
					valueRange.maxValue = NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getBmr());
				}
				if (NumberUtils.parseFloat(((FatData) dataList.get(i)).getBmr()) <= maxValueLimit) {
					if (valueRange.minValue < NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getBmr())) {
						valueRange.minValue = NumberUtils
								.parseFloat(((FatData) dataList.get(i)).getBmr());
					}
				}
			} else if (dataType == FatType.BMI) {
				if (valueRange.maxValue > NumberUtils
						.parseFloat((((FatData) dataList.get(i))
								.getBmi()))) {
					valueRange.maxValue = NumberUtils
							.parseFloat((((FatData) dataList.get(i))
									.getBmi()));
				}
				if (NumberUtils.parseFloat((((FatData) dataList
						.get(i)).getBmi())) <= maxValueLimit) {
					if (valueRange.minValue < NumberUtils
							.parseFloat((((FatData) dataList.get(i)).getBmi()))) {
						valueRange.minValue = NumberUtils
								.parseFloat((((FatData) dataList.get(i))
										.getBmi()));
					}
				}
			} else if (dataType == FatType.PROTEIN) {
				if (valueRange.maxValue > NumberUtils
						.parseFloat((((FatData) dataList.get(i)).getProtein()))) {
					valueRange.maxValue = NumberUtils
							.parseFloat((((FatData) dataList.get(i)).getProtein()));
				}
				if (NumberUtils
						.parseFloat((((FatData) dataList.get(i)).getProtein())) <= maxValueLimit) {
					if (valueRange.minValue < NumberUtils
							.parseFloat((((FatData) dataList.get(i)).getProtein()))) {
						valueRange.minValue = NumberUtils
								.parseFloat((((FatData) dataList.get(i))
										.getProtein()));
					}
				}
			} else if (dataType == FatType.AGE) {
				if (valueRange.maxValue > NumberUtils
						.parseFloat(((FatData) dataList.get(i)).getPhysicalAge())) {
					valueRange.maxValue = NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getPhysicalAge());
				}
				if (NumberUtils.parseFloat(((FatData) dataList.get(i))
						.getPhysicalAge()) <= maxValueLimit) {
					if (valueRange.minValue < NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getPhysicalAge())) {
						valueRange.minValue = NumberUtils
								.parseFloat(((FatData) dataList.get(i)).getPhysicalAge());
					}
				}
			} else if (dataType == FatType.SCOURE) {
				if (valueRange.maxValue > NumberUtils
						.parseFloat(((FatData) dataList.get(i)).getHealthScore())) {
					valueRange.maxValue = NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getHealthScore());
				}
				if (NumberUtils.parseFloat(((FatData) dataList.get(i))
						.getHealthScore()) <= maxValueLimit) {
					if (valueRange.minValue < NumberUtils
							.parseFloat(((FatData) dataList.get(i)).getHealthScore())) {
						valueRange.minValue = NumberUtils
								.parseFloat(((FatData) dataList.get(i)).getHealthScore());
					}
				}
			}
			FatViewHolder holder = new FatViewHolder(this, (byte) 0);
			pointList.add(holder);
		}

		// Fixed bounds per type, e.g. WEIGHT 40 to 180 and BMR 1000 to 1500.
		if (dataType == FatType.WEIGHT) {
			scaleMax = 180;
			scaleMin = 40;
		} else if (dataType == FatType.BONE) {
			scaleMax = 5;
			scaleMin = 1;
		} else if (dataType == FatType.BODYFAT) {
			scaleMax = 50;
			scaleMin = 15;
		} else if (dataType == FatType.MUSCLE) {
			scaleMax = 100;
			scaleMin = 40;
		} else if (dataType == FatType.BODYWATER) {
			scaleMax = 100;
			scaleMin = 40;
		} else if (dataType == FatType.VISFAT) {
			scaleMax = 20;
			scaleMin = 1;
		} else if (dataType == FatType.BMR) {
			scaleMax = 1500;
			scaleMin = 1000;
		} else if (dataType == FatType.BMI) {
			scaleMax = 30;
			scaleMin = 10;
		} else if (dataType == FatType.PROTEIN) {
			scaleMax = 25;
			scaleMin = 10;
		} else if (dataType == FatType.AGE) {
			scaleMax = 100;
			scaleMin = 10;
		} else if (dataType == FatType.SCOURE) {
			scaleMax = 100;
			scaleMin = 50;
		}

		// The lower bound is clamped. Below scaleMin it becomes scaleMin; at or above scaleMax it
		// becomes scaleMax - 10 when that is positive, so a WEIGHT lower bound of 185 becomes 170.
		if (valueRange.maxValue < scaleMin) {
			valueRange.maxValue = scaleMin;
		} else if (valueRange.maxValue >= scaleMax) {
			if (scaleMax - 10 > 0)
				valueRange.maxValue = scaleMax - 10;
		}

		// If no reading was at or below maxValueLimit, the upper bound is still 0 and falls back
		// to scaleMax.
		if (valueRange.minValue == 0) {
			valueRange.minValue = scaleMax;
		}
		// A flat range, or an upper bound at or below scaleMin, becomes lower + 10, so the span is
		// never zero. A single record of 62.5 gives the range 62.5 to 72.5.
		if (valueRange.minValue == valueRange.maxValue
				|| valueRange.minValue <= scaleMin) {
			valueRange.minValue = valueRange.maxValue + 10;
		}

		// minDelta is a fifth of the span, giving six evenly spaced labels. A range of 62.5 to
		// 70.5 gives delta 1.6 and labels 70.5, 68.9, 67.3, 65.7, 64.1 and 62.5, each rounded to
		// one decimal with Math.round(x*10)/10.0f.
		float minDelta = (valueRange.minValue - valueRange.maxValue) / 5;
		maxText = String.valueOf(valueRange.minValue);
		upperText = String.valueOf(Math.round((valueRange.minValue
				- minDelta) * 10) / 10.0f);

		midUpperText = String.valueOf(Math.round((valueRange.minValue
				- (minDelta) * 2) * 10) / 10.0f);
		midLowerText = String.valueOf(Math.round((valueRange.maxValue
				+ (minDelta) * 2) * 10) / 10.0f);
		lowerText = String.valueOf(Math.round((valueRange.maxValue
				+ (minDelta)) * 10) / 10.0f);

		minText = String.valueOf(valueRange.maxValue);

		// Here Math.round returns an int and /10 is integer division, so labels become whole
		// numbers: 75.6 gives 756 and then 75. The top and bottom labels are truncated by the int
		// cast.
		if (dataType == FatType.AGE || dataType == FatType.SCOURE) {
			maxText = "" + (int) valueRange.minValue;
			upperText = "" + Math.round((valueRange.minValue - minDelta) * 10)
					/ 10;
			midUpperText = "" + Math.round((valueRange.minValue
					- (minDelta) * 2) * 10) / 10;
			midLowerText = "" + Math.round((valueRange.maxValue
					+ (minDelta) * 2) * 10) / 10;
			lowerText = "" + Math.round((valueRange.maxValue + (minDelta)) * 10)
					/ 10;
			minText = "" + (int) valueRange.maxValue;
		}
		if (dataType == FatType.BMR) {
			maxText = "" + (int) valueRange.minValue;
			upperText = "" + Math.round((valueRange.minValue - minDelta) * 10)
					/ 10;
			midUpperText = "" + Math.round((valueRange.minValue
					- (minDelta) * 2) * 10) / 10;
			midLowerText = "" + Math.round((valueRange.maxValue
					+ (minDelta) * 2) * 10) / 10;
			lowerText = "" + Math.round((valueRange.maxValue + (minDelta)) * 10)
					/ 10;
			minText = "" + (int) valueRange.maxValue;
		}
		// The selection is cleared because an index from the earlier list may not fit the new one.
		selectedIndex = -1;
		invalidate();
	}

	// 显示的部分
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// Preview places each label right-aligned at labelX, 5 px below its grid line, with the
		// unit above at half of topMargin; labels are skipped until setData has produced them.
		if (mode == 0) { // 预览,画坐标
			if (maxText != null) {
				labelPaint.setTextSize(10);
				canvas.drawText(unitLabel, labelX, topMargin / 2, labelPaint);
				// BMR labels, which are at least 1000, use size 11 and all other types use 15.
				if (dataType == FatType.BMR) {
					labelPaint.setTextSize(11);
				} else {
					labelPaint.setTextSize(15);
				}

				canvas.drawText(maxText, labelX, topMargin + 5, labelPaint);
				canvas.drawText(upperText, labelX, topMargin + gridStep + 5,
						labelPaint);
				canvas.drawText(midUpperText, labelX, topMargin + gridStep * 2
						+ 5, labelPaint);
				canvas.drawText(midLowerText, labelX, topMargin + gridStep * 3
						+ 5, labelPaint);
				canvas.drawText(lowerText, labelX, topMargin + gridStep * 4 + 5,
						labelPaint);
				canvas.drawText(minText, labelX, topMargin + gridStep * 5 + 5,
						labelPaint);
				canvas.drawText("0", labelX, topMargin + gridStep * 6 + 5,
						labelPaint);
			}

			// Seven lines, one per label row including the 0 row, from x 45 to 10 px short of the
			// right edge.
			for (int i = 0; i < 7; i++) {
				canvas.drawLine(65 - 20, topMargin + gridStep * i, viewWidth
						- 10, topMargin + gridStep * i, gridPaint);
			}

		} else { // 画点和曲线

			// In the single-record branch i stays 0, so the point goes to pointList slot 0.
			int i = 0;
			int dataListSize = dataList.size();
			if (dataListSize != 0) {
				// A single record is drawn at the left edge with no line and no fill.
				if (1 == dataListSize) {
					pointX = leftPadding;

					// Values from the lower bound (valueRange.maxValue) to the upper bound
					// (minValue) map linearly onto rows 5 up to 0. Values below the lower bound
					// fall between rows 5 and 6 in proportion to value/lower bound, so 0 lands on
					// row 6. Values above the upper bound are pinned at y = leftPadding.
					float value = getValueAt(dataType, 0);
					if (value < valueRange.maxValue) {
						pointY[1] = topMargin + gridStep * 5
								+ (valueRange.maxValue - value) * gridStep
								/ valueRange.maxValue;
					} else if (value >= valueRange.maxValue
							&& value <= valueRange.minValue) {
						pointY[1] = topMargin
								+ (valueRange.minValue - value) * 5 * gridStep
								/ (valueRange.minValue - valueRange.maxValue);
					} else {
						pointY[1] = leftPadding;
					}

					drawPoint(canvas, 0);
					((FatViewHolder) pointList.get(i)).minValue = pointX;
					((FatViewHolder) pointList.get(i)).maxValue = pointY[1];

				} else {
					// Walks from the last record (leftmost) down to index 0 (rightmost). Each pass
					// draws the segment and fill toward the right-hand neighbour before the
					// point's icon, so every icon ends up on top of both adjoining fills.
					for (i = dataListSize - 1; i >= 0; i--) {
						// 画数值区域,画线
						if (i == dataListSize - 1) {
							pointX = leftPadding; // 第一个数据点的X轴坐标
						} else {
							// Points are spread evenly over chartWidth. With 5 records and
							// chartWidth 400, index i sits at 15 + 100*(4-i), so index 0 is at
							// 415.
							pointX = leftPadding + (chartWidth / (dataListSize - 1))
									* (dataListSize - i - 1);
						}

						float value = getValueAt(dataType, i);
						// With topMargin 30, gridStep 50 and a range of 60 to 70, the value 65
						// gives 30 + (70-65)*5*50/10 = 155, and the value 30 gives 30 + 250 +
						// (60-30)*50/60 = 305.
						if (value < valueRange.maxValue) {
							pointY[1] = topMargin + gridStep * 5
									+ (valueRange.maxValue - value) * gridStep
									/ valueRange.maxValue;
						} else if (value >= valueRange.maxValue
								&& value <= valueRange.minValue) {
							pointY[1] = topMargin
									+ (valueRange.minValue - value) * 5 * gridStep
									/ (valueRange.minValue - valueRange.maxValue);
						} else {
							pointY[1] = leftPadding;
						}

						// Index i-1 is the right-hand neighbour, one step further right. At i = 0
						// the prev fields still hold index 0's own position from the previous
						// pass, so the segment and fill collapse to nothing.
						if (i > 0) {
							float prevValue = getValueAt(dataType, i - 1);
							if (prevValue < valueRange.maxValue) {
								prevPointY[1] = topMargin + gridStep * 5
										+ (valueRange.maxValue - prevValue) * gridStep
										/ valueRange.maxValue;

							} else if (prevValue >= valueRange.maxValue
									&& prevValue <= valueRange.minValue) {
								prevPointY[1] = topMargin
										+ (valueRange.minValue - prevValue) * 5 * gridStep
										/ (valueRange.minValue - valueRange.maxValue);
							} else {
								prevPointY[1] = leftPadding;
							}

							prevPointX = leftPadding
									+ (chartWidth / (dataListSize - 1))
									* (dataListSize - i - 1 + 1);
						}

						canvas.drawLine(pointX, pointY[1], prevPointX,
								prevPointY[1], linePaint);// 画线
						// The fill is the quadrilateral under the segment down to the view's
						// bottom edge, drawn with the translucent fill paint.
						Path path = new Path();
						path.moveTo(prevPointX, prevPointY[1]);
						path.lineTo(pointX, pointY[1]);
						path.lineTo(pointX, viewHeight);
						path.lineTo(prevPointX, viewHeight);
						path.close();
						canvas.drawPath(path, fillPaint);

						drawPoint(canvas, i);
						// 点的位置
						((FatViewHolder) pointList.get(dataListSize - 1 - i)).minValue = pointX;
						((FatViewHolder) pointList.get(dataListSize - 1 - i)).maxValue = pointY[1];
					}// end for

				}
				// Converts the selected data index to its pointList slot; the slot is read only
				// when a point is selected.
				final int dataIndex = dataListSize - 1 - selectedIndex;
				if (showPopup && selectedIndex >= 0) {
					// The leftmost point's tooltip starts near the point, and every other point's
					// tooltip shifts 95 px left. In both cases the tooltip goes below the point
					// with tooltipIconTop when the point is within 130 px of the top, and above it
					// with selectedIconSmall otherwise.
					if (dataListSize - 1 == selectedIndex) { // 第一个点
						if (((FatViewHolder) pointList.get(dataIndex)).maxValue - 130 < 0) {
							canvas.drawBitmap(
									tooltipIconTop,
									((FatViewHolder) pointList.get(dataIndex)).minValue - 10,
									((FatViewHolder) pointList.get(dataIndex)).maxValue + 15,
									dashPaint);
							canvas.drawBitmap(
									tooltipBackground,
									((FatViewHolder) pointList.get(dataIndex)).minValue - 15,
									((FatViewHolder) pointList.get(dataIndex)).maxValue + 35,
									dashPaint); // 数值背景
							// The shown text is the float reading followed by getUnitText, so 65.5
							// for WEIGHT shows "65.5kg".
							canvas.drawText(
									(getValueAt(dataType, selectedIndex))
											+ getUnitText(dataType),
									20 + ((FatViewHolder) pointList.get(dataIndex)).minValue,
									70 + ((FatViewHolder) pointList.get(dataIndex)).maxValue,
									valuePaint);// 数值位置
							canvas.drawText(
									formatDateTime(((FatData) dataList
											.get(selectedIndex)).getMeasureTime()),
									((FatViewHolder) pointList.get(dataIndex)).minValue,
									100 + ((FatViewHolder) pointList.get(dataIndex)).maxValue,
									datePaint);
						} else {
							canvas.drawBitmap(
									selectedIconSmall,
									((FatViewHolder) pointList.get(dataIndex)).minValue - 10,
									((FatViewHolder) pointList.get(dataIndex)).maxValue - 35,
									dashPaint);// 选中标识大头针
							canvas.drawBitmap(
									tooltipBackground,
									((FatViewHolder) pointList.get(dataIndex)).minValue - 15,
									((FatViewHolder) pointList.get(dataIndex)).maxValue - 130,
									dashPaint); // 数值背景
							canvas.drawText(
									(getValueAt(dataType, selectedIndex))
											+ getUnitText(dataType),
									20 + ((FatViewHolder) pointList.get(dataIndex)).minValue,
									-95 + ((FatViewHolder) pointList.get(dataIndex)).maxValue,
									valuePaint);// 数值位置
							canvas.drawText(
									formatDateTime(((FatData) dataList
											.get(selectedIndex)).getMeasureTime()),
									((FatViewHolder) pointList.get(dataIndex)).minValue,
									-55 + ((FatViewHolder) pointList.get(dataIndex)).maxValue,
									datePaint);
						}

					} else {
						if (((FatViewHolder) pointList.get(dataIndex)).maxValue - 130 < 0) {
							canvas.drawBitmap(
									tooltipIconTop,
									((FatViewHolder) pointList.get(dataIndex)).minValue - 10,
									((FatViewHolder) pointList.get(dataIndex)).maxValue + 15,
									dashPaint);
							canvas.drawBitmap(
									tooltipBackground,
									((FatViewHolder) pointList.get(dataIndex)).minValue - 95,
									((FatViewHolder) pointList.get(dataIndex)).maxValue + 35,
									dashPaint); // 数值背景
							canvas.drawText(
									(getValueAt(dataType, selectedIndex))
											+ getUnitText(dataType),
									-45 + ((FatViewHolder) pointList.get(dataIndex)).minValue,
									70 + ((FatViewHolder) pointList.get(dataIndex)).maxValue,
									valuePaint);// 数值位置
							canvas.drawText(
									formatDateTime(((FatData) dataList
											.get(selectedIndex)).getMeasureTime()),
									-80 + ((FatViewHolder) pointList.get(dataIndex)).minValue,
									100 + ((FatViewHolder) pointList.get(dataIndex)).maxValue,
									datePaint);
						} else {
							canvas.drawBitmap(
									selectedIconSmall,
									((FatViewHolder) pointList.get(dataIndex)).minValue - 10,
									((FatViewHolder) pointList.get(dataIndex)).maxValue - 35,
									dashPaint);// 选中标识大头针
							canvas.drawBitmap(
									tooltipBackground,
									((FatViewHolder) pointList.get(dataIndex)).minValue - 95,
									((FatViewHolder) pointList.get(dataIndex)).maxValue - 130,
									dashPaint); // 数值背景
							canvas.drawText(
									(getValueAt(dataType, selectedIndex))
											+ getUnitText(dataType),
									-45 + ((FatViewHolder) pointList.get(dataIndex)).minValue,
									-95 + ((FatViewHolder) pointList.get(dataIndex)).maxValue,
									valuePaint);// 数值位置
							canvas.drawText(
									formatDateTime(((FatData) dataList
											.get(selectedIndex)).getMeasureTime()),
									-80 + ((FatViewHolder) pointList.get(dataIndex)).minValue,
									-55 + ((FatViewHolder) pointList.get(dataIndex)).maxValue,
									datePaint);
						}

					}
				}
			}
		}
	}

	// 指定控件的布局
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
							int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	// 测量控件的大小
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec sizes are taken as they are, whatever the spec mode, so the view fills
		// whatever size its parent offers.
		viewHeight = MeasureSpec.getSize(heightMeasureSpec); // 取得View组件的高度
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Points span leftPadding to leftPadding + chartWidth. The chart height is split into six
		// bands, so a 340 px view gives gridStep 50 and the bottom line at 30 + 300 = 330.
		chartWidth = viewWidth - 140;
		chartHeight = viewHeight - 40;

		setMeasuredDimension((int) viewWidth, (int) viewHeight);
		new StringBuilder("onMeasure...w:").append(viewWidth)
				.append(" h: ").append(viewHeight);
		gridStep = chartHeight / 6;
	}

	// 处理点击
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = false;
		// In preview mode every event returns false, so the view consumes no touches.
		if (mode != 0) { // mode=0说明是预览
			// 根据取得的事件类型，分别进行处理
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// The hit test reads positions stored by the last draw, so a draw with the current
			// data must come first; dataList must already be set by setData.
			case MotionEvent.ACTION_DOWN: // 点下
				downX = event.getX();
				downY = event.getY();

				touchState = 0;
				int listSize = dataList.size();
				for (int i = 0; i < listSize; i++) { // for each data
					float top = ((FatViewHolder) pointList.get(dataList.size()
							- 1 - i)).maxValue;

					if (dataList.size() == 1) {
						touchHitX = 15;
					} else {
						// Recomputes the same X as draw, but with the literal 15 as the left edge.
						touchHitX = 15 + (chartWidth / (dataList.size() - 1))
								* (dataList.size() - 1 - i);
					}

					// A box of 60 px on each side of every point. Index 0 (rightmost) is tested
					// first, and the first hit wins when boxes overlap.
					if (touchHitX + 60 > event.getX()
							&& touchHitX - 60 < event.getX()
							&& top - 60 < event.getY()
							&& top + 60 > event.getY()) {
						touchState = 1;
						touchIndex = i;
						break;
					}
				} // end for each data
				// Consuming DOWN is what lets the view receive the matching UP.
				ret = true; // we've consumed it
				break;
			case MotionEvent.ACTION_MOVE: // 移动

				ret = true;
				break;
			case MotionEvent.ACTION_UP: // 放开

				new StringBuilder("movecenterline is ").append(touchState);
				// It counts as a tap only when UP lands less than 10 px from DOWN on both axes; a
				// drag selects nothing.
				if (downX - 10 < event.getX() && event.getX() < downX + 10
						&& downY - 10 < event.getY() && event.getY() < downY + 10) {
					if (touchState == 1) {
						// touchIndex is a data index, the same kind of index setSelectedIndex
						// takes and the callback receives.
						selectedIndex = touchIndex;
						if (indexClickListener != null) {
							indexClickListener.onProgress(selectedIndex);
						}
						invalidate(); // update
					}
				}

				ret = true; // consumed
				break;
			default:
				ret = true; // keep monitoring
			}
		}

		return ret;
	}

	public void setFatTreadLister(ItemMarker l) {
		treadListener = l;
	}

	/**
	 * The callback receives the data index of each tapped point through onProgress.
	 */
	public void setIndexOnClickListener(ProgressCallback index) {
		indexClickListener = index;
	}

	/**
	 * Only stores the flag; it takes effect on the next redraw.
	 */
	public void setShowPop(boolean show) {
		showPopup = show;
	}

}
