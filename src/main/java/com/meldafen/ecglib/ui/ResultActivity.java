/*
 * Shows the analysis of one ECG recording named by fileCode and lets the user save it as a chart
 * image. onCreate reads the samples, patient bean and device type from the intent, falling back to
 * AppState, then runs ProgressBarAnalysisTask at once or first opens a login screen. The task
 * calls analysisEcg off the main thread to upload the .ecg file and parse the reply, fills the
 * metric views and keeps the reply in ecgAnalyzeResponse. The save task reads that field, renders
 * fileCode.png with EcgChartRenderer and returns the extras to the caller.
 */
package com.meldafen.ecglib.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meldafen.ecglib.R;
import com.meldafen.ecglib.state.AppState;
import com.meldafen.ecglib.model.EcgAnalyzeResponse;
import com.meldafen.ecglib.model.EcgData;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.utils.EcgChartRenderer;
import com.meldafen.ecglib.utils.StoragePaths;
import com.meldafen.ecglib.utils.DebugLog;
import com.meldafen.ecglib.utils.PrefsUtil;
import com.meldafen.ecglib.utils.EcgAnalysisApi;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ResultActivity extends Activity implements View.OnClickListener {

    /**
     * Preferences file read through PrefsUtil for the saved account under KEY_ACCOUNT and for the
     * has_login flag.
     */
    public static final String SHARE_PREF = "zrq_share.pref";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_USER_ID = "userId";

    View rl_right;
    TextView tv_name;
    TextView tv_sex;
    TextView tv_age;
    Button btn_save;

    TextView tv_zhibiao;
    TextView tv_result;
    /**
     * Written only by ProgressBarAnalysisTask after a non-null reply; the save task replaces a
     * null here with an empty response, so a chart can still be saved when analysis failed.
     */
    EcgAnalyzeResponse ecgAnalyzeResponse;
    EcgData ecgData;
    ProgressDialog progressDialog;
    String collectTime;
    InstitBean institBean;
    /**
     * Base name of the recording's files in StoragePaths.storageDir: fileCode + ".ecg" is uploaded
     * and fileCode + ".png" is written on save; storageFile rejects names that resolve outside
     * that directory.
     */
    String fileCode;
    /**
     * Overwritten in onCreate before any use; the save task compares it with 3 to choose between
     * multi-row and single-lead rendering.
     */
    int DEVICE_TYPE=194;



    /**
     * 上传心电文件进行分析，返回分析结果
     */
    public EcgAnalyzeResponse analysisEcg() {

        // Runs on the AsyncTask worker thread. It returns null when the .ecg file is absent, when
        // storageFile rejects fileCode, or on any exception; for example, an empty reply makes
        // Gson return null, the HeartRate check then throws NullPointerException, and the catch
        // turns that into null.
        EcgAnalyzeResponse response = null;

        try {

            File file = storageFile(".ecg");

            if (!file.exists()) {
                return response;
            }

            Map<String, String> paramter = new HashMap<String, String>();

            String loginName = PrefsUtil.getString(this, SHARE_PREF, KEY_ACCOUNT);
            paramter.put("callType", "1");
            paramter.put("loginName",loginName );
            paramter.put("UserID", institBean.getUserID());
            paramter.put("patientName", institBean.getUserName());
            // Numbers go out as decimal text, so age 0 becomes "0" and sex 1 becomes "1".
            paramter.put("UserAge", institBean.getAge() + "");
            paramter.put("patientSex", institBean.getSex() +"");
            paramter.put("InstitID", institBean.getMechanismNumber());
            paramter.put("InstitKey", institBean.getMechanismPassword());
            paramter.put("Platform", "42");
            paramter.put("uPlatform", "42");

            // The path passed here is the same string storageFile just built and checked; the
            // reply comes back synchronously as JSON text, which is why this method must stay off
            // the main thread.
            String result = EcgAnalysisApi.analyze(paramter, StoragePaths.storageDir + fileCode + ".ecg");
            Gson gson = new Gson();
            response = gson.fromJson(result, EcgAnalyzeResponse.class);

            // Only a heart rate of exactly "0" triggers logging; any other value, including null,
            // skips it.
            if("0".equals(response.getHeartRate())) {
                // 日志中不记录机构密钥
                Map<String, String> logged = new HashMap<String, String>(paramter);
                logged.remove("InstitKey");
                DebugLog.log(logged.toString()+"响应报文=="+result);
            }

        } catch (Exception e) {
            DebugLog.log("分析出现异常："+e.getMessage());
            // A null result makes the analysis task show the network-error toast, whatever the
            // actual cause was.
            response = null;
            Log.e("","",e);
        }

        return response;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 is the member chooser opened from onClick, and -1 is
        // Activity.RESULT_OK. Missing extras fall back to fid 0, sex 1 and age 0, and name may be
        // null. When institBean came from AppState, these setters change that shared object too.
        if (requestCode == 102 && resultCode == -1) {
            int fid = data.getIntExtra("fid", 0);
            String name = data.getStringExtra("name");
            int sex = data.getIntExtra("sex", 1);
            int age = data.getIntExtra("age",0);
            this.institBean.setFid(fid + "");
            this.institBean.setUserName(name);
            this.institBean.setSex(sex);
            this.institBean.setAge(age);
            updateUserInfo();

        } else if (requestCode == 103 && resultCode == -1) {
            try {
                this.institBean = ((InstitBean)data.getSerializableExtra("institBean"));
                this.tv_name.setText(this.institBean.getUserName());
                this.tv_sex.setText(this.institBean.getSex() == 1 ? "男" : "女");
                this.tv_age.setText(this.institBean.getAge() + "");
                new ProgressBarAnalysisTask().execute(new Integer[0]);
                return;
            } catch(Exception e)
	          {
	        	  return;
	          }
        }
    }

    @Override
    public void onClick(View v) {
        // Both actions go through this one listener by view ID: save renders and returns the
        // report, and rl_right opens the member chooser, with the chose flag set, for a result
        // under request code 102.
        if (v.getId() == R.id.btn_save) {

            new ProgressBarSaveTask().execute();

        }else if (v.getId() == R.id.rl_right) {

            Bundle bundle = new Bundle();
            bundle.putBoolean("chose", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClassName("com.meldafen", "com.meldafen.ui.activity.MemberManageActivity");
            startActivityForResult(intent, 102);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        collectTime = getIntent().getStringExtra("collectTime");

        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        if (mActionBarToolbar != null) {
            mActionBarToolbar.setTitle("");
            mActionBarToolbar.setNavigationIcon(R.mipmap.icon_white_arrow);
            mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });
        }



        rl_right = findViewById(R.id.rl_right);
        btn_save = (Button) findViewById(R.id.btn_save);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_zhibiao=(TextView)findViewById(R.id.tv_zhibiao);
        tv_result=(TextView)findViewById(R.id.tv_result);

        // An absent or zero extra falls back to AppState.deviceType.
        DEVICE_TYPE = getIntent().getIntExtra("DEVICE_TYPE",0);
        if(DEVICE_TYPE==0)
            DEVICE_TYPE = AppState.deviceType;
        // Without this extra the shared AppState.institBean object itself is used, not a copy.
        institBean = (InstitBean)getIntent().getSerializableExtra("InstitBean");
        if(institBean==null)
            institBean = AppState.institBean;

        // A non-empty institution number means institution mode: the member chooser is hidden,
        // analysis starts without a login check, and the saved result carries JSON instead of the
        // bean.
        if(institBean.getMechanismNumber()!=null&&!"".equals(institBean.getMechanismNumber())){
            rl_right.setVisibility(View.GONE);

        }

        ecgData = (EcgData)getIntent().getSerializableExtra("ecgData");

        tv_name.setText(institBean.getUserName());
        tv_sex.setText(institBean.getSex() == 1 ? "男" : "女");
        tv_age.setText(institBean.getAge()+"");

        fileCode = getIntent().getStringExtra("fileCode");
        // One dialog serves both tasks; each onPreExecute shows it and each onPostExecute
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("");
        progressDialog.setMessage("分析中...");
        btn_save.setOnClickListener(this);
        rl_right.setOnClickListener(this);


        // Outside institution mode, when the has_login flag is false, analysis waits for the login
        // result handled under request code 103.
        if(institBean.getMechanismNumber()!=null&&!"".equals(institBean.getMechanismNumber()))
            new ProgressBarAnalysisTask().execute();
        else if (!PrefsUtil.getBoolean(ResultActivity.this, SHARE_PREF, "has_login", false)) {
            Intent intent = new Intent();
            intent.setClassName("com.meldafen", "com.meldafen.ui.activity.LoginActivity");
            startActivityForResult(intent, 103);
        }else
            new ProgressBarAnalysisTask().execute();


    }

    /**
     * Resolves fileCode + suffix inside StoragePaths.storageDir and throws IOException when the
     * canonical path leaves it. The base is the parent of storageDir + suffix, so if storageDir
     * were "/a/ecg/" the base is "/a/ecg", and fileCode "../x" gives "/a/x.png", which fails the
     * prefix test.
     */
    private File storageFile(String suffix) throws IOException {
        File file = new File(StoragePaths.storageDir + fileCode + suffix);
        File base = new File(StoragePaths.storageDir + suffix).getAbsoluteFile().getParentFile();
        String basePath = base.getCanonicalPath();
        // Appending the separator stops a sibling directory such as "/a/ecgX" from passing the
        // startsWith check against "/a/ecg".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("invalid file code: " + fileCode);
        }
        return file;
    }

    /**
     * createNewFile returns false for an existing file and the stream then truncates it, so a
     * repeated save overwrites the earlier image. PNG is lossless, so the quality value 100 has no
     * effect.
     */
    public void saveToFile(Bitmap img) throws IOException {
        File file = storageFile(".png");
        file.deleteOnExit();
        file.createNewFile();

        FileOutputStream fos = new FileOutputStream(file);
        img.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
    }

    /**
     * Renders and stores the report on the worker thread; any exception there makes doInBackground
     * return false, and the user sees the save-failed toast instead of the activity finishing.
     */
    class ProgressBarSaveTask extends AsyncTask<Integer, Integer, Boolean> {
        EcgAnalyzeResponse response;
        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            if (result) {
                Intent intent = new Intent();
                // In institution mode the caller gets the reply as JSON under resultJson;
                // otherwise it gets the patient bean, possibly edited by the member chooser.
                if(institBean.getMechanismNumber()!=null&&!"".equals(institBean.getMechanismNumber()))
                    intent.putExtra("resultJson",new Gson().toJson(ecgAnalyzeResponse));
                else
                    intent.putExtra("institBean",institBean);

                try {
                    intent.putExtra("result", ecgAnalyzeResponse);
                }catch (Exception e)
                {

                }
                intent.putExtra("fileCode", fileCode);
                intent.putExtra("collectTime", collectTime);
                // This path matches the file that saveToFile wrote through storageFile.
                intent.putExtra("ReportPath", StoragePaths.storageDir + fileCode +".png");
                ResultActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(ResultActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("正在保存...");
            progressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            boolean result = true;
            try {

                // Ensures the renderer always gets a response object; with no analysis, all of its
                // fields are null.
                if (ecgAnalyzeResponse == null) {

                    ecgAnalyzeResponse = new EcgAnalyzeResponse();

                }

                Map<String, String> properties = new HashMap<String, String>();
                properties.put("fileCode", fileCode);
                properties.put("collictTime", collectTime);
                properties.put("name", institBean.getUserName());
                properties.put("age", institBean.getAge()+"");
                properties.put("sex", institBean.getSex() == 1 ? "男" : "女");
                // Type 3 passes the multi-row datas array unchanged with the last flag true; every
                // other type builds three rows from signData with the flag false.
                if(3==DEVICE_TYPE){
                Bitmap bitmap = EcgChartRenderer.render(ecgData.getDatas(),  properties, ecgAnalyzeResponse,true);
                saveToFile(bitmap);
            }else
                {
                    // 将单导数据按3×2500拆分成三行
                    short[][] datas=new short[3][2500];
                    for(int j=0;j<3;j++)
                    {
                        for(int i=0;i<2500;i++)
                        {
                            // Row j, column i takes signData[i + j*2500], so j = 1, i = 10 reads
                            // index 2510. signData needs at least 7500 samples; fewer throws
                            // inside the loop, the catch sets result false, and the save fails.
                            datas[j][i]=(short)ecgData.getSignData()[i+j*2500];
                        }
                    }
                    Bitmap bitmap = EcgChartRenderer.render(datas, properties, ecgAnalyzeResponse,false);
                    saveToFile(bitmap);
                }
            } catch (Exception e) {
                result = false;
                Log.e("","",e);
            }
            return result;
        }
    }
    /**
     * The outcome travels through the response field, set on the worker thread and read in
     * onPostExecute on the main thread; the Boolean passed to onPostExecute is not read.
     */
    class ProgressBarAnalysisTask extends AsyncTask<Integer, Integer, Boolean> {
        EcgAnalyzeResponse response;
        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            if (null != response) {

                // Builds the metrics block: heart rate, P/QRS durations and PR/QT/QTc intervals
                // with an ms suffix, then the P/QRS/T axes; a missing value appears as the text
                // null.
                String zhibiao="心率："+response.getHeartRate()+"\nP/QRS波时限："+
                        response.getPwaveT()+"/"+response.getQRSwaveT()+"ms "+"\nPR/QT/QTc间期："+
                        response.getPR()+"/"+response.getQT()+"/"+
                        response.getQTc()+"ms\n"+"P/QRS/T电轴："+
                        response.getPwaveAxis()+"/"+response.getRwaveAxis()+"/"+
                        response.getTwaveAxis();

                tv_zhibiao.setText(zhibiao);
                tv_result.setText(response.getDGSResult());

                // Kept for ProgressBarSaveTask, which renders these results and returns them to
                // the caller.
                ecgAnalyzeResponse=response;
                tv_name.setText(institBean.getUserName());
                tv_sex.setText(institBean.getSex() == 1 ? "男" : "女");
                tv_age.setText(institBean.getAge() + "");

            } else {
                Toast.makeText(ResultActivity.this, "网络异常，请检查您的网络是否正常", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            response = analysisEcg();
            return null;
        }

    }
    /**
     * Refreshes the three patient labels from institBean with the same formatting onCreate uses;
     * called after the member chooser returns.
     */
    public void updateUserInfo()
    {
        tv_name.setText(institBean.getUserName());
        tv_sex.setText(institBean.getSex() == 1 ? "男" : "女");
        tv_age.setText(institBean.getAge()+"");
    }
}
