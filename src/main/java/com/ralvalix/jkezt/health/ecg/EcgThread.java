/*
 * An Android screen that lists ECG records received through an intent extra and shows the selected
 * record's image above the list. initData reads the list, schedules a check of the first record's
 * local image file, and asks the server for page 0. loadData merges each server page into ecglist
 * in place, sorts it, refreshes the adapter and posts a message to the handler. Every image change
 * goes through the handler: code 1 carries a file path to decode and show, code 2 retries with the
 * first record's image, and code 3 shows the no-picture layout. The back label returns the current
 * list as the activity result.
 */
package com.ralvalix.jkezt.health.ecg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.health.ecg.EcgAdapter.EcgDataCallbackListener;
import com.ralvalix.jkezt.health.ecg.EcgAdapter.EcgLoadImgListener;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.swipemenulistview.XListViewListener;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.BitmapUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class EcgThread extends Activity implements XListViewListener {

	public static final String TAG = "EcgThread";
	
	public static String KEY = "EcgThread";
	/**
	 * Result code passed to setResult when the user leaves through the back label.
	 */
	protected static final int reqCode = 21;

	/**
	 * Raw list of EcgData shared with the adapter, the landscape preview and the returned result;
	 * refreshes clear and refill this same object rather than replacing it.
	 */
	List ecglist = null;
	/**
	 * listview
	 */
	XListView listView;
	/**
	 * 心电图片
	 */
	ImageView ecg_img;
	EcgListAdapter adapter;
	RelativeLayout rl_no_pic;
	/**
	 * listitem 高度
	 */
	float listItemHeight;

	/**
	 * 排序
	 */
	EcgDataTimeComparator ecgComparator;
	/**
	 * old选中列表项
	 */
	int oldPos = -1;
	/**
	 * listview 是否滚动
	 */
	int scrollFlag;
	
	
	// 通知图片更换--old选中列表项发生变化
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {

			// Message codes: 1 shows the decoded file in msg.obj, 2 falls back to the first
			// record's image, 3 hides the image and shows the no-picture layout with a toast.
			@Override
			public void handleMessage(Message msg) {
				// old选中列表项发生变化，应该通知图片更换
				if (msg.what == 1) {
					String url = (String) msg.obj;
					// If decoding returns null, neither view is touched, so the previously shown
					// image stays.
					Bitmap bitmap = BitmapUtils.decodeSampled(url);
					if (bitmap!=null) {
						rl_no_pic.setVisibility(View.GONE);
						ecg_img.setVisibility(View.VISIBLE);
						BitmapDrawable bd = new BitmapDrawable(bitmap);
						ecg_img.setBackground(bd);
					}
				}else if (msg.what==3) {
					ecg_img.setVisibility(View.GONE);
					rl_no_pic.setVisibility(View.VISIBLE);
				    Toast.makeText(EcgThread.this, "该图片未上传成功，图片获取失败！", Toast.LENGTH_SHORT).show();
				}else if (msg.what == 2) {
					//获取不到数据时，重新加载第一项的图片
					if (ecglist.size() != 0) {
						// The fallback reports failure and warning as code 3 rather than 2, so a
						// missing first image ends in the placeholder instead of retrying again.
						EcgData data = (EcgData) ecglist.get(0);
						EcgAdapter.loadEcgImage(data, new EcgLoadImgListener() {

							@Override
							public void onSuccess(String fileName) {
								Message msg = new Message();
								msg.obj = fileName;
								msg.what = 1;
								handler.sendMessage(msg);
							}

							@Override
							public void onFail() {
								Message msg = new Message();
								msg.what = 3;
								handler.sendMessage(msg);
							}

							@Override
							public void onWarn() {
								Message msg = new Message();
								msg.what = 3;
								handler.sendMessage(msg);
							}

						});
					}

				}
			}

		};
		
		/**
		 * The context is cast to Activity, so callers must pass one; the list travels as a single
		 * Serializable extra under KEY and comes back through onActivityResult with result code
		 * reqCode.
		 */
		public static void actionStart(Context context, List data, int code) {
			Intent intent = new Intent(context, EcgThread.class);
			Bundle bundle = new Bundle();
			intent.putExtra(KEY, (Serializable)data);
			intent.putExtras(bundle);
			((Activity) context).startActivityForResult(intent, code);
			AnimationHelper.slideInFromRight(context);
		}

		/***
		 * 切换选中的列表项，并显示对应的心电图片
		 * @param position
		 */
		final void clickListViewItem(int position) {
			//当前选中发生改变时
				
				if (-1 != oldPos)
					((EcgData) ecglist.get(oldPos)).setCleck(0);
				// The previous selection was cleared just above, so at most one record carries
				// flag 1 after each click.
				EcgData model = (EcgData) ecglist.get(position);
				model.setCleck(1);
				// No local copy: download it, show it on success, fall back to the first record on
				// failure, or show the placeholder on warning.
				if (!FileUtils.fileExists(EcgAdapter.ecgPath+model.getFileName())) {
					EcgAdapter.loadEcgImage(model, new EcgLoadImgListener() {

						@Override
						public void onSuccess(String fileName) {
							Message msg = new Message();
							msg.obj = fileName;
							msg.what = 1;
							handler.sendMessage(msg);
						}

						@Override
						public void onFail() {
							Message msg = new Message();
							msg.what = 2;
							handler.sendMessage(msg);
						}

						@Override
						public void onWarn() {
							Message msg = new Message();
							msg.what = 3;
							handler.sendMessage(msg);
						}

					});
				} else {
					// A cached file is shown through the single shared runnable one second later,
					// which checks that the file still exists; a second click before it runs
					// overwrites the path, so both pending runs show the newer image.
					setImageThread.setPath(EcgAdapter.ecgPath+model.getFileName());
					handler.postDelayed(setImageThread, ONE_SECONDS);
				}

				// Redraws rows so the changed selection flags become visible.
				adapter.notifyDataSetChanged();
			oldPos = position;
		}
		
		
		/**
		 * Called only from the first global layout, once the row height is known; the adapter is
		 * created here.
		 */
		final void drawListView(float height) {
			adapter = new EcgListAdapter(this, ecglist,height);
		
			listView.setAdapter(adapter);
			listView.setPullRefreshEnable(true);
			listView.setPullLoadEnable(true);
			listView.setXListViewListener(this);
		
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					// Positions are shifted down by one before indexing ecglist, so a click at
					// position 3 selects record 2.
					clickListViewItem(position-1);
				}

			});
		
			listView.setOnScrollListener(new OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					switch (scrollState) {
					case OnScrollListener.SCROLL_STATE_FLING:
						break;
					case OnScrollListener.SCROLL_STATE_IDLE:
						break;
					case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						// Only a touch-driven scroll changes scrollFlag; fling and idle leave it
						// as it was.
						scrollFlag = 2;
						break;
					default:
						break;
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					
					int isDrawDefaultPic = scrollFlag;
				}
				
			});
		}
		

		
		
		
		
		
		/**
		 * Delay in milliseconds before a cached image is shown after a click.
		 */
		private static final int ONE_SECONDS = 1000;
		/**
		 * 刷新图片延时线程
		 */
		private SetImageThread setImageThread;
		
		/**
		 * Runs on the handler's thread, not a separate thread; it tests the file at run time and
		 * sends code 1 with the path or code 2.
		 */
		class SetImageThread implements Runnable {
			private String path;
			
			@Override
			public void run() {
				if (!FileUtils.fileExists(path)) {
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);

				} else {
					Message msg = new Message();
					msg.obj = path;
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
			
			/**
			 * 设置路径
			 * @param path
			 */
			public void setPath(String path) {
				this.path = path;
			}
		}
		
		private void initData() {
			// One runnable instance is reused for every delayed image check.
			if (null == setImageThread)
				setImageThread = new SetImageThread();
			scrollFlag = 0;
			Intent intent = getIntent();
			ecgComparator = new EcgDataTimeComparator();
			ecglist = (List) intent.getSerializableExtra(KEY);
			// The incoming list must hold at least one record; its first record's image is checked
			// after 100 ms.
			EcgData model = (EcgData) ecglist.get(0);
			setImageThread.setPath(EcgAdapter.ecgPath+model.getFileName());
			handler.postDelayed(setImageThread, 100);
			// Page 0 from the server then replaces the passed-in records.
			loadData(0, null, false);
		}
		
		
		private void initView() {
			listView = (XListView) findViewById(R.id.bsscrolllistView);
			
			ecg_img = (ImageView) findViewById(R.id.bsTreadView);
			
			ecg_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					//进入大图预览界面
					EcgLanscape.actionStart(EcgThread.this,ecglist,oldPos);
				    AnimationHelper.slideInFromRight(EcgThread.this);
				}
			});
			TextView tv = (TextView) findViewById(R.id.tv_back);
			// The title uses the user's name when set, otherwise the account.
			if (AppState.userInfo.getName()!=null) {
				tv.setText(AppState.userInfo.getName()+"的心电图数据");
			}else {
				tv.setText(AppState.userInfo.getAccount()+"的心电图数据");
			}
			tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable(KEY, (Serializable)ecglist);
					// The original intent is returned with the possibly refreshed list added under
					// KEY.
					EcgThread.this.setResult(reqCode, EcgThread.this.getIntent().putExtras(bundle));
					EcgThread.this.finish();
					AnimationHelper.slideInFromLeft(EcgThread.this);
				}
			});
			// The listener removes itself before doing its work, so the row height is computed
			// once; below API 16 only the older removal method exists.
			listView.getViewTreeObserver().addOnGlobalLayoutListener(
					new OnGlobalLayoutListener() {
						@SuppressLint("NewApi")
						@Override
						public void onGlobalLayout() {
							// 判断SDK版本
							if (AndroidVersion.sdkInt < 16) {
								listView.getViewTreeObserver()
										.removeGlobalOnLayoutListener(
												this);
							} else {
								listView.getViewTreeObserver()
										.removeOnGlobalLayoutListener(
												this);
							}
					
					// The list height is stored in shared DrawConfig and split into gridLineCount
					// rows, e.g. a 900-pixel list with gridLineCount 9 gives rows 100 high.
					DrawConfig.valueStep = listView.getHeight();
			   
					// 每个item项的高度
					listItemHeight = DrawConfig.valueStep
							/ DrawConfig.gridLineCount;
					// 刷新
					drawListView(listItemHeight);
						}
					});
			 rl_no_pic = (RelativeLayout) findViewById(R.id.no_pic);
		}

		private void loadData(final int page, String beginTime, boolean showPrompt) {
			// With no network or no user id, nothing is requested and the list keeps its current
			// contents.
			if (!NetworkUtils.isNetworkConnected(this)) {
				return;
			}
			if (null == AppState.userInfo.getUserId())
				return;
			EcgAdapter.makeEcgImgPath();
			EcgAdapter.loadEcgData(EcgThread.this, page, beginTime, showPrompt,
					new EcgDataCallbackListener() {
						
						@Override
						public void onUpLoadImgFail(EcgCacheData cacheData) {}
						
						@Override
						public void onFinish(List data, EcgData model) {
							// Page 0 means a refresh, so existing records are dropped; later pages
							// are appended.
							if (page == 0)
							ecglist.removeAll(ecglist);
							ecglist.addAll(data);
							// The record returned with the page picks the image: show it if
							// cached, otherwise fall back to the first list entry.
							if (FileUtils.fileExists(EcgAdapter.ecgPath+model.getFileName())) {
								Message msg = new Message();
								msg.obj = EcgAdapter.ecgPath+model.getFileName();
								msg.what = 1;
								handler.sendMessage(msg);
							}else {
								Message msg = new Message();
								msg.what = 2;
								handler.sendMessage(msg);
							}
							
							// Sorting happens after the image message is posted, so the fallback
							// reads index 0 of whatever order the list has when the handler runs.
							Collections.sort(ecglist, ecgComparator);
							// AppState.useUiThread decides whether the adapter update is moved
							// onto the UI thread or done directly.
							if (AppState.useUiThread) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										adapter.refresh(ecglist);
										EcgAdapter.setFlag(EcgThread.this, false);
										onLoad();
									}
								});
							} else {
								adapter.refresh(ecglist);
								EcgAdapter.setFlag(EcgThread.this, false);
								onLoad();
							}
							
						}
						
						@Override
						public void onError(CONNECTSTATE connectState, EcgData model) {
								// Connection state CONNECT_600 is reported as no more data; any
								// other state asks the user to check the network.
								Toast.makeText(EcgThread.this, connectState == CONNECTSTATE.CONNECT_600?"没有数据啦":"请先检查网络", Toast.LENGTH_SHORT).show();
							
							if (AppState.useUiThread) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										onLoad();
									}
								});
							} else {
								onLoad();
							}
						}
					});

		}

		/**
		 * Ends both the pull-refresh and load-more indicators and stamps the refresh time.
		 */
		final void onLoad() {
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime(DateUtils.now());
		}
		
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.ls_jkez_ecg_list);
			
			// Views must exist before initData, whose posted handler messages update them.
			initView();
			
			initData();
		}
		
		
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			System.gc();
		}
		
		@Override
		public void onLoadMore() {
			// With pages of 20 records, 40 loaded records request page 2; a partial page such as
			// 45 records also maps to page 2.
			int nextPage = ecglist.size() / 20;
			loadData(nextPage, null, false);
		}
		@Override
		protected void onPause() {
			super.onPause();
			// Page-end and pause analytics are sent only when analytics are enabled, matching
			// onResume.
			if (AppState.analyticsEnabled) {
				MobclickAgent.onPageEnd(TAG);
				MobclickAgent.onPause(this);
			}
		}
		
		@Override
		public void onRefresh() {
			loadData(0, null, false);
			// Clearing the selection means the next click does not reset a flag at an index from
			// the old list.
			oldPos = -1;
		}


		@Override
		protected void onResume() {
			super.onResume();
			if (AppState.analyticsEnabled) {
				MobclickAgent.onPageStart(TAG);
				MobclickAgent.onResume(this);
			}
		}

}
