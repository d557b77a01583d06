/*
 * Keeps one lazily built DeviceInfo in a static field: the first initUtils call creates it from
 * the given Context, and each later call keeps the instance already stored.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.ModelHolder;
import com.ralvalix.jkezt.utils.DeviceInfo;

public final class UaDataHelper
{
  private static DeviceInfo utils;

  public static void initUtils(Context paramContext, float paramFloat)
  {
    if (utils == null)
      utils = new DeviceInfo(paramContext);
    ModelHolder localModelHolder = AppState.modelHolder;
  }
}
