/*
 * Draws an ECG-paper style background and turns raw sample arrays into Android Path segments sized
 * in the device's physical millimetres. setDpi must run first: it fixes the DPI and the 10 mm/mV,
 * 25 mm/s and 250 Hz scaling that every pixel conversion reads. drawGridBackground fills the
 * canvas, lays a 1 mm/5 mm grid into four stacked rows (two columns when AppState.deviceType is 3)
 * and outlines each row with a rounded border. appendWaveform and appendWaveformWrapped append
 * samples column by column and share a caller-owned PointF that carries the pen position from one
 * call to the next, so a trace can be streamed in chunks.
 */
package com.meldafen.ecglib.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import com.meldafen.ecglib.state.AppState;

public class EcgGridRenderer {
    // 数据转换相关参数
    private float gainMmPerMv = 10;      // 10mm/mv
    private float paperSpeed = 25;       // 25mm/s
    /**
     * Multiplied by gainMmPerMv and divided by 1000 in getPixelsPerMv, giving millimetres per raw
     * sample unit; only setDpi assigns it.
     */
    private float ampFactor;
    /**
     * Samples per second; with paperSpeed this gives 25 / 250 = 0.1 mm of paper per sample.
     */
    private float sampleRate;

    // 设备DPI信息
    private float xDpi;
    private float yDpi;
    /**
     * Subtracted from every negated sample before scaling, so a positive value moves the whole
     * trace up; 0 keeps raw value 0 on the baseline.
     */
    private int zeroOffset = 0;

    // 网格缓存相关
    private float[] cacheA, cacheB, cacheC, cacheD;
    /**
     * When drawGridBackground sees a size that differs from these, it replaces the four caches
     * with empty arrays, and only then can drawing proceed after setDpi has nulled them.
     */
    private int cachedWidth, cachedHeight;
    private PointF lastPoint;
    /**
     * 设置设备DPI并重置参数
     */
    public void setDpi(float xDpi, float yDpi) {
        this.xDpi = xDpi;
        this.yDpi = yDpi;
        this.gainMmPerMv = 10;
        this.paperSpeed = 25;
        this.ampFactor = 3.052F;
        this.sampleRate = 250f;
        // Zeroing the cached size and nulling the caches means the next drawGridBackground with a
        // non-zero size rebuilds them, while a call with width and height both 0 still finds them
        // null and draws nothing.
        this.cachedWidth = 0;
        this.cachedHeight = 0;
        this.lastPoint = new PointF();
        this.cacheA = null;
        this.cacheB = null;
        this.cacheC = null;
        this.cacheD = null;
    }

    /**
     * 绘制基础网格
     */
    public void drawGridBackground(Canvas canvas, int btColor, int lineColor, int majorLineColor,
                                   int minorLineColor, float lineWidth, int width, int height) {
        if (cachedWidth != width || cachedHeight != height) {
            cachedWidth = width;
            cachedHeight = height;
            cacheA = new float[0];
            cacheB = new float[0];
            cacheC = new float[0];
            cacheD = new float[0];
        }
        // Leaves the canvas untouched while any cache is still null.
        if (cacheA == null || cacheB == null || cacheC == null || cacheD == null) return;

        // 填充背景
        canvas.drawColor(btColor);

        // 绘制网格线
        Paint majorLinePaint = new Paint();
        majorLinePaint.setStrokeWidth(lineWidth);
        majorLinePaint.setColor(majorLineColor);
        Paint minorLinePaint = new Paint();
        majorLinePaint.setStrokeWidth(lineWidth);
        minorLinePaint.setStrokeWidth(lineWidth);
        minorLinePaint.setColor(minorLineColor);
        // Grid lines go first so the border strokes drawn next, twice as thick, sit on top of
        // them.
        drawGridLines(canvas, majorLinePaint, minorLinePaint, width, height);

        Paint borderPaint = new Paint();
        borderPaint.setColor(lineColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(lineWidth * 2);

        // 40 px are set aside for three 10 px gaps plus 10 spare before splitting into four rows;
        // e.g. height 840 gives y = 200 and rows 0–200, 210–410, 420–620 and 630–830.
        int y = (height - 40) / 4;
        int xe = width - 10;
        // Device type 3 halves the width into two columns with a 10 px gap; e.g. width 1020 gives
        // a left column ending at 500 and a right one spanning 510–1000.
        if (AppState.deviceType == 3) {
            xe = (width - 20) / 2;
        }
        for (int xTriple = 0; xTriple < 4; xTriple++) {
            int top = (xTriple * y) + (xTriple * 10);
            int bottom = (xTriple + 1) * y + (xTriple * 10);

            // Corner radius is 30 px on both axes.
            canvas.drawRoundRect(new RectF(0, top, xe, bottom),
                    30, 30, borderPaint);
        }
        if (AppState.deviceType == 3) {
            for (int xTriple = 0; xTriple < 4; xTriple++) {
                int top = (xTriple * y) + (xTriple * 10);
                int bottom = (xTriple + 1) * y + (xTriple * 10);
                canvas.drawRoundRect(new RectF(xe + 10, top, xe * 2,
                        bottom), 30, 30, borderPaint);
            }
        }
    }

    /**
     * 绘制网格线：四行
     */
    private void drawGridLines(Canvas canvas, Paint majorLinePaint, Paint minorLinePaint,
                               int width, int height) {
        // Major step is 5 mm and minor step 1 mm in pixels, rounded to nearest; e.g. xDpi 160
        // gives 31 and 6. Each step must round to at least 1 px, because a zero step is used as a
        // divisor just below and would throw ArithmeticException.
        int xMajorStep = (int) (xDpi / 25.4f * 5 + 0.5f);
        int yMajorStep = (int) (yDpi / 25.4f * 5 + 0.5f);
        int xMajorCount = width / xMajorStep;
        int yMajorCount = height / yMajorStep;
        int xMinorStep = (int) (xDpi / 25.4f * 1 + 0.5f);
        int yMinorStep = (int) (yDpi / 25.4f * 1 + 0.5f);
        int xMinorCount = width / xMinorStep - xMajorCount;
        int yMinorCount = height / yMinorStep - yMajorCount;

        int xPrevious;
        int group;
        int lineCount;
        int xPreviousGroupEnd;
        int top;
        int bottom;

        // Row and column bounds repeat the formulas in drawGridBackground, so lines stay inside
        // the rounded borders; the two places must change together.
        int y = (height - 40) / 4;
        int xe = width - 10;
        if (AppState.deviceType == 3) {
            xe = (width - 20) / 2;
        }
        for (int xTriple = 0; xTriple < 4; xTriple++) {
            top = (xTriple * y) + (xTriple * 10);
            bottom = (xTriple + 1) * y + (xTriple * 10);
            xPrevious = 0;
            group = 0;
            lineCount = 1;
            // Vertical majors sit at every multiple of xMajorStep below xe; if xe is smaller than
            // one step, that row gets no lines at all, major or minor.
            for (int x = xMajorStep; x < xe; x = (++lineCount) * xMajorStep) {
                canvas.drawLine(x, top, x, bottom, majorLinePaint);
                // Minor lines for group k run from the previous major (or 0) up to this major at
                // (k+1)·step; with step 31 and minor 6, group 0 gets lines at 6, 12, 18, 24 and
                // 30.
                xPreviousGroupEnd = (group + 1) * xMajorStep;
                //判断剩余最后一组的宽度是否小于一个大格
                if (xe - xPreviousGroupEnd < xMajorStep) {
                    // When less than a full cell is left after this major, the group is stretched
                    // to xe so minor lines also fill the trailing partial cell up to the border.
                    xPreviousGroupEnd = xe;
                }
                int sss = 1;
                // The 1 mm and 5 mm steps are rounded separately, so a minor line can land right
                // beside a major one, e.g. 30 next to 31.
                for (int j = xPrevious + xMinorStep; j < xPreviousGroupEnd; j = xPrevious + (++sss) * xMinorStep) {
                    //绘制组内短直线
                    canvas.drawLine(j, top, j, bottom, minorLinePaint);
                }
                group++;
                xPrevious = group * xMajorStep;
            }
            top = (xTriple * y) + (xTriple * 10);
            bottom = (xTriple + 1) * y + (xTriple * 10);
            xPrevious = 0;
            group = 0;
            lineCount = 1;
            // Horizontal lines use the same grouping inside the row, measured from its top and
            // drawn across 0..xe; the last group stretches to the row bottom.
            for (int x = yMajorStep + top; x < bottom; x = top + (++lineCount) * yMajorStep) {
                canvas.drawLine(0, x, xe, x, majorLinePaint);
                xPreviousGroupEnd = (group + 1) * yMajorStep + top;
                //判断剩余最后一组的宽度是否小于一个大格
                if (bottom - xPreviousGroupEnd < yMajorStep) {
                    xPreviousGroupEnd = bottom;
                }
                int sss = 1;
                for (int j = xPrevious + top + yMinorStep; j < xPreviousGroupEnd;
                     j = xPrevious + top + (++sss) * yMinorStep) {
                    //绘制组内短直线
                    canvas.drawLine(0, j, xe, j, minorLinePaint);
                }
                group++;
                xPrevious = group * yMajorStep;
            }
        }

        // The right column repeats the same pattern shifted by xe + 10, with verticals bounded by
        // width - 10 and horizontals ending at width - 20.
        if (AppState.deviceType == 3) {
            for (int xTriple = 0; xTriple < 4; xTriple++) {
                top = (xTriple * y) + (xTriple * 10);
                bottom = (xTriple + 1) * y + (xTriple * 10);
                xPrevious = 0;
                group = 0;
                lineCount = 1;
                for (int x = xe + 10 + xMajorStep; x < width - 10; x = xe + 10 + (++lineCount) * xMajorStep) {
                    canvas.drawLine(x, top, x, bottom, majorLinePaint);
                    xPreviousGroupEnd = xe + 10 + (group + 1) * xMajorStep;
                    //判断剩余最后一组的宽度是否小于一个大格
                    if (width - 10 - xPreviousGroupEnd < xMajorStep) {
                        xPreviousGroupEnd = width - 10;
                    }
                    int sss = 1;
                    for (int j = xe + 10 + xPrevious + xMinorStep; j < xPreviousGroupEnd;
                         j = xe + 10 + xPrevious + (++sss) * xMinorStep) {
                        //绘制组内短直线
                        canvas.drawLine(j, top, j, bottom, minorLinePaint);
                    }
                    group++;
                    xPrevious = group * xMajorStep;
                }
                top = (xTriple * y) + (xTriple * 10);
                bottom = (xTriple + 1) * y + (xTriple * 10);
                xPrevious = 0;
                group = 0;
                lineCount = 1;
                for (int x = yMajorStep + top; x < bottom; x = top + (++lineCount) * yMajorStep) {
                    canvas.drawLine(xe + 10, x, width - 20, x, majorLinePaint);
                    xPreviousGroupEnd = (group + 1) * yMajorStep + top;
                    //判断剩余最后一组的宽度是否小于一个大格
                    if (bottom - xPreviousGroupEnd < yMajorStep) {
                        xPreviousGroupEnd = bottom;
                    }
                    int sss = 1;
                    for (int j = xPrevious + top + yMinorStep; j < xPreviousGroupEnd;
                         j = xPrevious + top + (++sss) * yMinorStep) {
                        //绘制组内短直线
                        canvas.drawLine(xe + 10, j, width - 20, j, minorLinePaint);
                    }
                    group++;
                    xPrevious = group * yMajorStep;
                }
            }
        }
    }

    /**
     * 计算每个数据点的像素宽度
     */
    private float getPixelsPerSample() {
        // At 25 mm/s and 250 Hz this is 0.1 mm per sample; at xDpi 160 that is about 0.63 px, so
        // most pixel columns receive one or two samples.
        float mmPerSample = paperSpeed / sampleRate;
        return mmPerSample * (xDpi / 25.4f); // 转换为像素
    }

    /**
     * 计算每个采样单位对应的像素高度
     */
    private float getPixelsPerMv() {
        // Height per raw unit is ampFactor × gain / 1000 = 0.03052 mm; at yDpi 160 one unit is
        // about 0.192 px, and 10 mm (1 mV at this gain) takes about 328 units.
        float mmPerMv = ampFactor * gainMmPerMv;
        return mmPerMv * (yDpi / 25.4f) / 1000f; // 转换为像素
    }

    /**
     * 将数据点转换为像素距离
     */
    public float samplesToPixels(int samples) {
        // Linear in samples; e.g. 250 samples at 0.63 px each is about 157 px, i.e. 25 mm.
        return getPixelsPerSample() * samples;
    }

    /**
     * 将毫米转换为像素
     */
    public int mmToPixels(float mm) {
        // Uses the horizontal DPI only and rounds half up for positive mm; e.g. 5 mm at 160 dpi
        // gives 31.
        return (int) (xDpi / 25.4f * mm + 0.5f);
    }

    /**
     * 添加定标信号到路径
     */
    public void appendCalibrationPulse(Path path, float x, float zeroY) {
        // The pulse is 1.5 mm flat, a rise of gainMmPerMv mm (1 mV at the current gain), a 2 mm
        // flat top, a drop, then 1.5 mm flat: 5 mm wide in all.
        float wcp = xDpi / 25.4f * 1.5f;
        float wp = xDpi / 25.4f * 2f;
        float hp = yDpi / 25.4f * gainMmPerMv;

        // Starts a new subpath; the rise uses zeroY - hp because canvas y grows downward, and the
        // pulse ends 5 mm to the right, back at zeroY.
        path.moveTo(x, zeroY);
        x += wcp;
        path.lineTo(x, zeroY);
        path.lineTo(x, zeroY - hp);
        x += wp;
        path.lineTo(x, zeroY - hp);
        path.lineTo(x, zeroY);
        x += wcp;
        path.lineTo(x, zeroY);
    }

    /**
     * 添加心电图数据到路径
     */
    public void appendWaveform(Path path, PointF point, Rect drawingBounds,
                               short[] scaledData, int start, int count) {
        // An out-of-range start appends nothing, and count is clipped at the array end. point
        // holds the pen between calls, with x relative to drawingBounds.left and y absolute; a
        // negative x starts a new trace.
        if (start < 0 || start >= scaledData.length) return;

        int end = start + count;
        if (end > scaledData.length) {
            end = scaledData.length;
        }

        float pixelsPerSample = getPixelsPerSample();
        float pixelsPerMv = getPixelsPerMv();
        // The vertical centre of the bounds is the zero line; samples are negated below so larger
        // values plot higher on the downward-growing canvas.
        float baseline = drawingBounds.top + (drawingBounds.height() >> 1);

        // For a fresh trace the first sample only places the pen at the left edge and is consumed.
        if (point.x < 0) {
            point.x = 0;
            point.y = baseline + (-scaledData[start] - zeroOffset) * pixelsPerMv;
            start++;
        }

        float originX = point.x + drawingBounds.left;
        path.moveTo(originX, point.y);
        // The first drawn column is one sample-width right of the pen. If that is already past the
        // right edge, the trace wraps to the left edge and reset turns the next segment into a
        // moveTo, so no line crosses the screen.
        int x = (int) (originX + pixelsPerSample);
        boolean reset = false;
        if (x >= drawingBounds.right) {
            reset = true;
            x = drawingBounds.left;
            originX = x;
        }

        int min, max, y;
        // Samples that fall into the same integer pixel column are folded into first, min, max and
        // last values and then drawn as one vertical stroke, so peaks survive when several samples
        // share a column.
        int first = -scaledData[start];
        min = max = y = first;

        for (int i = start + 1; i < end; ++i) {
            // Column of sample i, counted from start; e.g. with originX 100 at 0.63 px/sample, x
            // is 100, start+1 gives 101, start+2 also gives 101 (folded in), and start+3 gives
            // 102.
            int px = (int) (pixelsPerSample * (i - start + 1) + originX);
            if (px == x) {
                int val = -scaledData[i];
                if (min > val) min = val;
                if (max < val) max = val;
                y = val;
            } else {
                // Draws the finished column: to its first value, then through min, max and the
                // last value; after a wrap the first step is a moveTo.
                if (reset) {
                    path.moveTo(x, baseline + (first - zeroOffset) * pixelsPerMv);
                    reset = false;
                } else {
                    path.lineTo(x, baseline + (first - zeroOffset) * pixelsPerMv);
                }
                path.lineTo(x, baseline + (min - zeroOffset) * pixelsPerMv);
                path.lineTo(x, baseline + (max - zeroOffset) * pixelsPerMv);
                path.lineTo(x, baseline + (y - zeroOffset) * pixelsPerMv);

                // Crossing the right edge wraps to the left. Resetting start to i + 1 measures
                // columns afresh from drawingBounds.left, and sample i seeds the first column
                // there.
                if (px >= drawingBounds.right) {
                    reset = true;
                    x = drawingBounds.left;
                    originX = x;
                    start = i + 1;
                } else {
                    x = px;
                }

                first = min = max = y = -scaledData[i];
            }
        }
        // Saves the pen for the next call. The pending column is flushed below, but x is not
        // advanced, so the next call's first column lands one sample-width to its right.
        point.x = x - drawingBounds.left;
        point.y = baseline + (y - zeroOffset) * pixelsPerMv;

        if (reset) {
            path.moveTo(x, baseline + (first - zeroOffset) * pixelsPerMv);
        } else {
            path.lineTo(x, baseline + (first - zeroOffset) * pixelsPerMv);
        }
        path.lineTo(x, baseline + (min - zeroOffset) * pixelsPerMv);
        path.lineTo(x, baseline + (max - zeroOffset) * pixelsPerMv);
        path.lineTo(x, baseline + (y - zeroOffset) * pixelsPerMv);
    }

    /**
     * 添加心电图数据到路径，超出右边界时移到下一行并更新区域
     */
    public void appendWaveformWrapped(Path path, PointF point, Rect drawingBounds,
                                      short[] scaledData, int start, int count, RectF rectF, int mGridSize) {
        // Each wrap moves the trace down one row of height mGridSize.
        int h = mGridSize;
        if (start < 0 || start >= scaledData.length) return;

        int end = start + count;
        if (end > scaledData.length) {
            end = scaledData.length;
        }

        float pixelsPerSample = getPixelsPerSample();
        float pixelsPerMv = getPixelsPerMv();
        // The zero line is half a grid row below drawingBounds.top, not the centre of the bounds
        // as in appendWaveform.
        float baseline = drawingBounds.top + (mGridSize >> 1);

        if (point.x < 0) {
            point.x = 0;
            point.y = baseline + (-scaledData[start] - zeroOffset) * pixelsPerMv;
            start++;
        }

        float originX = point.x + drawingBounds.left;
        path.moveTo(originX, point.y);
        int x = (int) (originX + pixelsPerSample);
        boolean reset = false;
        if (x >= drawingBounds.right) {
            reset = true;
            x = drawingBounds.left;
            originX = x;
            // The new baseline comes from drawingBounds.top, not from the current baseline, so it
            // is always the row just below drawingBounds.top. rectF.top moves by h and
            // rectF.bottom by h + 10, so rectF grows 10 px taller with each wrap.
            baseline = (drawingBounds.top + (mGridSize >> 1)) + h;
            rectF.top += h;
            rectF.bottom += h + 10;
            // Past the fourth row the trace returns to the first: with h 100, top 200 gives
            // baseline 350 (kept), while top 300 gives 450 > 350, so baseline becomes 50 and rectF
            // is reset to 0..110.
            if (baseline > (mGridSize >> 1) + (h * 3)) {
                baseline = mGridSize >> 1;
                rectF.top = 0;
                rectF.bottom = h + 10;
            }
        }

        int min, max, y;
        int first = -scaledData[start];
        min = max = y = first;

        for (int i = start + 1; i < end; ++i) {
            int px = (int) (pixelsPerSample * (i - start + 1) + originX);
            if (px == x) {
                int val = -scaledData[i];
                if (min > val) min = val;
                if (max < val) max = val;
                y = val;
            } else {
                if (reset) {
                    path.moveTo(x, baseline + (first - zeroOffset) * pixelsPerMv);
                    reset = false;
                } else {
                    path.lineTo(x, baseline + (first - zeroOffset) * pixelsPerMv);
                }
                path.lineTo(x, baseline + (min - zeroOffset) * pixelsPerMv);
                path.lineTo(x, baseline + (max - zeroOffset) * pixelsPerMv);
                path.lineTo(x, baseline + (y - zeroOffset) * pixelsPerMv);

                if (px >= drawingBounds.right) {
                    reset = true;
                    x = drawingBounds.left;
                    originX = x;
                    start = i + 1;
                    // Same row advance and roll-over as the wrap before the loop; both copies must
                    // stay in step.
                    baseline = (drawingBounds.top + (mGridSize >> 1)) + h;
                    rectF.top += h;
                    rectF.bottom += h + 10;
                    if (baseline > (mGridSize >> 1) + (h * 3)) {
                        baseline = mGridSize >> 1;
                        rectF.top = 0;
                        rectF.bottom = h + 10;
                    }
                } else {
                    x = px;
                }
                first = min = max = y = -scaledData[i];
            }
        }
        point.x = x - drawingBounds.left;
        // point.y uses the possibly moved baseline, so it reflects the row the trace ended on.
        point.y = baseline + (y - zeroOffset) * pixelsPerMv;

        if (reset) {
            path.moveTo(x, baseline + (first - zeroOffset) * pixelsPerMv);
        } else {
            path.lineTo(x, baseline + (first - zeroOffset) * pixelsPerMv);
        }
        path.lineTo(x, baseline + (min - zeroOffset) * pixelsPerMv);
        path.lineTo(x, baseline + (max - zeroOffset) * pixelsPerMv);
        path.lineTo(x, baseline + (y - zeroOffset) * pixelsPerMv);
    }
}
