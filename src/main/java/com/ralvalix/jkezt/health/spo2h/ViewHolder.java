package com.ralvalix.jkezt.health.spo2h;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Simple view holder used by the ListView adapter for recycling UI components.
 * <p>
 * Holds references to UI elements inside a list item to avoid repeated
 * findViewById calls during list scrolling. Fields are package-private so
 * the adapter can access them directly for fast binding.
 * </p>
 */
final class ViewHolder
{
    /**
     * Status text view (e.g. "正常", "偏低")
     */
    TextView stateText;

    /**
     * Small state icon (shown for normal layout)
     */
    ImageView stateIcon;

    /**
     * Large state icon (shown for selected record layout)
     */
    ImageView bigStateIcon;

    /**
     * Main value display (blood oxygen or pulse)
     */
    TextView valueText;

    /**
     * Pulse display
     */
    TextView pulseText;

    /**
     * Unit label for the main value (% or bpm)
     */
    TextView valueUnitText;

    /**
     * Unit label for the pulse (bpm)
     */
    TextView pulseUnitText;

    /**
     * Date display
     */
    TextView dateText;

    /**
     * Time display
     */
    TextView timeText;

    /**
     * Root layout of the list item
     */
    LinearLayout itemLayout;
}
