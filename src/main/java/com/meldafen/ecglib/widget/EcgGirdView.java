/*
 * Draws the static ECG paper grid. On each onDraw it hands the view size and the current colours
 * and line width to an EcgGridRenderer, which paints the background, the outer rectangle and the
 * big and small grid lines. The renderer is built with the screen's x and y dots per inch.
 */
package com.meldafen.ecglib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class EcgGirdView extends View
{
    EcgGridRenderer painter;
    int bgColor;
    int rectColor;
    int bigGridColor;
    int smallGridColor;
    float gridWidth;

    public EcgGirdView(Context context)
    {
        super(context);
        setDefaults();
    }

    public EcgGirdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setDefaults();
    }

    public EcgGirdView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setDefaults();
    }

    private void setDefaults()
    {
        this.painter = new EcgGridRenderer();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.painter.setDpi(dm.xdpi, dm.ydpi);
        this.bgColor = Color.parseColor("#13161b");
        // Both grid colours are Color.GRAY with added alpha, 90 of 255 for big lines and 50 for
        // small ones, so the small grid is fainter.
        this.bigGridColor = Color.argb(90, Color.red(Color.GRAY), Color.green(Color.GRAY), Color.blue(Color.GRAY));
        this.smallGridColor = Color.argb(50, Color.red(Color.GRAY), Color.green(Color.GRAY), Color.blue(Color.GRAY));
        this.rectColor = Color.rgb(111,110,110);
        this.gridWidth = 2.0F;
    }

    public int getBgColor()
    {
        return this.bgColor;
    }

    public int getBigGridColor()
    {
        return this.bigGridColor;
    }

    public float getGridWidth()
    {
        return this.gridWidth;
    }

    public int getRectColor()
    {
        return this.rectColor;
    }

    public EcgGridRenderer getSflecgPaintWrapper()
    {
        return this.painter;
    }

    public int getSmallGridColor()
    {
        return this.smallGridColor;
    }

    protected void onDraw(Canvas canvas)
    {
        this.painter.drawGridBackground(canvas, this.bgColor, this.rectColor, this.bigGridColor, this.smallGridColor, this.gridWidth, getWidth(), getHeight());
        canvas.save();
        canvas.restore();
    }

    /**
     * None of the setters call invalidate, so a change shows only after the caller invalidates the
     * view.
     */
    public void setBgColor(int color)
    {
        this.bgColor = color;
    }

    public void setBigGridColor(int color)
    {
        this.bigGridColor = color;
    }

    public void setGridWidth(float width)
    {
        this.gridWidth = width;
    }

    public void setRectColor(int color)
    {
        this.rectColor = color;
    }

    /**
     * A replacement renderer is not given this screen's dpi here; it keeps whatever settings it
     * already has.
     */
    public void setSflecgPaintWrapper(EcgGridRenderer renderer)
    {
        this.painter = renderer;
    }

    public void setSmallGridColor(int color)
    {
        this.smallGridColor = color;
    }
}
