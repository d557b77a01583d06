/*
 * Shows one ECG record in a full-screen viewer and lets the user step through the list with two
 * buttons. actionStart stores the starting position in the static index and sends the list as a
 * Serializable extra, and onCreate then binds the views and fills them from the entry at that
 * index. Each display change posts the shared SetImageThread with a one-second delay. It checks
 * for a local file and messages the handler, which either decodes and shows the bitmap or asks
 * EcgAdapter to fetch the image and report back through the same message codes.
 */
package com.ralvalix.jkezt.health.ecg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.BitmapUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

@SuppressLint("HandlerLeak")
public class EcgLanscape extends Activity {
	private static String KEY="EcgLanscape";
	private static final String TAG = "EcgLanscape";
	private TextView tv_ecg;
	private TextView tv_time;
	private SetImageThread setImageThread;
	ImageView showEcgPic;//展示心电波形图
	List ecgDataList;
	/**
	 * Static, so actionStart can set it before the activity exists; every instance shares it, and
	 * it keeps its value after the screen closes.
	 */
	static int index=0;//上一页,下一页展示图的下标
	RelativeLayout noPicShow;//上一页,下一页没有图展示图的布局
	/**
	 * The context must be an Activity because it is cast to start the screen for a result; an
	 * index of -1 selects the first entry.
	 */
	public static void actionStart(Context context,List ecgDataList,int currentIndex) {
		if(currentIndex==-1){
			index=0;
		}else
		{
			index=currentIndex;
		}
  	    Intent intent=new Intent(context,EcgLanscape.class);
        Bundle bundle = new Bundle();
        // The list must be Serializable at runtime or this cast fails; the empty bundle added next
        // contributes no extras.
        intent.putExtra(KEY, (Serializable) ecgDataList);
        intent.putExtras(bundle);
 	    ((Activity)context).startActivityForResult(intent,currentIndex);
  	    AnimationHelper.slideInFromRight(context);
    }
	
	 /**
	  * Message codes: 1 carries a file path to decode and show, 2 means there is no local file so
	  * the image is fetched, and 3 shows the no-picture layout with a failure toast.
	  */
	 Handler handler = new Handler(){
		 public void handleMessage(android.os.Message msg) {

			 if(msg.what==1){
		     	  String path=(String) msg.obj;
		     	  Bitmap bitmap=BitmapUtils.decodeSampled(path);
				  // If decoding yields null, the views are left as they were, so an earlier
				  // picture may stay on screen.
				  if(bitmap!=null){
			     	  noPicShow.setVisibility(View.GONE);
			     	  showEcgPic.setVisibility(View.VISIBLE);
			     	  showEcgPic.setImageBitmap(bitmap);
				  }
			}else if(msg.what==3){
				showEcgPic.setVisibility(View.GONE);
		     	noPicShow.setVisibility(View.VISIBLE);
				Toast.makeText(EcgLanscape.this, "该图片未上传成功，图片获取失败！", Toast.LENGTH_SHORT).show();
			}else if(msg.what==2){
				// Reads the index at the time the message is handled, not when it was posted, so
				// the fetch follows the latest navigation.
				if(ecgDataList.size()==0){
					return ;
				}
				EcgData ecgData=(EcgData) ecgDataList.get(index);
			 // The warning and failure callbacks both map to code 3, so the user sees the same
			 // no-picture state for either.
			 EcgAdapter.loadEcgImage(ecgData, new EcgAdapter.EcgLoadImgListener() {
					@Override
					public void onSuccess(String path) {
						Message msg=new Message();
						msg.obj=path;
						msg.what=1;
						handler.sendMessage(msg);
					}
					@Override
					public void onWarn() {
						Message msg=new Message();
						msg.what=3;
						handler.sendMessage(msg);
					}
					@Override
					public void onFail() {
				        Message msg=new Message();
				        msg.what=3;
				        handler.sendMessage(msg);
					}
				});
		     }
		 }
	 };
	 
	 
	 /**
	  * A Runnable posted to the main-thread handler rather than a separate thread; one instance is
	  * reused, so a second post within the delay runs with the newest path.
	  */
	 private class SetImageThread implements Runnable {
		  private String path;
		  public void run() {
		      if(FileUtils.fileExists(path)){
		     	  Message msg=new Message();
		     	  msg.obj=path;
		     	  msg.what=1;
		     	  handler.sendMessage(msg);
		      }else
		      {
		    	  Message msg=new Message();
		    	  msg.what=2;
		     	  handler.sendMessage(msg);
		      }
		  }
		public void setPath(String path) {
			this.path = path;
		}
	 }
	
	 /**
	  * tv_id_two moves toward index 0 and tv_id_one moves toward the end. At index 0, a tap on
	  * tv_id_two gives newIndex -1, shows a toast and changes nothing. With three entries at index
	  * 2, a tap on tv_id_one gives 3, which is out of range and is refused the same way.
	  */
	 final void clickButton(int i){
		   if(i==R.id.tv_id_two){
		        int newIndex=index-1;
		        if(newIndex<0){
		        
		        	Toast.makeText(this,"已经是最后一条数据！", Toast.LENGTH_SHORT).show();
		        }else
		        {
		        	index=newIndex;
		        	EcgData data=(EcgData) ecgDataList.get(index);
		        	String time=DateUtils.formatDateTime(DateUtils.parseDate(data.getResultTimes()));
		        	String imgPath=EcgAdapter.ecgPath+data.getFileName();
		        	tv_time.setText("测量时间："+time);
		        	String ecgDsr=data.getDGSResult();
		        	// Both a real null and the literal string "null" are replaced by the no-data
		        	// text.
		        	if(ecgDsr==null){
		        		ecgDsr="无数据";
		        	}else if(ecgDsr.equals("null")){
		        		ecgDsr="无数据";
		        		}
		        	tv_ecg.setText(ecgDsr);
		        	setImageThread.setPath(imgPath);
		        	// The image is refreshed only after the one-second delay, while the time and
		        	// diagnosis update at once.
		        	handler.postDelayed(setImageThread, 1000);
		        }
			   
		   }else if(i==R.id.tv_id_one){
		        int newIndex=index+1;
		        if(newIndex>=ecgDataList.size()){
		        	Toast.makeText(this,"已经是最前一条数据！", Toast.LENGTH_SHORT).show();
		        }else
		        {
		        	index=newIndex;
		        	EcgData data=(EcgData) ecgDataList.get(index);
		        	String time=DateUtils.formatDateTime(DateUtils.parseDate(data.getResultTimes()));
		        	tv_time.setText("测量时间："+time);
		        	String ecgDsr=data.getDGSResult();
		        	if(ecgDsr==null){
		        		ecgDsr="无数据";
		        	}else if(ecgDsr.equals("null")){
		        		ecgDsr="无数据";
		        		}
		        	tv_ecg.setText(ecgDsr);
			        String imgPath=EcgAdapter.ecgPath+data.getFileName();
		        	setImageThread.setPath(imgPath);
			        handler.postDelayed(setImageThread, 1000);
		    	}
		   }
	 }
	
	 /**
	  * Must run after initView because it writes to the text views; the start position comes from
	  * the static index set by actionStart.
	  */
	 private void initData(){
		  if(setImageThread==null){
			  setImageThread=new SetImageThread();
		  }
		  Bundle bundle=this.getIntent().getExtras();
		  if(bundle!=null){
	        ecgDataList=(List<EcgData>) bundle.get(KEY);
	        EcgData data=(EcgData) ecgDataList.get(index);
	      	String ecgDsr=data.getDGSResult();
	      	if(ecgDsr==null){
	      		ecgDsr="无数据";
	      	}else if(ecgDsr.equals("null")){
	      		ecgDsr="无数据";
	      		}
	        tv_ecg.setText(ecgDsr);
	        String imgPath=EcgAdapter.ecgPath+data.getFileName();
	        String time=data.getResultTimes();
	        if(!NumberUtils.isEmpty(imgPath)){
	        	  setImageThread.setPath(imgPath);
		          handler.postDelayed(setImageThread, 1000);
	        }
	        // The time label is set only when the stored time is non-empty; otherwise it keeps the
	        // layout's text.
	        if(!NumberUtils.isEmpty(time)){
	        	time=DateUtils.formatDateTime(DateUtils.parseDate(time));
	        	tv_time.setText("测量时间："+time);
	        }
	        
		  }
	 }
	 
	/**
	 * 初始化控件
	 */
	private void initView(){
	    tv_ecg=(TextView) findViewById(R.id.ecgDsr);
	    showEcgPic=(ImageView) findViewById(R.id.iv_show_ecg);
	    tv_time=(TextView) findViewById(R.id.tv_id_time);
	    noPicShow=(RelativeLayout) findViewById(R.id.rl_no_pic);
	    
	    findViewById(R.id.tv_id_one).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickButton(R.id.tv_id_one);
			}
		});
	    findViewById(R.id.tv_id_two).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickButton(R.id.tv_id_two);
			}
		});
	    findViewById(R.id.back_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	 
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.ls_jkez_ecg_lanscape_main);
		 // initView must come first, because initData uses the views it looks up.
		 initView();
		 initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Requests a garbage collection once the screen is destroyed.
		System.gc();
	}
	
}
