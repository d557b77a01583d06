/*
 * Abstract Android view that plots a list of SampleRecord values as a line chart with icons and a
 * tap-to-select popup. In mode 0, draw paints a title, seven axis labels and grid lines. In any
 * other mode it maps each sample to screen coordinates, draws segments, filled areas and icons,
 * and writes each position into the points list. draw relies on graphWidth, graphHeight and
 * rowHeight from onMeasure. onTouchEvent hit-tests presses against sample positions, updates
 * selectedIndex, notifies the two registered callbacks and calls invalidate so the next draw uses
 * the new selection.
 */
package com.ralvalix.jkezt.draw.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.ralvalix.jkezt.callback.ProgressCallback;
import com.ralvalix.jkezt.draw.ItemBinder;
import com.ralvalix.jkezt.draw.base.listener.ThreadListener;
import com.ralvalix.jkezt.draw.base.model.SampleRecord;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseThreadView extends View {

	/**
	 * Receives the tapped SampleRecord and its index from onTouchEvent on a confirmed tap; may be
	 * null.
	 */
	private ItemBinder positionListener;
	/**
	 * Read only by onMeasure; set through setType.
	 */
	private HealthMeasureType measureType;
    /**
     * Screen position of the point being drawn; draw sets pointX and pointY[1] before
     * drawPointIcon reads them.
     */
    private float[] pointY=new float[2];
    private float pointX;
    /**
     * Position of the neighbouring sample one step to the right, the other end of each segment and
     * fill.
     */
    private float[] prevPointY=new float[2];
    private float prevPointX;
	private Bitmap normalIcon5;
	private Bitmap normalIcon6;
	private Bitmap popupBackgroundDown;
	private Bitmap popupBackgroundUp;
	private Bitmap popupArrow;
	private Bitmap selectedIcon5;
	private Bitmap selectedIcon4;
	/**
	 * Seven String labels for the grid rows, index 0 at the top line; draw in mode 0 reads indexes
	 * 0 to 6.
	 */
	private List headerLabels;
	/**
	 * Index into samples of the highlighted point; it picks the selected icon and the popup
	 * anchor, and starts at 0.
	 */
	private int selectedIndex;
	/**
	 * Top of the value scale: a value equal to it lands on y = 30 and zero lands on graphHeight +
	 * 30; larger values are pinned to y = 15.
	 */
	private float maxValue;
	/**
	 * Given the selected index through onProgress after a confirmed tap; may be null.
	 */
	private ProgressCallback indexListener;
	/**
	 * 1 when the last ACTION_DOWN hit a point, otherwise 0; ACTION_UP only selects when it is 1.
	 */
	private int touchState;

	// 点击时按下坐标
	private float downX;
	private float downY;

	private List samples;
	/**
	 * ThreadPoint entries in left-to-right screen order: entry k holds the drawn position of
	 * sample historySize - 1 - k. draw writes into existing entries, so the list must be at least
	 * as long as samples.
	 */
	private List points;

	private Paint valuePaint;
	private Paint remarkPaint;
	/**
	 * Sample index found by the last successful ACTION_DOWN hit test, promoted to selectedIndex on
	 * ACTION_UP.
	 */
	private int touchedIndex;
	private int viewWidth;
	private int viewHeight;
	/**
	 * Gap between grid lines, graphHeight / 6, so seven lines span exactly graphHeight.
	 */
	private float rowHeight;
	private int displayMode=0;//0只画刻度与网格,非0画数据曲线
	private String title;
	private ThreadListener threadListener;
	/**
	 * Horizontal distance from the leftmost point at x = 15 to the rightmost at graphWidth + 15.
	 */
	private float graphWidth;
	/**
	 * Vertical span of the plot below the 30 px top margin.
	 */
	private float graphHeight;
	private Bitmap normalIcon0;
	private Bitmap normalIcon1;
	private Bitmap normalIcon2;
	private Bitmap normalIcon3;
	private Bitmap selectedIcon0;
	private Bitmap selectedIcon1;
	private Bitmap selectedIcon2;
	private Bitmap selectedIcon3;

	private Paint textPaint;
	private Paint gridPaint;
	private Paint iconPaint;
	private Paint linePaint;
	private Paint areaPaint;
	/**
	 * When true and selectedIndex >= 0, draw adds the value and remark popup over the selected
	 * point.
	 */
	private boolean popupVisible;

	public BaseThreadView(Context context) {
		super(context);
	}

	/**
	 * Reshapes text like yyyy-MM-dd HH:mm:ss into yyyy.MM.dd HH:mm by copying fixed character
	 * ranges; the input must be at least 11 characters or substring throws, and anything past
	 * position 16 is dropped.
	 */
	private static String formatTime(String time) {
		return time.substring(0, 4)+"."+ time.substring(5, 7)+"."+ time.substring(8, 10)+" "+time.substring(11, time.length()>16?16:time.length());
	}

    /**
     * Seven lines from x = 40 to viewWidth - 10, starting at y = 30 and spaced by rowHeight; with
     * viewHeight 300, rowHeight is about 43.3 and the last line sits at y = 290.
     */
    private void drawGrid(Canvas canvas) {
        for (int i = 0; i < 7; i++) {
            canvas.drawLine(40, 30 + rowHeight * i,
                    viewWidth - 10, 30 + rowHeight * i, gridPaint);
        }
    }


	/**
	 * The selected sample uses the selectedIcon set offset by (18, 22) from the point, others the
	 * normal set offset by (10, 14); type codes outside 0 to 5 draw nothing.
	 */
	private void drawPointIcon(Canvas canvas,int index){
		int currentType = ((SampleRecord) samples.get(index)).getType();
		if (this.selectedIndex==index) {
			if (currentType==0) {
				canvas.drawBitmap(selectedIcon0, pointX-18, pointY[1]-22, iconPaint);
			}else if (currentType==1) {
				canvas.drawBitmap(selectedIcon1, pointX-18, pointY[1]-22, iconPaint);
			}else if (currentType==2) {
				canvas.drawBitmap(selectedIcon2, pointX-18, pointY[1]-22, iconPaint);
			}else if (currentType==3) {
				canvas.drawBitmap(selectedIcon3, pointX-18, pointY[1]-22, iconPaint);
			}else if (currentType==4) {
				canvas.drawBitmap(selectedIcon4, pointX-18, pointY[1]-22, iconPaint);
			}else if (currentType==5) {
				canvas.drawBitmap(selectedIcon5, pointX-18, pointY[1]-22, iconPaint);
			}
		}else {
			if (currentType==0) {
				canvas.drawBitmap(normalIcon0,pointX-10,pointY[1]-14,iconPaint);
			}else if (currentType==1) {
				canvas.drawBitmap(normalIcon1, pointX-10, pointY[1]-14, iconPaint);
			}else if (currentType==2) {
				canvas.drawBitmap(normalIcon2, pointX-10, pointY[1]-14, iconPaint);
			}else if (currentType==3) {
				canvas.drawBitmap(normalIcon3, pointX-10, pointY[1]-14, iconPaint);
			}else if (currentType==4) {
				canvas.drawBitmap(normalIcon5, pointX-10, pointY[1]-14, iconPaint);
			}else if (currentType==5) {
				canvas.drawBitmap(normalIcon6, pointX-10, pointY[1]-14, iconPaint);
			}
		}
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (displayMode==0) {
			// The title is drawn at 13 px and the labels at 15 px; textPaint stays at 15
			// afterwards.
			textPaint.setTextSize(13);
			canvas.drawText("("+title+")",50, 15, textPaint);
			textPaint.setTextSize(15);

			// Each label sits at x = 30 with its baseline 5 px below grid line i at 30 + rowHeight
			// * i.
			canvas.drawText((String) headerLabels.get(0), 30, 30 + 5, textPaint);

			canvas.drawText((String) headerLabels.get(1), 30, 30 + this.rowHeight + 5, textPaint);

			canvas.drawText((String) headerLabels.get(2), 30, 30 + this.rowHeight * 2 + 5, textPaint);

			canvas.drawText((String) headerLabels.get(3), 30, 30 + this.rowHeight* 3 + 5, textPaint);
			canvas.drawText((String) headerLabels.get(4), 30, 30 + this.rowHeight * 4 + 5, textPaint);
			canvas.drawText((String) headerLabels.get(5), 30, 30 + this.rowHeight * 5 + 5, textPaint);
			canvas.drawText((String) headerLabels.get(6), 30, 30 + this.rowHeight * 6 + 5, textPaint);

			drawGrid(canvas);
		}else {
			// A null list is replaced by an empty one, so the draw ends at the size check with
			// nothing plotted.
			if (samples==null) {
				samples = new ArrayList();
			}
			int historySize = samples.size();
			if (0 == historySize) {
				return;
			}
			// A lone sample is placed at the left edge x = 15 with only its icon, no line or fill.
			if (1 == historySize) {
				pointX = 15;
				float value=NumberUtils.parseFloat(((SampleRecord) samples.get(0)).getValue());
				if (value > this.maxValue) {
					pointY[1] = 15;
				} else {
					pointY[1] = this.graphHeight * (this.maxValue-value) / this.maxValue + 30;
				}
				drawPointIcon(canvas, 0);
				((ThreadPoint)points.get(0)).posX = this.pointX;
				((ThreadPoint)points.get(0)).posY = this.pointY[1];
			}else {
				// Walks from the last sample to the first so screen x grows as i falls: sample
				// historySize - 1 sits at x = 15 and sample 0 at graphWidth + 15. With 5 samples
				// and graphWidth 400, sample 2 lands at 400 / 4 * 2 + 15 = 215.
				for (int i = historySize - 1; i >= 0; i--) {

					if (i==historySize-1) {
						pointX =15;
					}else {
						pointX =  graphWidth / (historySize - 1) * (historySize - i - 1) + 15;
					}
					float value = NumberUtils.parseFloat(((SampleRecord) this.samples.get(i)).getValue());

					// Linear mapping: with graphHeight 260 and maxValue 200, value 150 gives 260 *
					// 50 / 200 + 30 = 95; values above maxValue are pinned to y = 15, above the
					// top grid line.
					if (value > this.maxValue) {
						pointY[1] = 15;
					} else {
						pointY[1] =  this.graphHeight * (this.maxValue-value) / this.maxValue +30;
					}
					// The right-hand neighbour is sample i - 1, one step of graphWidth /
					// (historySize - 1) further right. For i == 0 nothing is recomputed and
					// prevPoint still holds sample 0's position from the i == 1 pass, so the
					// segment and fill collapse to a point.
					if (i > 0) {
						float value2 = NumberUtils.parseFloat(((SampleRecord) this.samples.get(i-1)).getValue());
						if (value2 > this.maxValue) {
							prevPointY[1] = 15;
						} else {
							prevPointY[1] = this.graphHeight * (this.maxValue-value2) / this.maxValue+30;
						}
						prevPointX =  graphWidth / (historySize - 1) * (historySize - i - 1 + 1)+15;
					}
					canvas.drawLine(pointX, pointY[1], prevPointX,
							prevPointY[1], linePaint);

					// Fills the quadrilateral under the segment down to the bottom edge of the
					// view.
					Path poligonoPath = new Path();
					poligonoPath.moveTo(prevPointX, prevPointY[1]);
					poligonoPath.lineTo(pointX, pointY[1] );
					poligonoPath.lineTo(pointX, viewHeight );
					poligonoPath.lineTo(prevPointX, viewHeight);
					poligonoPath.close();
					canvas.drawPath(poligonoPath, areaPaint);
					// The icon is drawn after the line and fill so it sits on top; the position is
					// then stored for the popup and the touch hit test.
					drawPointIcon(canvas, i);
					((ThreadPoint)points.get(historySize - 1 - i)).posX = this.pointX;
					((ThreadPoint)points.get(historySize - 1 - i)).posY = this.pointY[1];
				}
			}
			if ((this.popupVisible) && (this.selectedIndex >= 0)) {
				// Converts the sample index back to its points entry, which holds the coordinates
				// written above.
				int position = historySize - 1 - this.selectedIndex;

                // For sample 0, the rightmost point, the arrow and text shift less to the left
                // (-30 and -15) than for other points (-95 and -85 or -80).
                if (this.selectedIndex==0) {
                    // Within 130 px of the top the popup opens below the point using
                    // popupBackgroundUp; otherwise it is drawn above using popupBackgroundDown.
                    // The first text line is the value followed by the time, the second the remark
                    // passed through formatTime.
                    if (((ThreadPoint) this.points.get(position)).posY - 130 < 0  ) {
                        canvas.drawBitmap(this.popupBackgroundUp, ((ThreadPoint)this.points.get(position)).posX - 10, ((ThreadPoint)this.points.get(position)).posY+15, iconPaint);
                        canvas.drawBitmap(this.popupArrow, ((ThreadPoint)this.points.get(position)).posX-30, ((ThreadPoint)this.points.get(position)).posY+35, iconPaint);

                        canvas.drawText(((SampleRecord) this.samples.get(this.selectedIndex)).getValue()+((SampleRecord) this.samples.get(this.selectedIndex)).getTime(), ((ThreadPoint)this.points.get(position)).posX-15, ((ThreadPoint)this.points.get(position)).posY+70, this.valuePaint);
                        canvas.drawText(formatTime(((SampleRecord) this.samples.get(this.selectedIndex)).getRemark()), ((ThreadPoint)this.points.get(position)).posX-15, ((ThreadPoint)this.points.get(position)).posY+110, this.remarkPaint);
                    } else {
                        canvas.drawBitmap(this.popupBackgroundDown, ((ThreadPoint)this.points.get(position)).posX - 10, ((ThreadPoint)this.points.get(position)).posY - 35, iconPaint);
                        canvas.drawBitmap(this.popupArrow, ((ThreadPoint)this.points.get(position)).posX-30, ((ThreadPoint)this.points.get(position)).posY - 130, iconPaint);

                        canvas.drawText(((SampleRecord) this.samples.get(this.selectedIndex)).getValue()+((SampleRecord) this.samples.get(this.selectedIndex)).getTime(), ((ThreadPoint)this.points.get(position)).posX-15, ((ThreadPoint)this.points.get(position)).posY - 95, this.valuePaint);
                        canvas.drawText(formatTime(((SampleRecord) this.samples.get(this.selectedIndex)).getRemark()), ((ThreadPoint)this.points.get(position)).posX-15, ((ThreadPoint)this.points.get(position)).posY - 55, this.remarkPaint);
                    }
                }else{
                    // Same above-or-below rule, with the wider leftward shift.
                    if (((ThreadPoint) this.points.get(position)).posY - 130 < 0  ) {
                        canvas.drawBitmap(this.popupBackgroundUp, ((ThreadPoint)this.points.get(position)).posX - 10, ((ThreadPoint)this.points.get(position)).posY+15, iconPaint);
                        canvas.drawBitmap(this.popupArrow, ((ThreadPoint)this.points.get(position)).posX-95, ((ThreadPoint)this.points.get(position)).posY+35, iconPaint);

                        canvas.drawText(((SampleRecord) this.samples.get(this.selectedIndex)).getValue()+((SampleRecord) this.samples.get(this.selectedIndex)).getTime(), ((ThreadPoint)this.points.get(position)).posX-85, ((ThreadPoint)this.points.get(position)).posY+70, this.valuePaint);
                        canvas.drawText(formatTime(((SampleRecord) this.samples.get(this.selectedIndex)).getRemark()), ((ThreadPoint)this.points.get(position)).posX-80, ((ThreadPoint)this.points.get(position)).posY+110, this.remarkPaint);
                    } else {
                        canvas.drawBitmap(this.popupBackgroundDown, ((ThreadPoint)this.points.get(position)).posX - 10, ((ThreadPoint)this.points.get(position)).posY - 35, iconPaint);
                        canvas.drawBitmap(this.popupArrow, ((ThreadPoint)this.points.get(position)).posX-95, ((ThreadPoint)this.points.get(position)).posY - 130, iconPaint);

                        canvas.drawText(((SampleRecord) this.samples.get(this.selectedIndex)).getValue()+((SampleRecord) this.samples.get(this.selectedIndex)).getTime(), ((ThreadPoint)this.points.get(position)).posX-85, ((ThreadPoint)this.points.get(position)).posY - 95, this.valuePaint);
                        canvas.drawText(formatTime(((SampleRecord) this.samples.get(this.selectedIndex)).getRemark()), ((ThreadPoint)this.points.get(position)).posX-80, ((ThreadPoint)this.points.get(position)).posY - 55, this.remarkPaint);
                    }
                }

			}
		}
	}

	/**
	 * Scratch x for the ACTION_DOWN hit test, computed the same way draw places each sample.
	 */
	private float hitX;

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Uses both spec sizes as given, whatever their mode, and derives the plot area: for 360 x 300
	 * this gives graphWidth 220, graphHeight 260 and rowHeight about 43.3.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		if (measureType==HealthMeasureType.BTSPO2HTYPE) {
			this.graphWidth = 1200;
		}else {
			this.graphWidth = viewWidth - 140;
		}
		this.graphWidth = viewWidth - 140;
		this.graphHeight = viewHeight - 40 ;
		setMeasuredDimension(viewWidth, viewHeight);
		new StringBuilder("onMeasure...w:").append(viewWidth).append(" h: ").append(viewHeight);
		this.rowHeight = graphHeight / 6;
	}

	/**
	 * In mode 0 it returns false so touches pass through; otherwise it returns true for every
	 * action so the rest of the gesture, including ACTION_UP, keeps coming here.
	 */
	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouchEvent(MotionEvent event) {
		if(this.displayMode==0){
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			touchState = 0;
			int historySize = samples.size();
			// Tests samples from index 0 upward against a 120 x 120 px box centred on each stored
			// point; the first hit wins, so where boxes overlap the lower index is chosen.
			for (int i = 0; i < historySize; i++) {
				float pointY = ((ThreadPoint)points.get(historySize- 1 - i)).posY;
				if (samples.size()==1) {
					hitX=15;
				}else {
					hitX = graphWidth / (samples.size() - 1) * (historySize- 1 - i) + 15;
				}
				if (((hitX + 60) > event.getX())&&  ((hitX - 60) < event.getX()) && (pointY - 60 < event.getY()) && (pointY + 60 > event.getY())) {
					touchState = 1;
					this.touchedIndex = i;
					break;
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			break;

		case MotionEvent.ACTION_UP:
			new StringBuilder("movecenterline is ").append(touchState);
			// A tap counts only if the finger lifted within 10 px of the press on both axes and
			// the press hit a point, so drags do not change the selection.
			if ((downX - 10 < event.getX()) && (event.getX() < downX + 10)
					&& (downY - 10 < event.getY())
					&& (event.getY() < downY + 10) && (touchState == 1)) {
				// Listeners are told before invalidate, and the redraw then uses the new index for
				// the selected icon and popup.
				this.selectedIndex = this.touchedIndex;
				if (indexListener!=null) {
					indexListener.onProgress(this.selectedIndex);
				}
				if (positionListener!=null) {
					positionListener.bindItem((SampleRecord) this.samples.get(selectedIndex), selectedIndex);
				}
				invalidate();
			}
			break;
		default:
			break;
		}
		return true;
	}

	public void setIndexOnClickListener(ProgressCallback progressListener) {
		this.indexListener = progressListener;
	}
	public void setOnPositionClickListener(ItemBinder ItemBinder) {
		this.positionListener = ItemBinder;
	}

	/**
	 * Only stores the flag; it takes effect on the next draw since nothing here calls invalidate.
	 */
	public void setShowPop(boolean showPop){
		popupVisible=showPop;
	}

	/**
	 * Stored only; nothing in this view calls it.
	 */
	public void setThreadLister(ThreadListener threadLister) {
		this.threadListener = threadLister;
	}

	/**
	 * Read only by onMeasure, so a change applies at the next measure pass.
	 */
	public void setType(HealthMeasureType currentType) {
		this.measureType=currentType;
	}
}
