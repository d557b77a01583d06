package com.ralvalix.jkezt.health.spo2h;

import android.graphics.Color;

import com.ralvalix.jkezt.R;

/**
 * Mapping utilities that convert SPO2H numeric state codes into UI resources.
 * <p>
 * This helper converts an integer state code into a color, an icon resource
 * id and a short text label.
 * </p>
 */
public final class SPO2HStateMapper
{
    /**
     * Return the color associated with the given SPO2H state.
     *
     * <p>
     * Status to color mapping (1 = normal = green; 2 = low = blue; 3 = high = orange; default = black).
     * </p>
     *
     * @param type numeric state code
     * @return an ARGB color int for the state
     */
    public static int getStateColor(int type)
    {
        // Codes 1, 2 and 3 are the levels from HealthScore.classifySpo2 that the list adapter also
        // uses; 0 and any other code fall to default.
        int color = 0;
        switch (type)
        {
            case 1: // '\001'
                // Color.rgb yields an opaque ARGB int.
                color = Color.rgb(42, 189, 93);
                break;

            case 2: // '\002'
                color = Color.rgb(9, 144, 230);
                break;

            case 3: // '\003'
                color = Color.rgb(235, 105, 0);
                break;

            default:
                // Black also covers code 0.
                color = Color.rgb(0, 0, 0);
                break;
        }
        return color;
    }

    /**
     * Return the icon resource id associated with the given SPO2H state.
     *
     * <p>
     * Status mapping (1 = normal; 2 = low; 3 = hypoxia; default = start icon).
     * </p>
     *
     * @param type numeric state code
     * @return drawable resource id for the state icon
     */
    public static int getStateIcon(int type)
    {
        int icon_id = 0;
        switch (type)
        {
            case 1: // '\001'
                icon_id = R.drawable.ls_jkez_bo_normal;
                break;

            case 2: // '\002'
                icon_id = R.drawable.ls_jkez_bo_low;
                break;

            case 3: // '\003'
                icon_id = R.drawable.ls_jkez_bo_hypoxia;
                break;

            default:
                // The start icon also covers code 0.
                icon_id = R.drawable.ls_jkez_bo_start;
                break;
        }
        return icon_id;
    }

    /**
     * Return a short textual label for the given SPO2H state.
     *
     * @param type numeric state code
     * @return short label (for example: 正常, 偏高, 偏低)
     */
    public static String getStateLabel(int type)
    {
        String typeString = "";
        switch (type)
        {
            case 1: // '\001'
                // Labels for 2 and 3 are the SPO2H-mode ones; heart-rate labels are chosen in the
                // list adapter.
                typeString = "正常";
                break;

            case 2: // '\002'
                typeString = "偏低";
                break;

            case 3: // '\003'
                typeString = "偏高";
                break;

            default:
                // Unknown codes show "--", whereas the list adapter shows a blank for level 0.
                typeString = "--";
                break;
        }
        return typeString;
    }

}
