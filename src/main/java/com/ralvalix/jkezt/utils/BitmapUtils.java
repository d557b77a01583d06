/*
 * Two bitmap helpers. One scales a bitmap and center-crops it to a square of a given side; the
 * other decodes an image file at a reduced sample size to limit memory use.
 */
package com.ralvalix.jkezt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {

	/**
	* Description：将图片等比缩放后从中心裁剪为指定边长的正方形，任一边不大于该边长时原样返回
	*/
	public static Bitmap cropCenterSquare(Bitmap bitmap, int cornerSize) {
		if (bitmap == null || cornerSize <= 0)
			return null;
		Bitmap result = null;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// If either side is not larger than the target, the input itself is returned rather than a
		// square copy.
		if (width <= cornerSize || height <= cornerSize) {
			return bitmap;
		}
		// Worked example: 400x200 with cornerSize 100 gives 400*100/200 = 200, so the scaled image
		// is 200x100 and the crop starts at x = 50, y = 0.
		int scaledLong = Math.max(width, height) * cornerSize / Math.min(width, height);//短边缩放到目标边长时长边的长度
		int scaleWidth = width < height ? cornerSize : scaledLong;
		int scaleHeight = width < height ? scaledLong : cornerSize;
		Bitmap scale_bmp = null;
		try {
			scale_bmp = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
		} catch (Exception e) {
			// A failure while scaling or cropping returns null.
			return result;
		}
		int x = (scaleWidth - cornerSize) / 2;//新图裁剪处的左上角横坐标
		int y = (scaleHeight - cornerSize) / 2;
		try {
			result = Bitmap.createBitmap(scale_bmp, x, y, cornerSize, cornerSize);//通过裁剪获得图片
			scale_bmp.recycle();
		} catch (Exception e) {
			return result;
		}
		return result;
	}

	/**
	 * 获取压缩后的图片
	 * @param filePath 图片路径
	 * @return Bitmap
	 */
	public static Bitmap decodeSampled(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;//避免OOM，只读取尺寸
		BitmapFactory.decodeFile(filePath, options);
		options.inJustDecodeBounds = false;
		int size = 1;//宽高缩放的比例
		// Landscape images are limited against 1280 and all others, squares included, against 800.
		// The quotient is truncated, so 2560x1440 samples by 2 and 1000x3000 by 3.
		if (options.outWidth > options.outHeight) {
			if (options.outWidth > 1280f) {
				size = (int) (options.outWidth / 1280f);
			}
		} else {
			if (options.outHeight > 800f) {
				size = (int) (options.outHeight / 800f);
			}
		}
		options.inSampleSize = size <= 0 ? 2 : size;
		/**
		 * 由于是16位和32位的主要区别在于32位比16位多了透明度，而我们在加载图片的时候一般都不会加载有透明度的图片，这样将ARGB_8888转为RGB_565就能减半图片所占内存
		 * 而颜色品质差别不大，因而大多数时候使用RGB_565会是更好的选择
		 */
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		return BitmapFactory.decodeFile(filePath, options);
	}

}
