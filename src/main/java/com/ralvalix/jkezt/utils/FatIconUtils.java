package com.ralvalix.jkezt.utils;

import com.ralvalix.jkezt.R;

/**
 * 
*
* @Description: 气泡小图标资源选择
*/
public final class FatIconUtils {

	/**
	 * 
	 * @Description: 蓝色气泡小图标
	 * @Title: blueDotIcon
	 * @param flag
	 *            是否被选中
	 * @return
	 */
	public static int blueDotIcon(boolean flag) {
		// Selected (true) maps to the drawable ending in "f" and unselected to the plain one. Each
		// colour method below follows this pairing.
		if (flag) {
			return R.drawable.ls_jkez_point_bluef;
		} else {
			return R.drawable.ls_jkez_point_blue;
		}
	}

	/**
	 * 
	 * @Description: 浅蓝色气泡小图标
	 * @Title: cyanDotIcon
	 * @param flag
	 *            是否被选中
	 * @return
	 */
	public static int cyanDotIcon(boolean flag) {
		if (flag) {
			return R.drawable.ls_jkez_point_cyanf;
		} else {
			return R.drawable.ls_jkez_point_cyan;
		}
	}

	/**
	 * 
	 * @Description: 绿色气泡小图标
	 * @Title: greenDotIcon
	 * @param flag
	 *            是否被选中
	 * @return
	 */
	public static int greenDotIcon(boolean flag) {
		if (flag) {
			return R.drawable.ls_jkez_point_greenf;
		} else {
			return R.drawable.ls_jkez_point_green;
		}
	}

	/**
	 * 
	 * @Description: 黄色气泡小图标
	 * @Title: yellowDotIcon
	 * @param flag
	 *            是否被选中
	 * @return
	 */
	public static int yellowDotIcon(boolean flag) {
		if (flag) {
			return R.drawable.ls_jkez_point_yellowf;
		} else {
			return R.drawable.ls_jkez_point_yellow;
		}
	}

	/**
	 * 
	 * @Description: 橙色气泡小图标
	 * @Title: orangeDotIcon
	 * @param flag
	 *            是否被选中
	 * @return
	 */
	public static int orangeDotIcon(boolean flag) {
		if (flag) {
			return R.drawable.ls_jkez_point_orangef;
		} else {
			return R.drawable.ls_jkez_point_orange;
		}
	}

	/**
	 * 
	 * @Description: 红色气泡小图标
	 * @Title: redDotIcon
	 * @param flag
	 *            是否被选中
	 * @return
	 */
	public static int redDotIcon(boolean flag) {
		if (flag) {
			return R.drawable.ls_jkez_point_redf;
		} else {
			return R.drawable.ls_jkez_point_red;
		}
	}

	/**
	 * 
	 * @Description: 紫色气泡小图标
	 * @Title: purpleDotIcon
	 * @param flag
	 *            是否被选中
	 * @return
	 */
	public static int purpleDotIcon(boolean flag) {
		if (flag) {
			return R.drawable.ls_jkez_point_purplef;
		} else {
			return R.drawable.ls_jkez_point_purple;
		}
	}

	/**
	 * 
	 * @Description: 灰色气泡小图标
	 * @Title: grayDotIcon
	 * @param flag
	 *            是否被选中
	 * @return
	 */
	public static int grayDotIcon(boolean flag) {
		if (flag) {
			return R.drawable.ls_jkez_point_grayf;
		} else {
			return R.drawable.ls_jkez_point_gray;
		}
	}

	/**
	 * 
	 * @Description: 图钉小图标
	 * @Title: smallPinIcon
	 * @param flag
	 *            是否被选中
	 * @return
	 */
	public static int smallPinIcon(boolean flag) {
		if (flag) {
			// The pin is the exception: its selected variant ends in "2" rather than "f".
			return R.drawable.ls_jkez_smalpi2;
		} else {
			return R.drawable.ls_jkez_smalpi;
		}
	}

}
