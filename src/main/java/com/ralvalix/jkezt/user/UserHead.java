/*
 * Lets the user replace the avatar with a camera shot or a gallery image, crops it and uploads it.
 * Results arriving under request code 9 (gallery pick) and 10 (camera shot) each pass an image Uri
 * to startCrop. The crop result comes back under code 11, where the bitmap is written to external
 * storage and posted to the server, and then the screen closes.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.HttpUtil;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class UserHead extends  Activity {

    public static String ADD_MODE_KEY = "addmode";

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_head);
        ((TextView)findViewById(R.id.tv_photo)).setOnClickListener(new UserHeadPhotoListener(this));
        ((TextView)findViewById(R.id.tv_album)).setOnClickListener(new UserHeadAlbumListener(this));
        ((TextView)findViewById(R.id.cancel)).setOnClickListener(new UserHeadCloseListener(this));

    }

    @Override
    public void onPause(){
        super.onPause();
        if(AppState.analyticsEnabled){
            MobclickAgent.onPageEnd("UserHead");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        if(AppState.analyticsEnabled){
            MobclickAgent.onPageStart("UserHead");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so backing out of the picker or cropper
        // leaves this screen open with nothing changed.
        if (resultCode == 0)// 判断返回
        {
            return;
        }
        switch (requestCode) {
            case 9: // 系统相册选择图片后,进行图片的裁剪
                if (data != null) {
                    Uri uri = data.getData();
                    startCrop(uri);
                }

                break;
            case 10: // 调用系统相机拍摄图片后,进行图片裁剪
                // For the camera case data is not read; the image is taken from head.png directly
                // under the SD card path.
                File f = new File(FileUtils.getSdCardPath()
                        + "/head.png");
                Uri u = Uri.fromFile(f);
                startCrop(u);

                break;
            case 11: // 裁剪完成后,保存图片到文件并上传
                if (data != null) {

                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // With no connection nothing is saved or sent, but the screen still closes
                        // below.
                        if (NetworkUtils.isNetworkConnected(this)) {
                            // startCrop asks for return-data, so the cropped bitmap comes back
                            // inline under the "data" extra rather than as a file.
                            Bitmap photo = extras.getParcelable("data");
                            DateUtils.formatTime();
                            // The file is named by account plus "head.png", for example account
                            // 1380 gives 1380head.png, in the clez folder on external storage.
                            FileUtils.saveBitmap(Environment.getExternalStorageDirectory() + "/clez/", AppState.userInfo.getAccount()
                                    + "head.png", photo);
                            String file_path = FileUtils.getSdCardPath()
                                    + FileUtils.AVATAR_DIR + AppState.userInfo.getAccount()
                                    + "head.png";
                            // The user id goes in the query string; HttpUtil.upload sends the file
                            // read from the AVATAR_DIR path under the same file name.
                            String URL = "http://" + AppState.serverHost + ":80/jkezapp/upuserinfo?id="
                                    + AppState.userInfo.getUserId();
                            HttpUtil hu = new HttpUtil();
                            hu.upload(URL, file_path, AppState.userInfo.getAccount() + "head.png",null);
                        } else {
                            LoadingDialog.showToastText(this, "上传失败,请检查网络或是否登录！");
                        }
                    }

                    // Runs whenever data is non-null, whether or not the upload ran.
                    finish();
                    AnimationHelper.slideInFromUp(this);
                }


                break;
        }

    }
    /**
     *
     * 调用系统裁剪图片方法实现
     */

    private void startCrop(Uri uri) {
        // Requests a square 1:1 crop scaled to 200 by 200 pixels, returned as a bitmap, with the
        // result routed back under request code 11.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/png");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 11);
    }
}
