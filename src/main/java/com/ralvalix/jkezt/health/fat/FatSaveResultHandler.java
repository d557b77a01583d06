/*
 * Turns the upload result into a toast and adds the record to the activity's dataList. The list is
 * then re-sorted with the activity's dataStore comparator, so it stays ordered.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class FatSaveResultHandler implements FatSaveCallback {
    final FatData data;
    final FatMain activity;

    FatSaveResultHandler(FatMain activity, FatData data) {
      this.activity = activity;
      this.data = data;
    }

    @Override
    public final void onUploadError(CONNECTSTATE status) {
      Toast.makeText(activity, "数据上传失败", Toast.LENGTH_SHORT).show();

      this.activity.dataList.add(this.data);
      Collections.sort(this.activity.dataList, this.activity.dataStore);
    }

    @Override
    public final void onUploadSuccess(List rpd, FatData data) {
      Toast.makeText(activity, "数据上传成功", Toast.LENGTH_SHORT).show();

      // On success the record handed back by the callback is added; on failure the record given to
      // the constructor is added.
      this.activity.dataList.add(data);
      Collections.sort(this.activity.dataList, this.activity.dataStore);
    }
}
