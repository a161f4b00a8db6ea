/*
 * Preloads one image file into a BitmapCache. On a miss it decodes the file, either sampled to the
 * screen size and rotated when the EXIF rotation is positive or as RGB_565 otherwise, fits it
 * through cropRounded to the size ChatTextUtils.computeImageSize gives, and caches it under the
 * path.
 */
package com.syvitia.android.fenbevo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.concurrent.Callable;

public final class BitmapLoadTask implements Callable<Boolean> {
	final Context context;
	final BitmapCache bitmapCache;
	final boolean flag;
	final String path;

	public BitmapLoadTask(BitmapCache cache, String filePath, Context ctx, boolean flag) {
		bitmapCache = cache;
		path = filePath;
		context = ctx;
		this.flag = false;
	}

	private Boolean loadBitmap()throws Exception {
		LogUtils.debugLink("Loading path start" + path);
		Bitmap bmp = bitmapCache.getCachedBitmap(path);
		if (bmp == null || bmp.isRecycled()) {
			int rate = ImgToolKit.readExifRotation(path);
			if (rate > 0) {
				LogUtils.debugLink("nRotate = " + rate);
				bmp = ImgToolKit.decodeSampled(path,ScreenUtil.getScreenWidth(),ScreenUtil.getScreenHeight(),rate);
			} else {
				bmp = ImgToolKit.decodeRgb565(path);
			}
			// A failed decode returns without caching anything.
			if (bmp == null) {
				return null;
			}
			Point size = ChatTextUtils.computeImageSize(this.context, bmp.getWidth(), bmp.getHeight());
			bmp = BitmapCache.cropRounded(bmp, size.x, size.y,0);
			if (bmp != null && !bmp.isRecycled()) {
				this.bitmapCache.put(path, bmp);
			}
		}
		LogUtils.debugLink("Loading path stopClose" + path);
		// Both exits return null, so the Boolean result carries no success flag; decode exceptions
		// propagate out of call.
		return null;
	}

	@Override
	public final Boolean call() throws Exception {
		return loadBitmap();
	}
}
