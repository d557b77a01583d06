/*
 * Renders the health charts into an 800 by 400 canvas that records, instead of painting, each
 * bitmap with its top-left corner and each text string. The tests assert on those records.
 * HumanThreadView in mode 0 draws only the axis labels; in mode 1 it plots one icon per reading.
 * Taps are sent as down and up touch pairs after a draw has laid out the points. They check point
 * selection, the two listeners and the larger icon of the selected point. Icon choice is read from
 * the shadow bitmap's description.
 */
package com.ralvalix.jkezt.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import com.ralvalix.jkezt.callback.ProgressCallback;
import com.ralvalix.jkezt.draw.base.model.SampleRecord;
import com.ralvalix.jkezt.health.bloodpressure.BpData;
import com.ralvalix.jkezt.health.human.HumanData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThreadViewTest {

	/** Keeps what a chart draws: its icons (where) and its texts. */
	static final class ChartCanvas extends Canvas {
		/**
		 * icons and at grow together, so at.get(i) is where icons.get(i) was drawn.
		 */
		final List<Bitmap> icons = new ArrayList<Bitmap>();
		final List<PointF> at = new ArrayList<PointF>();
		final List<String> texts = new ArrayList<String>();

		ChartCanvas() {
			// The backing bitmap matches the 800×400 size the charts are laid out at in draw.
			super(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
			icons.add(bitmap);
			at.add(new PointF(left, top));
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
		}
	}

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static HumanData weight(String kg, int level) {
		HumanData data = new HumanData();
		data.setWeight(kg);
		data.setBmiLevel(level);
		data.setTime("2024-05-01 08:30:00");
		return data;
	}

	private static BpData pressure(int high, int low, int level) {
		BpData data = new BpData();
		data.setHighPressure(high);
		data.setLowPressure(low);
		data.setLevel(level);
		data.setMeasureTime("2024-05-01 08:30:00");
		return data;
	}

	private static ChartCanvas draw(View chart) {
		// Measure and layout at exactly 800×400 come before draw, so point positions follow from
		// those sizes.
		chart.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
		chart.layout(0, 0, 800, 400);
		ChartCanvas canvas = new ChartCanvas();
		chart.draw(canvas);
		return canvas;
	}

	private static void tap(View chart, float x, float y) {
		// A down and an up at the same spot, 50 ms apart, with no move event in between.
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String icon(Bitmap bitmap) {
		// For a bitmap decoded from a resource, Robolectric's description contains the drawable's
		// name, which the icon asserts match on.
		return shadowOf(bitmap).getDescription();
	}

	@Test
	public void axisViewDrawsLabelsAndCurveViewOnePointPerReadingInOrder() {
		ChartCanvas axis = draw(new HumanThreadView(activity, 0));
		// Labels from top to bottom: the unit, then 120 down to 0 in steps of 20.
		assertEquals(Arrays.asList("(kg)", "120", "100", "80", "60", "40", "20", "0"), axis.texts);
		assertTrue(axis.icons.isEmpty());

		HumanThreadView chart = new HumanThreadView(activity, 1);
		chart.setData(Arrays.asList(weight("60", 2), weight("90", 2), weight("30", 2)));
		ChartCanvas curve = draw(chart);
		// newest reading (index 0) on the right, x steps (800-140)/2; 3 px per kg on the 0..120 kg scale
		assertEquals(3, curve.icons.size());
		// Icons are drawn oldest first: x 5 is reading 2, 335 is reading 1 and 665 is reading 0,
		// each step 330 = (800 − 140) / 2.
		assertEquals(5f, curve.at.get(0).x, 0.01f);
		assertEquals(335f, curve.at.get(1).x, 0.01f);
		assertEquals(665f, curve.at.get(2).x, 0.01f);
		// 30 kg sits 90 px (30 kg × 3 px) below 60 kg, and 60 kg sits 90 px below 90 kg.
		assertEquals(90f, curve.at.get(0).y - curve.at.get(2).y, 0.01f);
		assertEquals(90f, curve.at.get(2).y - curve.at.get(1).y, 0.01f);
	}

	@Test
	public void tapSelectsNearestPointAndTellsListeners() {
		HumanThreadView chart = new HumanThreadView(activity, 1);
		chart.setData(Arrays.asList(weight("60", 2), weight("90", 4), weight("30", 2)));
		final int[] told = { -1, -1 };
		final SampleRecord[] bound = { null };
		chart.setIndexOnClickListener(new ProgressCallback() {
			public void onProgress(int progress) {
				told[0] = progress;
			}
		});
		chart.setOnPositionClickListener(new ItemBinder() {
			public void bindItem(SampleRecord item, int position) {
				bound[0] = item;
				told[1] = position;
			}
		});
		draw(chart);

		// x 345 is reading 1's column, but y 390 is far from its point at y 120, so nothing is
		// selected and the listener keeps −1.
		tap(chart, 345, 390); // under reading 1, too far from its point
		assertEquals(-1, told[0]);

		tap(chart, 365, 100); // near reading 1 (x 345, 90 kg at y 120)
		assertEquals(1, told[0]);
		// Both listeners get index 1. The bound SampleRecord carries that reading's weight as its
		// value and its BMI level as its type.
		assertEquals(1, told[1]);
		assertEquals("90", bound[0].getValue());
		assertEquals(4, bound[0].getType());
		// Once selected, the icon's left edge moves from 335 (10 px left of its point at 345) to
		// 327 (18 px left), because it is drawn larger.
		assertEquals(345f - 18, draw(chart).at.get(1).x, 0.01f); // drawn large now
	}

	@Test
	public void pointIconFollowsItsReadingLevel() {
		HumanThreadView chart = new HumanThreadView(activity, 1);
		chart.setData(Arrays.asList(weight("60", 5), weight("60", 1), weight("60", 3)));
		ChartCanvas curve = draw(chart);
		// oldest first: 偏胖 3, 偏瘦 1, 重度肥胖 5
		assertTrue(icon(curve.icons.get(0)).contains("ls_jkez_point_orange"));
		assertTrue(icon(curve.icons.get(1)).contains("ls_jkez_point_blue"));
		assertTrue(icon(curve.icons.get(2)).contains("ls_jkez_point_purple"));

		BloodPressThreadView bp = new BloodPressThreadView(activity, 1);
		bp.setRecords(Arrays.asList(pressure(110, 70, 1), pressure(150, 95, 3)));
		ChartCanvas both = draw(bp);
		// one icon on each curve per reading, oldest first: 轻度 3, then 理想 1
		assertEquals(4, both.icons.size());
		assertTrue(icon(both.icons.get(0)).contains("ls_jkez_point_orange"));
		assertTrue(icon(both.icons.get(3)).contains("ls_jkez_point_green"));
	}
}
