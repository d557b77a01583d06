/*
 * Keeps ECG results in step between local DAO tables, image files under ecgPath and the remote
 * server, all through static methods. loadEcgData posts a page request, inserts records whose ids
 * are not yet stored and passes them to an EcgDataCallbackListener. upLoadData posts one result,
 * saves it locally with an upload flag and copies its image into ecgPath; only after a successful
 * server reply and copy does it call uploadImage. Image-upload failures are mostly stored as
 * EcgCacheData and the lazily built shared EcgManager is asked to start its service. A cached
 * SharedPreferences holds one boolean flag read by getFlag and written by setFlag.
 */
package com.ralvalix.jkezt.health.ecg;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.EcgCacheDao;
import com.ralvalix.jkezt.database.EcgDao;
import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.utils.BitmapCallback;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.HttpUtil;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.UploadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EcgAdapter {
    private static final String TAG = "EcgAdapter";
    /**
     * Directory under the external storage root where ECG images are downloaded or copied; it ends
     * in a slash so a file name can be appended directly.
     */
    public static final String ecgPath = Environment.getExternalStorageDirectory() + "/clez/ecg/";
    /**
     * Page size of 20, the same number loadEcgData sends as its size parameter.
     */
    public static final int pageNumber = 20;
    /**
     * Shared manager created on first use by upLoadData or uploadImage from the context passed
     * then; its startEcgService is called after an image upload has been cached.
     */
    static EcgManager ecgManager;
    /**
     * Cached once by getFlag or setFlag; later calls reuse it whatever context they pass.
     */
    private static SharedPreferences spf;

    /**
     * 删除数据
     *
     * @param context
     * @param id      ECG在线诊断数据id
     */
    public static void deleteFromId(Context context, String id) {
        // Every DAO write in this class uses a fresh DAO built from the given context, with the
        // single call placed between beginTransaction and endTransaction.
        EcgCacheDao dao = new EcgCacheDao(context);
        dao.beginTransaction();
        dao.deleteEcgCacheById(id);
        dao.endTransaction();
    }

    /**
     * 获取K值时间选择标识
     *
     * @param context
     * @return
     */
    public static boolean getFlag(Context context) {
        if (spf == null) {
            spf = context.getSharedPreferences(AppFileKeys.equFileKey, context.MODE_PRIVATE);
        }
        // Reads false when the key has never been written.
        boolean result = spf.getBoolean("bEcgKTimeChoiceFlag", false);
        return result;
    }

    /**
     * 判断图片是否上传成功
     *
     * @param htmlStr
     * @return
     */
    public static boolean getUpLoadImgStatus(String htmlStr) {
        // The response is parsed with list key "data" and field "success"; the method returns true
        // only when the first record's success value equals "200".
        RequestParams requestParams = new RequestParams();
        requestParams.setListKeys(new String[]{"data"});
        requestParams.setFieldNames(new String[]{"success"});
        try {
            ResponseData responseData = ConnectUtils.fetchAndParse(requestParams, htmlStr);
            // An empty record list throws here, and a null lookup result throws on equals below;
            // both are caught and give false.
            ParsedRecord parsedRecord = (ParsedRecord) responseData.getRecords().get(0);
            if (parsedRecord.lookup("success").equals("200")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    /**
     * 加载ECG数据(分页)
     *
     * @param context      上下文
     * @param pageNo       页数（从0开始）
     * @param createTime   最新数据时间
     * @param isRefresh    是否刷新（未使用）
     * @param listener
     */
    public static void loadEcgData(final Context context, final int pageNo, final String createTime, final boolean isRefresh, final EcgDataCallbackListener listener) {
        // With no network the listener gets CONNECT_ERROR at once and no request is sent; unlike
        // the async paths, makeEcgImgPath is not called here.
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (listener != null) {
                listener.onError(CONNECTSTATE.CONNECT_ERROR, null);
            }
        } else {
            String tempURL = "http://" + AppState.serverHost + ":80/jkezapp/findPageList";
            StringBuilder postParamsBuffer = new StringBuilder();
            // Form body, for example "userId=7&type=11&page=0&size=20", with "&createTime=..."
            // added only when createTime is non-null; the values are appended without encoding.
            postParamsBuffer.append("userId=" + AppState.userInfo.getUserId());
            postParamsBuffer.append("&type=11");
            postParamsBuffer.append("&page=" + pageNo);
            postParamsBuffer.append("&size=" + 20);
            if (createTime != null) {
                postParamsBuffer.append("&createTime=" + createTime);
            }
            new StringBuilder().append("URL:").append(tempURL).append("?").append(postParamsBuffer.toString()).toString();
            // The response is expected to hold records under "item", each with these five fields,
            // and a result code under "success".
            RequestParams params = new RequestParams();
            ArrayList listKeys = new ArrayList();
            listKeys.add("item");
            params.setListKeys((String[]) listKeys.toArray(new String[0]));
            ArrayList fieldNames = new ArrayList();
            fieldNames.add("id");
            fieldNames.add("ecg");
            fieldNames.add("ecgdsr");
            fieldNames.add("pngfile");
            fieldNames.add("createTime");
            params.setFieldNames((String[]) fieldNames.toArray(new String[0]));
            params.setResultKey("success");
            String URLStr = tempURL;
            StringBuilder stringBuilder = postParamsBuffer;
            RequestParams requestParams = params;
            // The request runs asynchronously, so the listener is called later from one of the
            // callbacks below and not before this method returns.
            ConnectUtils.postModelAsync(URLStr, stringBuilder.toString(), requestParams, new ConnectListener() {
                public final void onError(ConnectStatus status, Exception ex) {
                    if (listener != null) {
                        // The image directory is prepared only when a listener is present, and
                        // then CONNECT_ERROR is reported with null data.
                        EcgAdapter.makeEcgImgPath();
                        listener.onError(CONNECTSTATE.CONNECT_ERROR, null);
                    }
                }

                public final void onFinish(ConnectStatus status, ResponseData info) {
                    EcgDao dao;
                    EcgData newEcgData;
                    List fileds = info.getRecords();
                    // Only code "200" counts as success; any other code leads to CONNECT_600
                    // below.
                    if ("200".equals(info.getCode())) {
                        ArrayList<EcgData> datalist = new ArrayList();
                        EcgData lastEcgData = null;
                        dao = new EcgDao(context);
                        dao.beginTransaction();
                        // Page 0 clears the whole local ECG table inside the same transaction, so
                        // after a first-page load every returned record is new and is inserted,
                        // while later pages append.
                        if (pageNo == 0) {
                            dao.deleteAllEcg();
                        }
                        final int size = fileds.size();
                        for (int i = 0; i < size; i++) {
                            newEcgData = new EcgData();
                            ParsedRecord field = (ParsedRecord) fileds.get(i);
                            String id = field.lookup("id");
                            newEcgData.setId(id);
                            // Prefixing "" turns a missing ecgdsr value into the text "null"
                            // rather than a null reference.
                            newEcgData.setDGSResult("" + field.lookup("ecgdsr"));
                            String createTime = field.lookup("createTime");
                            newEcgData.setResultTimes(createTime);
                            newEcgData.setNormalECG(field.lookup("ecg"));
                            newEcgData.setNetPath(NumberUtils.toNetPath(field.lookup("pngfile")));
                            // Local image name is userId + "_" + formatted createTime + ".png";
                            // upLoadData builds the same name from the server's createTime, so
                            // both paths agree on a record's file in ecgPath.
                            newEcgData.setFileName(AppState.userInfo.getUserId() + "_" + NumberUtils.formatFileTime(createTime) + ".png");
                            // Despite its name, lastEcgData holds the first record of the response
                            // (index 0); it stays null when the page is empty.
                            if (i == 0) {
                                lastEcgData = newEcgData;
                            }
                            // Records whose id is already stored are skipped, so datalist holds
                            // only newly inserted records and can be shorter than the response.
                            if (dao.findEcgById(id) == null) {
                                new StringBuilder().append("state = 200，网络加载后插入数据库的数据：").append(newEcgData.toString()).toString();
                                datalist.add(newEcgData);
                                dao.insertEcg(newEcgData);
                            }
                        }
                        // The transaction is closed before the listener is called, so the listener
                        // sees the stored state.
                        dao.endTransaction();
                        if (listener != null) {
                            new StringBuilder().append("state = 200，网络加载后最新的一条数据：").append(String.valueOf(lastEcgData)).toString();
                            EcgAdapter.makeEcgImgPath();
                            listener.onFinish(datalist, lastEcgData);
                        }
                    } else if (listener != null) {
                        EcgAdapter.makeEcgImgPath();
                        listener.onError(CONNECTSTATE.CONNECT_600, null);
                    }
                }
            });
        }
    }

    /**
     * 加载ECG图片
     *
     * @param data     对象
     * @param listener
     */
    public static void loadEcgImage(final EcgData data, final EcgLoadImgListener listener) {
        // An empty net path gives onWarn and no download; listener is used here and on a null
        // bitmap without a null check, so it must be non-null.
        if (NumberUtils.isEmpty(data.getNetPath())) {
            listener.onWarn();
        } else {
            HttpUtil.loadBitmap("http://" + AppState.serverHost + "/jkezapp" + data.getNetPath(), new BitmapCallback() {
                public final void onError(int statusCode, Exception error) {
                    if (listener != null) {
                        ThrowableExtension.printStackTrace(error);
                        listener.onFail();
                    }
                }

                public final void onFinish(int statusCode, Bitmap bitmap) {
                    if (bitmap == null) {
                        listener.onFail();
                        return;
                    }
                    // The bitmap is written as ecgPath + fileName, and onSuccess receives that
                    // full local path.
                    FileUtils.saveBitmap(EcgAdapter.ecgPath, data.getFileName(), bitmap);
                    if (listener != null) {
                        listener.onSuccess(EcgAdapter.ecgPath + data.getFileName());
                    }
                }
            });
        }
    }

    /**
     * Creates the whole ecgPath directory chain when it is absent; the result of mkdirs is not
     * checked.
     */
    public static void makeEcgImgPath() {
        File file = new File(ecgPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 保存上传失败的数据
     *
     * @param context
     * @param cacheData 上传失败的数据
     */
    public static void saveCacheData(Context context, EcgCacheData cacheData) {
        // Stores one failed image upload (server URL, local path, file name, id, user id, result
        // JSON) so it can be queued again.
        EcgCacheDao dao = new EcgCacheDao(context);
        dao.beginTransaction();
        dao.insertEcgCache(cacheData);
        dao.endTransaction();
    }

    /**
     * Inserts the record as given; upLoadData calls this on each outcome of its post, after
     * setting the upload flag.
     */
    public static void saveData(Context context, EcgData data) {
        EcgDao dao = new EcgDao(context);
        dao.beginTransaction();
        dao.insertEcg(data);
        dao.endTransaction();
    }

    /**
     * 设置K值时间选择标识
     *
     * @param context
     * @param bflag
     */
    public static void setFlag(Context context, boolean bflag) {
        if (spf == null) {
            spf = context.getSharedPreferences(AppFileKeys.equFileKey, context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean("bEcgKTimeChoiceFlag", bflag);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    /**
     * Only the net path is updated, matched by id; uploadImage passes an EcgData that holds just
     * id and net path.
     */
    public static void upDate(Context context, EcgData data) {
        EcgDao dao = new EcgDao(context);
        dao.beginTransaction();
        dao.updateNetPath(data);
        dao.endTransaction();
    }

    /**
     * 上传结果
     *
     * @param context
     * @param data     ECG结果对象
     * @param listener 上传监听器
     */
    public static void upLoadData(final Context context, final EcgData data, final EcgDataCallbackListener listener) {
        // Created here because the copy-failure branch in onFinish calls startEcgService on the
        // shared manager.
        if (ecgManager == null) {
            ecgManager = new EcgManager(context);
        }
        DeviceInfo deviceInfo = new DeviceInfo(context);
        String tempURL = "http://" + AppState.serverHost + ":80/jkezapp/uploadEcgData";
        StringBuilder postParamsBuffer = new StringBuilder();
        postParamsBuffer.append("userid=" + AppState.userInfo.getUserId());
        // Falls back to "NO" when the device id is null; the subscriber id falls back to the
        // account instead.
        String imei = deviceInfo.getDeviceId();
        String str = "NO";
        if (imei != null) {
            str = imei;
        }
        postParamsBuffer.append("&imei=" + str);
        String imsi = deviceInfo.getSubscriberId();
        if (imsi == null) {
            imsi = AppState.userInfo.getAccount();
        }
        postParamsBuffer.append("&imsi=" + imsi);
        // Only the ECG JSON is encoded with encodeParam; the other values are appended as they
        // are.
        postParamsBuffer.append("&ecg=" + NumberUtils.encodeParam(data.getJsonStr()));
        postParamsBuffer.append("&vs=LS_JKEZ_0337_2.5");
        postParamsBuffer.append("&cmid=03");
        postParamsBuffer.append("&csid=37");
        postParamsBuffer.append("&lac=" + deviceInfo.getLocationAreaCode());
        postParamsBuffer.append("&cid=" + deviceInfo.getCellId());
        postParamsBuffer.append("&msgType=" + data.getCommMode());
        postParamsBuffer.append("&voiceType=" + data.getRealRec());
        postParamsBuffer.append("&facilityType=" + data.getMeaMode());
        postParamsBuffer.append("&factory=" + data.getFac());
        postParamsBuffer.append("&facilityModel=" + data.getProductMode());
        new StringBuilder().append("URL:").append(tempURL).append("?").append(postParamsBuffer.toString()).toString();
        // A successful response is expected to hold records under "ecgData" with the server's
        // createTime and id.
        RequestParams params = new RequestParams();
        ArrayList listKeys = new ArrayList();
        listKeys.add("ecgData");
        params.setListKeys((String[]) listKeys.toArray(new String[0]));
        ArrayList fieldNames = new ArrayList();
        fieldNames.add("createTime");
        fieldNames.add("id");
        params.setFieldNames((String[]) fieldNames.toArray(new String[0]));
        params.setResultKey("success");
        String URLStr = tempURL;
        StringBuilder stringBuilder = postParamsBuffer;
        RequestParams requestParams = params;
        // Final copies captured by the anonymous listener below.
        final Context context2 = context;
        final EcgData ecgData = data;
        final EcgDataCallbackListener ecgDataCallbackListener = listener;
        ConnectUtils.postModelAsync(URLStr, stringBuilder.toString(), requestParams, new ConnectListener() {
            /**
             * ECG在线诊断错误
             * @param connectStatus
             * @param e
             */
            public final void onError(ConnectStatus connectStatus, Exception e) {
                // On a failed request the result is still saved with upload flag 0, and its image
                // is copied under the caller-supplied file name, before CONNECT_ERROR is reported
                // with the record.
                ecgData.setUpLoad(0);
                saveData(context2, ecgData);
                try {
                    EcgAdapter.makeEcgImgPath();
                    // A copy failure is only logged; the error callback still runs.
                    FileUtils.copyFile(new File(ecgData.getResultImagePath()), new File(EcgAdapter.ecgPath + ecgData.getFileName()));
                } catch (IOException ioException) {
                    ThrowableExtension.printStackTrace(ioException);
                }
                if (ecgDataCallbackListener != null) {
                    ecgDataCallbackListener.onError(CONNECTSTATE.CONNECT_ERROR, ecgData);
                }
            }

            /**
             * ECG数据上传完成
             * @param connectStatus
             * @param info
             */
            public final void onFinish(ConnectStatus connectStatus, ResponseData info) {
                List fileds = info.getRecords();
                String status = info.getCode();
                // The null check lets a missing code fall through to the failure path below
                // instead of throwing.
                if (status != null && status.equals("200")) {
                    // Only the first record is used; an empty list would throw inside this
                    // callback.
                    ParsedRecord field = (ParsedRecord) fileds.get(0);
                    String id = field.lookup("id");
                    String createTime = field.lookup("createTime");
                    // Server id and createTime replace the local values and the file name is
                    // rebuilt from that createTime before saving and copying, with the upload flag
                    // set to 1.
                    ecgData.setId(id);
                    ecgData.setUpLoad(1);
                    ecgData.setResultTimes(createTime);
                    ecgData.setFileName(AppState.userInfo.getUserId() + "_" + NumberUtils.formatFileTime(createTime) + ".png");
                    saveData(context2, ecgData);
                    try {
                        EcgAdapter.makeEcgImgPath();
                        // The image must sit at ecgPath + fileName before uploadImage reads it
                        // from there.
                        FileUtils.copyFile(new File(ecgData.getResultImagePath()), new File(EcgAdapter.ecgPath + ecgData.getFileName()));
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                        // When the copy fails no upload is tried: the same cache entry uploadImage
                        // would build is stored, the service is started and the listener gets
                        // onError(null, null), although the record is already saved with flag 1.
                        String urlPath = "http://" + AppState.serverHost + "/jkezapp/uploadEcgData?dtid=" + ecgData.getId();
                        String localPath = EcgAdapter.ecgPath + ecgData.getFileName();
                        String fileName = ecgData.getFileName();
                        EcgCacheData cacheData = new EcgCacheData();
                        cacheData.setUrl(urlPath);
                        cacheData.setLocalUrl(localPath);
                        cacheData.setFileName(fileName);
                        cacheData.setId(ecgData.getId());
                        cacheData.setUserId(AppState.userInfo.getUserId());
                        cacheData.setResult(ecgData.getJsonStr());
                        EcgAdapter.saveCacheData(context2, cacheData);
                        EcgAdapter.ecgManager.startEcgService();
                        if (ecgDataCallbackListener != null) {
                            ecgDataCallbackListener.onError(null, null);
                        }
                        return;
                    }
                    // Image upload outcomes are mapped to the data listener: an exception becomes
                    // onError(null, null), a cached failure becomes onUpLoadImgFail, and success
                    // becomes onFinish with a null list and the uploaded record.
                    EcgAdapter.uploadImage(context2, ecgData, new EcgUpLoadImgListener() {
                        public void onError(Exception e) {
                            if (ecgDataCallbackListener != null) {
                                ecgDataCallbackListener.onError(null, null);
                            }
                        }

                        public void onFail(EcgCacheData cacheData) {
                            if (ecgDataCallbackListener != null) {
                                ecgDataCallbackListener.onUpLoadImgFail(cacheData);
                            }
                        }

                        public void onSuccess(EcgData iEcgData) {
                            if (ecgDataCallbackListener != null) {
                                ecgDataCallbackListener.onFinish(null, ecgData);
                            }
                        }
                    });
                    // Returning here keeps the non-200 handling below from running after a
                    // success.
                    return;
                }
                // Any code other than "200" is handled like a request error, but reported as
                // CONNECT_600.
                ecgData.setUpLoad(0);
                saveData(context2, ecgData);
                try {
                    EcgAdapter.makeEcgImgPath();
                    FileUtils.copyFile(new File(ecgData.getResultImagePath()), new File(EcgAdapter.ecgPath + ecgData.getFileName()));
                } catch (IOException e2) {
                    ThrowableExtension.printStackTrace(e2);
                }
                if (ecgDataCallbackListener != null) {
                    ecgDataCallbackListener.onError(CONNECTSTATE.CONNECT_600, ecgData);
                }
            }
        });
    }

    /**
     * 上传ECG数据图片
     *
     * @param context
     * @param data     ECG结果对象
     * @param listener
     */
    public static void uploadImage(final Context context, final EcgData data, final EcgUpLoadImgListener listener) {
        if (ecgManager == null) {
            ecgManager = new EcgManager(context);
        }
        // The record's server id goes in dtid and the file is read from ecgPath + fileName, so
        // data must already have both its server id and its copied image.
        final String urlPath = "http://" + AppState.serverHost + "/jkezapp/uploadEcgData?dtid=" + data.getId();
        final String localPath = ecgPath + data.getFileName();
        String fileName = data.getFileName();
        new HttpUtil().upload(urlPath, localPath, fileName, new UploadCallback() {

            // A failed upload is cached for retry and the service started before the listener
            // hears of it.
            public final void onFail(Exception e) {
                String msg = e.getMessage();
                EcgCacheData cacheData = new EcgCacheData();
                cacheData.setUrl(urlPath);
                cacheData.setLocalUrl(localPath);
                cacheData.setFileName(data.getFileName());
                cacheData.setId(data.getId());
                cacheData.setUserId(AppState.userInfo.getUserId());
                cacheData.setResult(data.getJsonStr());
                saveCacheData(context, cacheData);
                ecgManager.startEcgService();
                if (listener != null) {
                    listener.onFail(cacheData);
                }
            }

            public final void onSuccess(String response) {
                // A response whose success value is not "200" skips to the caching code at the end
                // of this method.
                if (EcgAdapter.getUpLoadImgStatus(response)) {
                    // The same response is parsed again, now for "ecgData" records carrying the
                    // server's image path in pngFile.
                    RequestParams params = new RequestParams();
                    ArrayList listKeys = new ArrayList();
                    listKeys.add("ecgData");
                    params.setListKeys((String[]) listKeys.toArray(new String[0]));
                    ArrayList fieldNames = new ArrayList();
                    fieldNames.add("createTime");
                    fieldNames.add("id");
                    fieldNames.add("pngFile");
                    params.setFieldNames((String[]) fieldNames.toArray(new String[0]));
                    params.setResultKey("success");
                    try {
                        List fileds = ConnectUtils.fetchAndParse(params, response).getRecords();
                        int size = fileds.size();
                        // Each returned record updates the stored net path by id and calls
                        // onSuccess once, so zero records mean no callback; the local data here
                        // shadows the captured one.
                        for (int i = 0; i < size; i++) {
                            EcgData data = new EcgData();
                            ParsedRecord field = (ParsedRecord) fileds.get(i);
                            data.setId(field.lookup("id"));
                            data.setNetPath(field.lookup("pngFile"));
                            upDate(context, data);
                            if (listener != null) {
                                listener.onSuccess(data);
                            }
                        }
                        return;
                    } catch (Exception e) {
                        // On a parse error, caching and the service start happen only when a
                        // listener is present; with a null listener nothing is stored.
                        if (listener != null) {
                            listener.onError(e);
                            EcgCacheData cacheData = new EcgCacheData();
                            cacheData.setUrl(urlPath);
                            cacheData.setLocalUrl(localPath);
                            cacheData.setFileName(data.getFileName());
                            cacheData.setId(data.getId());
                            cacheData.setUserId(AppState.userInfo.getUserId());
                            cacheData.setResult(data.getJsonStr());
                            saveCacheData(context, cacheData);
                            ecgManager.startEcgService();
                            return;
                        }
                        return;
                    }
                }
                // Reached only when the status check fails.
                EcgCacheData cacheData2 = new EcgCacheData();
                cacheData2.setUrl(urlPath);
                cacheData2.setLocalUrl(localPath);
                cacheData2.setFileName(data.getFileName());
                cacheData2.setId(data.getId());
                cacheData2.setUserId(AppState.userInfo.getUserId());
                cacheData2.setResult(data.getJsonStr());
                saveCacheData(context, cacheData2);
                ecgManager.startEcgService();
                if (listener != null) {
                    listener.onFail(cacheData2);
                }
            }
        });
    }

    /**
     * ECG数据回调监听器
     */
    public interface EcgDataCallbackListener {
        /**
         * connectstate is CONNECT_ERROR or CONNECT_600 with the saved record or null data, or both
         * are null when the image step failed after the record was stored.
         */
        void onError(CONNECTSTATE connectstate, EcgData data);

        /**
         * loadEcgData passes the newly inserted records and the first response record; upLoadData
         * passes a null list and the uploaded record.
         */
        void onFinish(List<EcgData> list, EcgData data);

        /**
         * Receives the entry already stored for retry.
         */
        void onUpLoadImgFail(EcgCacheData ecgCacheData);
    }

    /**
     * ECG图片加载监听器
     */
    public interface EcgLoadImgListener {
        /**
         * Called on a download error or a null bitmap.
         */
        void onFail();

        /**
         * Receives the full local path of the saved image.
         */
        void onSuccess(String str);

        /**
         * Called when the record has no net path, before any request.
         */
        void onWarn();
    }

    /**
     * ECG图片上传监听器
     */
    public interface EcgUpLoadImgListener {
        /**
         * Called when a successful upload response cannot be parsed.
         */
        void onError(Exception exception);

        /**
         * Receives the entry already stored for retry.
         */
        void onFail(EcgCacheData ecgCacheData);

        /**
         * Called once per returned record, holding only its id and new net path.
         */
        void onSuccess(EcgData ecgData);
    }
}
