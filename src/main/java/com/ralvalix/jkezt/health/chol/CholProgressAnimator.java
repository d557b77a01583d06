/*
 * Holds the state that a CholProgressThread animates: the view, the target value, the chart
 * offsets and the running progress. The constructor sets the view's max to 6.2 and its colors from
 * the value; the thread is only created here and must be started by the caller.
 */
package com.ralvalix.jkezt.health.chol;

import android.graphics.Color;

public final class CholProgressAnimator
{
	CholView view;
	public CholProgressThread thread = new CholProgressThread(this);
	float maxValue = 6.2F;
	float offsetX;
	float offsetY;
	float progress = 0.0F;
	float value;

	public CholProgressAnimator(CholView cholView, float cholValue, float x, float y)
	{
		cholView.setMax(this.maxValue);
		cholView.setValueToColors(cholValue);
		view = cholView;
		this.value = cholValue;
		this.offsetX = x;
		this.offsetY = y;
		this.progress = 0.0F;
	}

	/**
	 * Maps a status code to a color: codes 0 to 3 each have their own color, and any other code
	 * gives black.
	 */
	public static int getStatusColor(int status)
	{
		int i = Color.parseColor("#000000");
		if (status == 2)
		{
			i = Color.parseColor("#2173ee");
		}
		else if (status == 3)
		{
			i = Color.parseColor("#feb030");
		}
		else if (status == 0)
		{
			i = Color.parseColor("#7897A4");
		}
		else if (status == 1)
		{
			i = Color.parseColor("#008000");
		}
		return i;
	}

	public final int getColor()
	{
		return this.view.getColor();
	}

	public final String getText()
	{
		return this.view.getStatusText();
	}
}
