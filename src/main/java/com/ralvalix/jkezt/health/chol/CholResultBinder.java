/*
 * Fills the cholesterol result screen from one record and, optionally, the record before it,
 * keeping the parsed values, chart offsets and current animator in static fields shared by every
 * call. It parses TC, HDL, LDL, TG and the TC/HDL ratio, treating a null field as 0 and showing
 * any 0 as "--". It then picks which value the chart animates, colors the labels by status codes,
 * writes the change against the previous TC and starts a new animator thread. setOffsets must be
 * called first, or the animators get offsets of 0.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;
import android.widget.TextView;

import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

public final class CholResultBinder
{
	private static CholView cholView;
	private static float offsetX;
	private static float offsetY;
	private static float primaryValue;
	private static float secondaryValue;
	private static float tertiaryValue;
	private static float quaternaryValue;
	private static float quinaryValue;
	private static float previousValue;
	/**
	 * Replaced by each showResult and startAnimation call; each new animator owns a thread that
	 * has not been started yet.
	 */
	public static CholProgressAnimator animator;

	public static void setOffsets(float x, float y)
	{
		offsetX = x;
		offsetY = y;
	}

	public static void showResult(CholData data,
								  CholData previousData,
								  RaiseNumberAnimTextView stageView,
								  TextView unitView,
								  TextView changeView,
								  TextView timeView,
								  CholView cholChart,
								  RaiseNumberAnimTextView primaryLabel,
								  RaiseNumberAnimTextView secondaryLabel,
								  RaiseNumberAnimTextView tertiaryLabel,
								  RaiseNumberAnimTextView quaternaryLabel,
								  RaiseNumberAnimTextView quinaryLabel)
	{
		String formattedTime = DateUtils.formatDate(DateUtils.parseDate(data.getCreateTime()));
		cholView = cholChart;
		if (data.getTc() == null)
		{
			primaryValue = 0.0F;
		} else
		{
			primaryValue = NumberUtils.parseFloat(data.getTc());
		}
		if (data.getHdl() == null)
		{
			secondaryValue = 0.0F;
		} else
		{
			secondaryValue = NumberUtils.parseFloat(data.getHdl());
		}
		if (data.getLdl() == null)
		{
			tertiaryValue = 0.0F;
		} else
		{
			tertiaryValue = NumberUtils.parseFloat(data.getLdl());
		}
		if (data.getTg() == null)
		{
			quaternaryValue = 0.0F;
		} else
		{
			quaternaryValue = NumberUtils.parseFloat(data.getTg());
		}
		if (data.getTcHdlRatio() == null)
		{
			quinaryValue = 0.0F;
		} else
		{
			quinaryValue = NumberUtils.parseFloat(data.getTcHdlRatio());
		}
		// Without a previous record the previous value is 0, and the change text below is left
		// empty.
		if (previousData == null)
		{
			previousValue = 0.0F;
		} else
		{
			previousValue = NumberUtils.parseFloat(previousData.getTc());
		}
		// When exactly one of TC, HDL, LDL and TG is nonzero and it is not TC, the chart animates
		// that value and takes its colors from classifyTriglyceride. For example, TC, HDL and LDL
		// at 0 with TG at 1.8 animates 1.8. The ratio field plays no part in this choice.
		if ((primaryValue == 0.0F) && (secondaryValue == 0.0F) && (tertiaryValue == 0.0F) && (quaternaryValue != 0.0F))
		{
			animator = new CholProgressAnimator(cholView,
					quaternaryValue,
					offsetX,
					offsetY);
			cholView.setStatusColors(HealthScore.classifyTriglyceride(quaternaryValue));
		} else if ((primaryValue == 0.0F) && (secondaryValue == 0.0F) && (tertiaryValue != 0.0F) && (quaternaryValue == 0.0F))
		{
			animator = new CholProgressAnimator(cholView,
					tertiaryValue,
					offsetX,
					offsetY);
			cholView.setStatusColors(HealthScore.classifyTriglyceride(tertiaryValue));
		} else if ((primaryValue == 0.0F) && (secondaryValue != 0.0F) && (tertiaryValue == 0.0F) && (quaternaryValue == 0.0F))
		{
			animator = new CholProgressAnimator(cholView,
					secondaryValue,
					offsetX,
					offsetY);
			cholView.setStatusColors(HealthScore.classifyTriglyceride(secondaryValue));
		} else if (primaryValue != 0.0F)
		{
			// Every branch from here on animates TC, even when TC is 0.
			animator = new CholProgressAnimator(cholView, primaryValue, offsetX, offsetY);
		} else if ((primaryValue == 0.0F) && (secondaryValue == 0.0F) && (tertiaryValue == 0.0F) && (quaternaryValue == 0.0F))
		{
			animator = new CholProgressAnimator(cholView, primaryValue, offsetX, offsetY);
		} else if ((primaryValue == 0.0F) && (secondaryValue != 0.0F) && (tertiaryValue == 0.0F) && (quaternaryValue != 0.0F))
		{
			animator = new CholProgressAnimator(cholView, primaryValue, offsetX, offsetY);
		} else
		{
			animator = new CholProgressAnimator(cholView, primaryValue, offsetX, offsetY);
		}

		// The stage decides the color of the TC label and the unit; the HDL, LDL and TG label
		// colors come from the level, flag and device-type codes.
		int unitColor = CholProgressAnimator.getStatusColor(data.getStage());
		timeView.setText("测量时间：" + formattedTime);
		primaryLabel.setShowType(ShowType.FLOAT_TWO);
		if (primaryValue == 0.0F)
		{
			primaryLabel.setText("--");
		} else
		{
			primaryLabel.setNumberWithAnim(primaryValue);
		}
		secondaryLabel.setShowType(ShowType.FLOAT_TWO);
		if (secondaryValue == 0.0F)
		{
			secondaryLabel.setText("--");
		} else
		{
			secondaryLabel.setNumberWithAnim(secondaryValue);
		}
		tertiaryLabel.setShowType(ShowType.FLOAT_TWO);
		if (tertiaryValue == 0.0F)
		{
			tertiaryLabel.setText("--");
		} else
		{
			tertiaryLabel.setNumberWithAnim(tertiaryValue);
		}
		quaternaryLabel.setShowType(ShowType.FLOAT_TWO);
		if (quaternaryValue == 0.0F)
		{
			quaternaryLabel.setText("--");
		} else
		{
			quaternaryLabel.setNumberWithAnim(quaternaryValue);
		}
		quinaryLabel.setShowType(ShowType.FLOAT_TWO);
		if (quinaryValue == 0.0F)
		{
			quinaryLabel.setText("--");
		} else
		{
			quinaryLabel.setNumberWithAnim(quinaryValue);
		}

		stageView.setTextColor(unitColor);
		secondaryLabel.setTextColor(CholProgressAnimator.getStatusColor(data.getLevel()));
		tertiaryLabel.setTextColor(CholProgressAnimator.getStatusColor(data.getFlag()));
		quaternaryLabel.setTextColor(CholProgressAnimator.getStatusColor(data.getDeviceType()));
		primaryLabel.setTextColor(unitColor);
		stageView.setTextSize(40.0F);
		unitView.setTextColor(unitColor);
		unitView.setText("mmol/L");
		// The unit text is set and colored but kept hidden; INVISIBLE still reserves its space in
		// the layout.
		unitView.setVisibility(View.INVISIBLE);
		// These two calls replace the stage color set above, so the final stage text and color
		// come from the animator's view.
		stageView.setTextColor(animator.getColor());
		stageView.setText(animator.getText());

		// Change is measured on TC only: TC 5.6 against a previous 5.2 takes the rise branch with
		// a difference of 0.4, and equal values give the no-change text.
		if (previousData == null)
		{
			changeView.setText("");
		} else if (primaryValue > previousValue)
		{
			changeView.setText("与上次测量相比上升" + NumberUtils.formatOneDecimal(primaryValue - previousValue) + "mmol/L");
		} else if (primaryValue < previousValue)
		{
			changeView.setText("与上次测量相比下降" + NumberUtils.formatOneDecimal(previousValue - primaryValue) + "mmol/L");
		} else if (primaryValue == previousValue)
		{
			changeView.setText("与上次测量相比无变化");
		}
		try
		{
			// Each call builds a new animator, so this starts a fresh thread; a failure to start
			// is only logged.
			animator.thread.start();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Starts a zero-value animation, which takes the max-360 path in CholProgressThread, using the
	 * stored offsets.
	 */
	public static void startAnimation(CholView cholView)
	{
		animator = new CholProgressAnimator(cholView, 0.0F, offsetX, offsetY);
		animator.thread.start();
	}
}
