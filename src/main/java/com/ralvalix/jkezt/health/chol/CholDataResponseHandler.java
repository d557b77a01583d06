/*
 * Handles the server reply to a cholesterol record request. On code "200" it turns each parsed
 * record into a CholData: the five lipid values are divided by 100, each is classified through
 * HealthScore, and records whose server id is not yet stored locally are inserted in one database
 * transaction. The listener then gets the newly inserted records and the first record of the
 * reply. Code "601", any other code and request errors reach the listener as connection states,
 * and a null code gives no callback.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.database.CholDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 胆固醇数据请求结果处理
 */
final class CholDataResponseHandler implements ConnectListener {
	/**
	 * Used only to open the CholDao for this reply.
	 */
	final Context context;

	/**
	 * When 0, the local cholesterol table is emptied before the new records are stored.
	 */
	final int type;

	final CholStateListener listener;

	@Override
	public final void onError(ConnectStatus cs, Exception e) {
		// Only the state is passed on; the ConnectStatus and the exception are not forwarded.
		if (listener != null) {
			listener.onConnectState(CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public final void onFinish(ConnectStatus cs, ResponseData rd) {
		// Each element is cast to ParsedRecord in the loop below.
		List records = rd.getRecords();
		String code = rd.getCode();

		if (code != null) {
			if (code.equals("200")) {
				// Holds only records inserted by this call, so records already stored locally
				// never reach the listener through this list.
				List data = new ArrayList();
				CholDao cd = new CholDao(context);
				// Deleting and inserting happen inside one transaction and are committed together
				// after the loop.
				cd.beginTransaction();
				if (type == 0) {
					// Clearing happens before any getCholById lookup, so with type 0 every record
					// in the reply counts as new and is inserted.
					cd.deleteAll();
				}
				CholData bsData = null;
				for (int i = 0; i < records.size(); i++) {
					CholData pd = new CholData();
					ParsedRecord pr = (ParsedRecord) records.get(i);

					String serverId = pr.lookup("id");
					pd.setServerId(serverId);

					double tcd = com.ralvalix.jkezt.utils.NumberUtils
							.parseDouble(pr.lookup("tc"));
					// Raw values arrive scaled by 100: for example "560" parses to 560.0, becomes
					// 5.6 and is stored as the two-decimal text. The float itself is what gets
					// classified below.
					float tc = (float) (tcd / 100.0);
					pd.setTc(String.valueOf(com.ralvalix.jkezt.utils.NumberUtils
							.formatTwoDecimals(tc)));

					double tgd = com.ralvalix.jkezt.utils.NumberUtils
							.parseDouble(pr.lookup("tg"));
					float tg = (float) (tgd / 100.0);
					pd.setTg(String.valueOf(com.ralvalix.jkezt.utils.NumberUtils
							.formatTwoDecimals(tg)));

					double hdld = com.ralvalix.jkezt.utils.NumberUtils
							.parseDouble(pr.lookup("hdl"));
					float hdl = (float) (hdld / 100.0);
					pd.setHdl(String.valueOf(com.ralvalix.jkezt.utils.NumberUtils
							.formatTwoDecimals(hdl)));

					double ldld = com.ralvalix.jkezt.utils.NumberUtils
							.parseDouble(pr.lookup("ldl"));
					float ldl = (float) (ldld / 100.0);
					pd.setLdl(String.valueOf(com.ralvalix.jkezt.utils.NumberUtils
							.formatTwoDecimals(ldl)));

					// The "apoplexy" field is stored in the record's TC/HDL ratio slot and is
					// classified by classifyTcHdlRatio.
					double apolexyd = com.ralvalix.jkezt.utils.NumberUtils
							.parseDouble(pr.lookup("apoplexy"));
					float apoplexy = (float) (apolexyd / 100.0);
					pd.setTcHdlRatio(String
							.valueOf(com.ralvalix.jkezt.utils.NumberUtils
									.formatTwoDecimals(apoplexy)));

					String create_time = pr.lookup("createTime");
					pd.setCreateTime(create_time);

					// 总胆固醇
					int stage = com.ralvalix.jkezt.calc.HealthScore
							.classifyTotalCholesterol(tc);
					// The CholData fields stage, level, flag, deviceType and source carry the five
					// classification results, for TC, HDL, LDL, TG and the ratio in that order.
					pd.setStage(stage);

					// The HDL score also depends on the sex of the user held in AppState.userInfo.
					int level = com.ralvalix.jkezt.calc.HealthScore
							.scoreHdl(hdl,
									AppState.userInfo.getSex());
					pd.setLevel(level);

					int flag = com.ralvalix.jkezt.calc.HealthScore
							.classifyLdl(ldl);

					pd.setFlag(flag);
					stage = com.ralvalix.jkezt.calc.HealthScore
							.classifyTriglyceride(tg);
					pd.setDeviceType(stage);

					stage = com.ralvalix.jkezt.calc.HealthScore
							.classifyTcHdlRatio(apoplexy);
					pd.setSource(stage);

					// The first record of the reply is passed back even when it already exists
					// locally and is left out of data.
					if (i == 0) {
						bsData = pd;
					}

					CholData tmpBsdata = cd.getCholById(serverId);
					if (tmpBsdata == null) {
						// 加入数据库
						data.add(pd);
						cd.insert(pd);
					}
				}
				cd.commitTransaction();
				if (listener != null) {
					// An empty reply still calls back, with an empty list and a null first record.
					listener.onDataLoaded(data, bsData);
				}
			} else if (code.equals("601")) {
				if (listener != null) {
					listener.onConnectState(CONNECTSTATE.CONNECT_601);
				}
			} else {
				// Any non-null code other than "200" and "601" is reported as CONNECT_600.
				if (listener != null) {
					listener.onConnectState(CONNECTSTATE.CONNECT_600);
				}
			}
		}
	}

	/**
	 * @param context : 上下文
	 * @param type ： 为0时先清空本地数据
	 * @param listener ： 状态监听
	 */
	CholDataResponseHandler(Context context, int type,
			CholStateListener listener) {
		this.context = context;
		this.type = type;
		this.listener = listener;
	}
}
