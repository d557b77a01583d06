/*
 * Renders up to eight ECG leads as a sweeping trace into an offscreen bitmap that onDraw copies to
 * the screen. Callers push sample blocks through updateFirstLead or updateAllLeads. Under a lock,
 * each call first rebuilds the bitmap and lead layout if layoutInvalid is set. It then empties the
 * clip, unions in the strip each lead is about to overwrite, clears that strip to transparent,
 * draws the new samples over it and posts an invalidate. Each LeadState carries its lead's bounds,
 * cursor and base x from one call to the next. The first call after a rebuild runs as a layout
 * pass that clears whole lead areas and resets the cursors.
 */
package com.meldafen.ecglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.meldafen.ecglib.state.AppState;

public class ECGDynamicViewT extends View {

    /**
     * Serialises the two update methods, which share the buffer, canvas, path, paint and lead
     * state.
     */
    private final Object lock = new Object();

    private Bitmap buffer;

    /**
     * Starts true so the first update builds the buffer and layout; setSign and
     * setM_bLayoutInvalid set it again to force a rebuild.
     */
    private boolean layoutInvalid;
    /**
     * True only during the update that just rebuilt the layout; it makes the clip and draw steps
     * cover whole lead areas instead of the strip at the cursor.
     */
    private boolean layoutPass;

    private int textColor;
    private float textSize;
    private Typeface typeface;

    private float scale;

    private int defaultColor;

    private LeadState[] leads;

    private Canvas canvas;
    private EcgGridRenderer painter;

    private Path path;
    private Paint paint;
    private Rect bounds;

    private int backgroundColor;

    private float baselineWidth;
    private int baselineColor;

    private int waveColor;
    private float waveWidth;

    /**
     * Labels are assigned by index in layoutLeads, so lead i is drawn as leadNames[i].
     */
    public static final String[] leadNames = new String[] { "I", "II", "III",
            "aVR", "aVL", "aVF", "V1", "V5" };

    private boolean save;

    private static final int LEADS = 8;
    short[][] samples = new short[LEADS][16];
    public boolean sign = false;

    /**
     * Their product is the stride between leads in the flat array given to updateAllLeads: with 10
     * and 250, lead i starts at index 2500 * i, so lead 3 starts at 7500.
     */
    public static int spacingFactor = 10;
    public static int channelLength = 250;

    public ECGDynamicViewT(Context context) {
        super(context);
        init();
    }

    public ECGDynamicViewT(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ECGDynamicViewT(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textColor = 0xffffffff;
        textSize = 20f;
        typeface = Typeface.create("微软雅黑", Typeface.BOLD_ITALIC);
        scale = 1.0f;

        defaultColor = Color.GRAY;

        backgroundColor = Color.parseColor("#13161b");

        baselineWidth = 2.0f;
        baselineColor = Color.rgb(0, 194, 0);

        waveColor = Color.rgb(0, 194, 0);
        waveWidth = 3.0f;
        layoutInvalid = true;

        leads = new LeadState[LEADS];
        for (int i = 0; i < LEADS; i++) {
            leads[i] = new LeadState();
        }

        painter = new EcgGridRenderer();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        painter.setDpi(dm.xdpi, dm.ydpi);

        path = new Path();
        paint = new Paint();
        bounds = new Rect();
    }

    /**
     * Adds to the canvas clip the area updateFirstLead will clear for this lead. On a layout pass
     * that is the whole bounds; otherwise it is a strip from baseX + cursor.x spanning the new
     * samples plus one millimetre, so a blank gap stays ahead of the trace.
     */
    private void clipLead(LeadState lead, int count) {
        RectF bounds = lead.getBounds();
        PointF cursor = lead.getCursor();
        // Row height, as in layoutLeads: an 830 px tall view gives (830 - 30) / 4 = 200.
        int h = (this.getHeight() - 30) / 4;
        if (layoutPass) {
            canvas.clipRect(bounds, Region.Op.UNION);
        } else {
            float top = bounds.top;
            float bottom = bounds.bottom;

            float baseX = lead.getBaseX();
            float width = painter.samplesToPixels(count);
            float space = painter.mmToPixels(1);
            float left;
            left = baseX + cursor.x;

            // past the right edge: restart at the lead's left and reach into the next row
            if(left >= bounds.right){
                left = baseX;
                top = bounds.top + h;
                bottom = bounds.bottom + 10;
                if(top > h * 3){
                    top = 0 ;
                    bottom = h + 10;
                }
            }
            float right = left + width + space;

            if (right <= bounds.right) {
                canvas.clipRect(left, bounds.top, right, bounds.bottom, Region.Op.UNION);
            } else {
                // When the strip runs past the right edge, the part that fits is clipped in this
                // row. The overflow plus the one millimetre gap is clipped from x 0 in the next
                // row, bounds.top + h down to bounds.bottom + h + 10, and a top beyond 3h wraps to
                // row 0. With sign set, the overflow starts at the lead's own top instead.
                float overflow = right - bounds.right;

                canvas.clipRect(left, bounds.top, bounds.right,bounds.bottom,Region.Op.UNION);

                if(!sign){
                    top = bounds.top + h;
                    bottom = bounds.bottom + h + 10;
                    if(top > h * 3){
                        top = 0;
                        bottom = h + 10;
                    }
                }else{
                    top = bounds.top;
                }
                left=0;
                right=left+space+overflow;
                canvas.clipRect(left, top, right,bottom,Region.Op.UNION);
            }


        }


    }

    /**
     * Draws one lead inside the current clip, so only pixels in the cleared strip change. The
     * integer Rect handed to the renderer is the lead's float bounds rounded inward by half a
     * pixel, with its left at baseX.
     */
    private void drawLead(LeadState lead, short[] data, int offset, int count) {
        RectF bounds = lead.getBounds();
        PointF cursor = lead.getCursor();
        this.bounds.top = (int) (bounds.top + 0.5f);
        this.bounds.bottom = (int) (bounds.bottom - 0.5f);
        this.bounds.left = (int) (lead.getBaseX() + 0.5f);
        this.bounds.right = (int) (bounds.right - 0.5f);


        // On a layout pass the cursor goes back to -1, -1, the same value LeadState.reset uses;
        // the calibration pulse is drawn only when pathVisible is set.
        if (layoutPass) {
            float dy = bounds.top + bounds.height() / 2.0f;

            if (lead.isPathVisible()) {
                path.reset();
                painter.appendCalibrationPulse(path, bounds.left, dy);

                paint.reset();
                paint.setColor(baselineColor);
                paint.setStrokeWidth(baselineWidth);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);

                canvas.drawPath(path, paint);
            }

            cursor.x = -1;
            cursor.y = -1;
        }


        float top = bounds.top;
        float height = bounds.height();
        // The label baseline sits a fifth of the lead height below its top: bounds from 200 to 410
        // put it at 242.
        top += height / 5;

        // The label is redrawn on every update, but the clip limits it to the cleared strip, which
        // restores any part of the label that the strip erased.
        if (lead.isTextVisible()) {
            paint.reset();
            paint.setColor(textColor);
            paint.setTypeface(typeface);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.LEFT);



            canvas.drawText(lead.getLabel(), bounds.left, top, paint);

        }

        if (lead.isWaveVisible() && (data != null && count > 0)) {
            path.reset();

            // Device type 3 and sign mode draw within the lead's own Rect; otherwise the wrapped
            // variant also receives the float bounds and row height h, matching the next-row strip
            // that clipLead clears.
            if(AppState.deviceType==3 || sign){
                painter.appendWaveform(path, cursor, this.bounds, data, offset, count);
            }else{
                int h = (this.getHeight() - 30) / 4;
                painter.appendWaveformWrapped(path, cursor, this.bounds, data, offset, count,bounds,h);
            }

            paint.reset();
            paint.setStrokeWidth(waveWidth);

            // While save is set the trace is drawn yellow instead of waveColor.
            if(save){
                paint.setColor(Color.YELLOW);
            }else{
                paint.setColor(waveColor);
            }

            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
    }


    /**
     * Splits the view into four rows of height h = (height - 30) / 4, each row's rectangle
     * reaching i * 10 px further down: with h = 200, row 2 spans 400 to 620. Device type 3 uses
     * two columns of width (width - 20) / 2 and places leads 4 to 7 in the right one; otherwise
     * those leads keep empty bounds.
     */
    private void layoutLeads() {
        for (int i = 0; i < LEADS; i++) {
            leads[i].reset();
        }
        int h = (this.getHeight() - 30) / 4;
        int w = (int)(this.getWidth() - 10);
        if(AppState.deviceType==3){
            w = (int)(this.getWidth() - 20)/2;
        }

        for (int i = 0; i < 4; i++) {
            RectF bounds = new RectF(0, i * h, w ,(i + 1) * h + i * 10);
            leads[i].setBounds(bounds);
        }

        if(AppState.deviceType==3){
            for (int i =0;i<4; i++){
                RectF bounds = new RectF(w+10, i * h , 2*w, (i + 1) * h + i * 10);
                leads[i+4].setBounds(bounds);
            }
        }

        // Every lead gets a mode equal to its index, so none keeps the unused mode -1 after
        // layout.
        for (int i = 0; i < LEADS; i++) {
            LeadState lead = leads[i];
            RectF bounds = lead.getBounds();
            PointF cursor = lead.getCursor();

            lead.setMode(i);
            lead.setLabel(leadNames[i]);
            lead.setWaveVisible(true);
            lead.setTextVisible(true);
            lead.setPathVisible(false);

            // leads after the fourth start at the left edge of their own bounds
            if (i > 3) {
                cursor.x = bounds.left;
            }else{
                cursor.x = 0 ;
            }

            // baseX is where clipping restarts after the strip passes the right edge.
            lead.setBaseX(cursor.x);
        }

    }

    /**
     * Used by updateAllLeads for the top lead of each column. It clips from the lead's top to the
     * bottom of the view, so one strip clears all four rows of that column at once. Strip position
     * and wrapping follow clipLead, except that the overflow restarts at baseX within the same
     * rows.
     */
    private void clipBackground(LeadState lead, int count) {
        RectF bounds = lead.getBounds();
        PointF cursor = lead.getCursor();
        if (layoutPass) {
            canvas.clipRect(bounds.left, bounds.top, bounds.right, this.getHeight(), Region.Op.UNION);
        } else {
            float baseX = lead.getBaseX();

            float width = painter.samplesToPixels(count);
            float space = painter.mmToPixels(1);

            float top = bounds.top;
            float bottom = this.getHeight();

            float left = baseX + cursor.x;
            if (left >= bounds.right) {
                left = baseX;
            }
            float right = left + width + space;
            if (right <= bounds.right) {
                canvas.clipRect(left, top, right, bottom, Region.Op.UNION);
            } else {
                float overflow = right - bounds.right;
                canvas.clipRect(left, top, bounds.right, bottom, Region.Op.UNION);

                canvas.clipRect(baseX, top, baseX + space + overflow, bottom, Region.Op.UNION);
            }
        }
    }

    /**
     * Draws only lead I, reading data from index 0. It returns without drawing while the view has
     * no size, since the buffer cannot be built yet; a zero count still clears the strip but draws
     * nothing.
     */
    public void updateFirstLead(short[] data, int count) {
        synchronized (lock) {
            if (layoutInvalid) {
                if (this.getWidth() <= 0 || this.getHeight() <= 0) {
                    return;
                }
                buffer = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(buffer);

                layoutLeads();
                layoutPass = true;
            }

            LeadState l = leads[0];

            canvas.save();
            // Empties the clip so the unions that follow define exactly the area to clear; without
            // it, the CLEAR below would wipe the whole buffer.
            canvas.clipRect(0, 0, 0, 0, Region.Op.REPLACE);

            clipLead(l, count);

            int clearColor = 0;
            // Clears the clipped area to transparent pixels, erasing the previous pass of the
            // trace there.
            canvas.drawColor(clearColor, PorterDuff.Mode.CLEAR);

            if (count != 0) {
                drawLead(l, data, 0, count);
            }
            canvas.restore();

            // Resetting layoutPass makes later calls clear only strips; postInvalidate can request
            // onDraw from any thread.
            layoutInvalid = false;
            layoutPass = false;
            this.postInvalidate();
        }
    }

    /**
     * Draws every laid-out lead from one flat array, reading lead i from offset spacingFactor *
     * channelLength * i with the same count. Unlike updateFirstLead it has no size check; any
     * exception, such as building a bitmap for an unmeasured view, is caught and logged.
     */
    public void updateAllLeads(short[] data, int count) {//实时绘制

        try {
            synchronized (lock) {
                if (layoutInvalid) {
                    buffer = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(buffer);

                    layoutLeads();
                    layoutPass = true;
                }

                canvas.save();
                canvas.clipRect(0, 0, 0, 0, Region.Op.REPLACE);

                LeadState[] leads = this.leads;
                for (LeadState lead : leads) {
                    // Only modes 0 and 4, the top lead of each column, add clips; their
                    // full-height strips also cover the leads below them.
                    if(lead.getMode() == 0 || lead.getMode() == 4 ){
                        clipBackground(lead, count);
                    }
                }

                int clearColor = 0;
                canvas.drawColor(clearColor, PorterDuff.Mode.CLEAR);

                if (count != 0) {
                    for (int i = 0; i < LEADS; i++) {
                        LeadState lead = this.leads[i];
                        if (lead.getMode() != -1) {
                            drawLead(lead, data, spacingFactor * channelLength * i, count);
                        }
                    }
                }
                canvas.restore();

                layoutInvalid = false;
                layoutPass = false;
                this.postInvalidate();
            }
        }catch (Exception e){
            Log.e("","",e);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until the first update builds the buffer, nothing is drawn.
        if (buffer != null) {
            canvas.drawBitmap(buffer, 0, 0, null);
        }
    }

    /**
     * Forces the next update to rebuild the buffer and layout, for example after the view changes
     * size.
     */
    public void setM_bLayoutInvalid(boolean invalid) {
        this.layoutInvalid = invalid;
    }

    public void setSave(boolean saveECG) {
        this.save = saveECG;
    }

    /**
     * Sign mode changes how waves and overflow strips are placed, so the layout is rebuilt on the
     * next update.
     */
    public void setSign(boolean sign) {
        this.sign = sign;
        layoutInvalid = true;
    }

}
