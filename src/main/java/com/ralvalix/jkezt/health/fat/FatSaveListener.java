/*
 * Handles the server reply to a fat record upload, and each branch saves the record locally
 * through FatAdapter.saveFatData. Only a response code of "200" stamps the record with sex 1 and
 * the server's id and creation time. Every other outcome stamps sex 0 and the current time, then
 * reports a connect state to the callback if there is one.
 */
package com.ralvalix.jkezt.health.fat;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.database.FatScaleDao;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Date;
import java.util.List;

//处理上传结果并保存数据
final class FatSaveListener implements ConnectListener {
    final FatData data;
    final Context context;
    final FatSaveCallback callback;
    /**
     * Used only on the success path, to replace a local copy that has the same id.
     */
    final FatScaleDao store;
 
    
    FatSaveListener(FatData data, Context context, FatSaveCallback callback, FatScaleDao store) {
      this.data = data;
      this.context = context;
      this.callback = callback;
      this.store = store;
    }

    @Override
    public final void onError(ConnectStatus status, Exception ex) {
      // A transport failure is handled like a rejected reply: sex 0, current time, local save,
      // then CONNECT_ERROR.
      data.setSex(0);
      data.setMeasureTime(DateUtils.now());
      FatAdapter.saveFatData(this.context, this.data);

      if (this.callback != null) {
        this.callback.onUploadError(CONNECTSTATE.CONNECT_ERROR);
      }
    }

    @Override
    public final void onFinish(ConnectStatus status, ResponseData rpd) {
      String value;
      List records = rpd.getRecords();
      String code = rpd.getCode();
      // A reply without a code reports CONNECT_ERROR, the same state as a transport failure.
      if (code == null) {
        data.setSex(0);
        data.setMeasureTime(DateUtils.now());
        FatAdapter.saveFatData(this.context, this.data);

        if (this.callback != null) {
          this.callback.onUploadError(CONNECTSTATE.CONNECT_ERROR);
        }
        
      } else if (code.equals("200")) {
        // A 200 reply must carry at least one record, and only the first record is read.
        ParsedRecord record = (ParsedRecord) records.get(0);
        value = record.lookup("id");
        String valueXtime = record.lookup("createTime");

        // createTime is parsed and reformatted, so the stored measure time uses the DateUtils
        // date-time format.
        Date createTime = DateUtils.parseDate(valueXtime);
        String returnTime = DateUtils.formatDateTime(createTime);
        data.setDtid(value);
        data.setSex(1);
        data.setMeasureTime(returnTime);
        
        // Deleting before saving keeps a single local copy when the returned id is already stored;
        // deleteById uses the id just set on data.
        if (store.findById(value)==null) {
        	//本地没有该记录，直接保存
        	FatAdapter.saveFatData(context, data);
        	
		}else{
			//本地已有该记录，先删除再保存
			store.beginTransaction();
			store.deleteById(data.getDtid());
			store.commitTransaction();
			FatAdapter.saveFatData(context, data);
		}
        
        if (this.callback != null) {
          this.callback.onUploadSuccess(null, data);
        }
        
      } else if (code.equals("601")) {
        data.setSex(0);
        data.setMeasureTime(DateUtils.now());
        FatAdapter.saveFatData(this.context, this.data);

        if (this.callback != null) {
          this.callback.onUploadError(CONNECTSTATE.CONNECT_601);
        }
      }else {
        // Any code other than 200 and 601 reports CONNECT_600.
        data.setSex(0);
        data.setMeasureTime(DateUtils.now());
        FatAdapter.saveFatData(this.context, this.data);

        if (this.callback != null) {
          this.callback.onUploadError(CONNECTSTATE.CONNECT_600);
        }
      }
    }
}
