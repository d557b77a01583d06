/*
 * Fills the uric-acid result widgets: one label view shows the level word, another animates the
 * number, and separate views show unit, time and the change since the comparison reading;
 * showErrorToast puts the same area into an error state.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

public final class UaViewHelper
{
  private static Toast toast;

  /**
   * Replaces the level label with the word for "error" at size 26, blanks the given text view, and
   * shows the message as a short toast.
   */
  public static void showErrorToast(Context paramContext, String paramString, RaiseNumberAnimTextView paramRaiseNumberAnimTextView, TextView paramTextView)
  {
    if (toast == null)
      toast = new Toast(paramContext);
    paramRaiseNumberAnimTextView.setText("错误");
    paramRaiseNumberAnimTextView.setTextSize(26.0F);
    paramTextView.setText(" ");
    Toast.makeText(paramContext, paramString, Toast.LENGTH_SHORT).show();
  }

  public static void updateResultView(UaData paramUaData1, UaData paramUaData2, RaiseNumberAnimTextView paramRaiseNumberAnimTextView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, ImageView paramImageView, RaiseNumberAnimTextView paramRaiseNumberAnimTextView1)
  {
    String str = DateUtils.formatDateTime(DateUtils.parseDate(paramUaData1.getMeasureTime()));
    // The value is rounded to two decimals and reparsed, so the shown number and the comparison
    // use the rounded value, while the comparison reading stays unrounded.
    String str1 = NumberUtils.formatTwoDecimals(NumberUtils.parseFloat(paramUaData1.getResult()));
    float f2 = NumberUtils.parseFloat(str1);
    float f3;
    if (paramUaData2 != null)
      f3 = NumberUtils.parseFloat(paramUaData2.getResult());
    else
      f3 = 0.0F;
    paramTextView3.setText("测量时间：" + str);
    // Level bands: [0, 0.18) low in teal with the pointer at -60°, [0.18, 1.19) normal in green at
    // 60°, and 1.19 or more high in yellow at 180°; a negative value matches no band and leaves
    // colours and pointer unchanged.
    if ((paramImageView != null) && (!NumberUtils.isEmpty(str1)))
    {
      float f = NumberUtils.parseFloat(str1);
      // Only a non-empty result hides the unit view; its text is still set below.
      paramTextView1.setVisibility(View.INVISIBLE);
      if ((f >= 0.0F) && (f < 0.18D))
      {
        int i = Color.parseColor("#7BC8B9");
        paramRaiseNumberAnimTextView1.setTextColor(i);
        paramRaiseNumberAnimTextView.setText("偏低");
        paramRaiseNumberAnimTextView.setTextColor(i);
        paramTextView1.setTextColor(i);
        AnimationHelper.rotateImage(paramImageView, -60.0F);
      }
      else if ((f >= 0.18D) && (f < 1.19D))
      {
        int j = Color.parseColor("#01CC18");
        paramRaiseNumberAnimTextView1.setTextColor(j);
        paramRaiseNumberAnimTextView.setText("正常");
        paramRaiseNumberAnimTextView.setTextColor(j);
        paramTextView1.setTextColor(j);
        AnimationHelper.rotateImage(paramImageView, 60.0F);
      }
      else if (f >= 1.19D)
      {
        int k = Color.parseColor("#FED400");
        paramRaiseNumberAnimTextView1.setTextColor(k);
        paramRaiseNumberAnimTextView.setText("偏高");
        paramRaiseNumberAnimTextView.setTextColor(k);
        paramTextView1.setTextColor(k);
        AnimationHelper.rotateImage(paramImageView, 180.0F);
      }
    }
    paramRaiseNumberAnimTextView.setTextSize(40.0F);
    paramTextView1.setText("mmol/L");
    paramRaiseNumberAnimTextView1.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_TWO);
    paramRaiseNumberAnimTextView1.setNumberWithAnim(f2);
    // Example: 0.45 after 0.40 reads as up 0.05 mmol/L since the last measurement; with no
    // comparison reading the line is cleared.
    if (paramUaData2 == null)
    {
      paramTextView2.setText("");
    }
    else if (f2 > f3)
    {
      paramTextView2.setText("与上次测量相比上升" + NumberUtils.formatTwoDecimals(f2 - f3)+"mmol/L");
    }
    else if (f3 > f2)
    {
      paramTextView2.setText("与上次测量相比下降" + NumberUtils.formatTwoDecimals(f3 - f2)+"mmol/L");
    }
    else if (f2 == f3)
    {
      paramTextView2.setText("与上次测量相比无变化");
    }
  }
}
