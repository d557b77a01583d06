/*
 * Holds the per-lead drawing state that ECGDynamicViewT keeps across updates: mode, bounds,
 * cursor, label, base x and visibility flags. reset returns it to the unused state, which is mode
 * -1, empty bounds and a cursor at -1, -1.
 */
package com.meldafen.ecglib.widget;

import android.graphics.PointF;
import android.graphics.RectF;

public class LeadState
{
    private int mode;
    private RectF bounds;
    private PointF cursor;
    private String label;
    private float baseX;
    private boolean waveVisible;
    private boolean textVisible;
    private boolean pathVisible;

    public LeadState()
    {
        this.bounds = new RectF();
        this.cursor = new PointF();
        reset();
    }

    public void reset()
    {
        this.waveVisible = true;
        this.textVisible = true;
        this.pathVisible = false;

        this.label = null;
        this.mode = -1;
        this.baseX = 0.0F;

        this.cursor.x = -1.0F;
        this.cursor.y = -1.0F;

        this.bounds.setEmpty();
    }

    public void setBaseX(float baseX)
    {
        this.baseX = baseX;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * Stores the caller's RectF itself, so a later reset empties that same object; layoutLeads
     * passes a new one each time.
     */
    public void setBounds(RectF bounds)
    {
        this.bounds = bounds;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setWaveVisible(boolean waveVisible)
    {
        this.waveVisible = waveVisible;
    }

    public void setTextVisible(boolean textVisible)
    {
        this.textVisible = textVisible;
    }

    public boolean isWaveVisible()
    {
        return this.waveVisible;
    }

    public void setPathVisible(boolean pathVisible)
    {
        this.pathVisible = pathVisible;
    }

    public boolean isTextVisible()
    {
        return this.textVisible;
    }

    public boolean isPathVisible()
    {
        return this.pathVisible;
    }

    public int getMode()
    {
        return this.mode;
    }

    public RectF getBounds()
    {
        return this.bounds;
    }

    public String getLabel()
    {
        return this.label;
    }

    public float getBaseX()
    {
        return this.baseX;
    }

    /**
     * The bounds and cursor are returned, not copied, so the view's writes to them, such as
     * setting cursor.x, change this state directly.
     */
    public PointF getCursor()
    {
        return this.cursor;
    }
}
