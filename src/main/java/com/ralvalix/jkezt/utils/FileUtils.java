/*
 * File helpers for app-private files, plain copies, PNG export to external storage, recursive
 * deletion, and loading a per-id avatar image from external storage into an ImageView. The avatar
 * loaders first check that storage is mounted, then build the path from getSdCardPath, AVATAR_DIR
 * and the id. They crop through BitmapUtils.cropCenterSquare, and loadRoundAvatar then masks the
 * crop into a rounded shape.
 */
package com.ralvalix.jkezt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

	//Sdcard目录下的头像位置
	public static final String AVATAR_DIR = File.separator + "clez" + File.separator;

	public static void writeInternalFile(Context paramContext, String name, String content) {
		try {
			// MODE_PRIVATE replaces any existing file of that name. Content is encoded with the
			// platform default charset, and errors are only printed.
			FileOutputStream fos = paramContext.openFileOutput(name, Context.MODE_PRIVATE);
			fos.write(content.getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 复制文件
	 * @param src 源文件
	 * @param dst 目标文件
	 * @throws IOException
	 */
	public static void copyFile(File src, File dst) throws IOException {

		BufferedInputStream inBuff = null;
		BufferedOutputStream outBuff = null;
		try {

			inBuff = new BufferedInputStream(new FileInputStream(src));

			// FileOutputStream truncates dst, so an existing target is overwritten.
			outBuff = new BufferedOutputStream(new FileOutputStream(dst));

			byte[] buffer = new byte[5 * 1024];

			int len;

			while ((len = inBuff.read(buffer)) != -1) {
				outBuff.write(buffer, 0, len);
			}

			outBuff.flush();
		} finally {

			// Both streams are closed even when reading or writing throws, and the IOException
			// still reaches the caller.
			if (inBuff != null) {
				inBuff.close();
			}
			if (outBuff != null) {
				outBuff.close();
			}
		}
	}

	public static void saveBitmap(String path, String imgName, Bitmap bmp) {
		File appDir;
		String state = Environment
				.getExternalStorageState();
		// Nothing is written when external storage is not mounted.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			appDir = new File(path);
			if (!appDir.exists()) {
				// mkdir creates only the last directory level.
				appDir.mkdir();
			}
			// This is plain concatenation, so path must end with a separator.
			File file = new File(path + imgName);
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			if (null != fos) {
				// PNG is lossless, so the quality value has no effect on the output.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}

			if (null != fos) {
				try {
					fos.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (null != fos) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * 
	 * sdcard是否可用
	 * @return
	 */
	public static boolean isSdCardMounted() {
		//判断SDCard是否存在（设备是否支持SDCard,因为有些手机是没有SDCard的）
		return Environment.getExternalStorageState().
				equals(android.os.Environment.MEDIA_MOUNTED);
	}



	/**
	 * 检查SD卡头像情况，存在时以圆角图显示
	 * @param imageView
	 */
	public static boolean loadRoundAvatar(ImageView imageView, String pid) {

		if (!isSdCardMounted()) {
			return false;
		}


		// For pid "7" the file is <storage>/clez/7head.png.
		String path = getSdCardPath() + AVATAR_DIR + pid + "head.png";
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		imageView.measure(w, h);

		if ( (new File(path)).exists()) {
			Bitmap bm = BitmapFactory.decodeFile(path, null);
			if (bm == null) {
				return false;
			}
			// An image with a side of at most 100 comes back uncropped and keeps its own size
			// below.
			bm = BitmapUtils.cropCenterSquare(bm, 100);

			Bitmap roundBitmap = Bitmap.createBitmap(bm.getWidth(),
					bm.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(roundBitmap);
			Paint paint = new Paint();
			//获取原图的边界
			Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
			final RectF rectf = new RectF(rect);
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff424242);
			// Radii of 50 on a 100x100 bitmap turn the rounded rectangle into a circle; on an
			// uncropped image only the corners are rounded.
			canvas.drawRoundRect(rectf, 50, 50, paint);
			// SRC_IN keeps the source pixels only where the mask was drawn, so the area outside it
			// stays transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bm, rect, rect, paint);
			imageView.setImageBitmap(roundBitmap);
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 判断指定路径的文件是否存在
	 * @param strFile
	 * @return
	 */
	public static boolean fileExists(String strFile) {
		try {
			File f = new File(strFile);
			// Any exception is treated as the file not existing.
			if (f.exists()) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static File getSdCardDirectory() {
		return Environment.getExternalStorageDirectory();
	}



	/**
	 * 检查SD卡头像情况
	 * @param imageView
	 */
	public static void loadAvatar(ImageView imageView, String pid) {

		if (!isSdCardMounted()) {
			return;
		}

		String path = getSdCardPath() + AVATAR_DIR + pid + "head.png";
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		imageView.measure(w, h);


		if ((path != null) && (new File(path)).exists()) {
			// The unspecified measure gives the view's wanted height, which is used as the crop
			// side. A height of 0 makes cropCenterSquare return null, and that null is then set on
			// the view.
			imageView.setImageBitmap(BitmapUtils.cropCenterSquare(BitmapFactory.decodeFile(path), imageView.getMeasuredHeight()));
		}
	}


	/**
	 * 删除文件目录
	 * @param path_file
	 * @return
	 */
	public static boolean deleteRecursive(String path_file) throws IOException {
		File f_folder = null;
		f_folder = new File(path_file);
		// Plain files are deleted directly. For a directory, its files are deleted and its
		// subdirectories recursed first, because a non-empty directory cannot be deleted; then the
		// directory itself is removed.
		if (!f_folder.isDirectory()) {
			//删除文件
			f_folder.delete();
		} else if (f_folder.isDirectory()) {
			String fileList[] = f_folder.list();
			for (int i = 0; i < fileList.length; i++) {
				File subFile = new File(path_file + File.separator + fileList[i]);

				if (!subFile.isDirectory()) {
					new StringBuilder("path = ").append(subFile.getPath());
					new StringBuilder("absolutepath = ").append(subFile.getAbsolutePath());
					new StringBuilder("name = ").append(subFile.getName());
					subFile.delete();
				} else if (subFile.isDirectory()) {
					//继续删除下面的文件
					deleteRecursive(path_file + File.separator + fileList[i]);
				}
			}
			//删除目录
			f_folder.delete();
		}
		// Returns true whatever the individual delete calls report.
		return true;
	}


	public static String getSdCardPath() {
		File file = null;
		if (isSdCardMounted()) {
			file = Environment.getExternalStorageDirectory();
		}
		return file.toString();
	}


}
