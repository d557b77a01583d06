/*
 * Mutable static chart settings shared process-wide: gridLineCount starts at 7, the others at 0.
 */
package com.ralvalix.jkezt.draw.base.model;

public final class DrawConfig {

	public static float valueOffset=0;
	public static int gridLineCount=7;
	public static float valueRange=0;
	public static float valueStep=0;

}
