/*
 * Turns a server response of uric-acid records into UaData rows, stores the ones not yet saved
 * through UaDao inside one transaction, and reports to an optional UaResultListener. Code "200"
 * yields data, "601" and any other non-null code yield a state, and a connection failure yields
 * CONNECT_ERROR.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.database.UaDao;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

final class UaDataLoadCallback
  implements ConnectListener
{
  final Context context;
  final int mode;
  final UaResultListener listener;

  UaDataLoadCallback(Context paramContext, int paramInt, UaResultListener paramUaResultListener)
  {
    this.context = paramContext;
    // Load mode; 0 wipes the local table before inserting, so every record in that response is
    // treated as new.
    this.mode = paramInt;
    this.listener = paramUaResultListener;
  }

  @Override
  public final void onError(ConnectUtils.ConnectStatus paramConnectStatus, Exception paramException)
  {
    if (this.listener != null)
      this.listener.notifyState(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
  }

  @Override
  public final void onFinish(ConnectUtils.ConnectStatus paramConnectStatus, ResponseData paramResponseData)
  {
    List localList = paramResponseData.getRecords();
    String str = paramResponseData.getCode();
    // A null response code falls through every branch, so the listener hears nothing for that
    // response.
    if (str != null)
    {
      if (str.equals("200"))
      {
        ArrayList localArrayList = new ArrayList();
        UaDao localUaDao = new UaDao(this.context);
        localUaDao.beginTransaction();
        if (this.mode == 0)
          localUaDao.deleteAll();
        UaData localUaData1 = null;
        for (int i = 0; i < localList.size(); i++)
        {
          UaData localUaData2 = new UaData();
          ParsedRecord localParsedRecord = (ParsedRecord)localList.get(i);
          String str2 = localParsedRecord.lookup("id");
          localUaData2.setServerId(str2);
          // The server value is in hundredths: "523" becomes 5.23, which is stored as the text
          // "5.23" and classified for its level.
          float f = (float)(NumberUtils.parseDouble(localParsedRecord.lookup("ua")) / 100.0D);
          localUaData2.setResult(f + "");
          localUaData2.setMeasureTime(localParsedRecord.lookup("createTime"));
          localUaData2.setLevel(HealthScore.classifyUricAcid(f));
          // The first record in server order is passed back as the latest reading even when it was
          // already stored and so is absent from the new-records list.
          if (i == 0)
            localUaData1 = localUaData2;
          // only records not yet stored locally are reported back
          if (localUaDao.findById(str2) == null)
          {
            localArrayList.add(localUaData2);
            localUaDao.insert(localUaData2);
          }
        }
        // The commit comes before the listener call, so anything the listener reads sees the
        // committed rows.
        localUaDao.commitTransaction();
        if (this.listener != null)
          this.listener.notifyData(localArrayList, localUaData1);
      }
      else if (str.equals("601"))
      {
        if (this.listener != null)
          this.listener.notifyState(ConnectUtils.CONNECTSTATE.CONNECT_601);
      }
      else if (this.listener != null)
        this.listener.notifyState(ConnectUtils.CONNECTSTATE.CONNECT_600);
    }
  }
}
