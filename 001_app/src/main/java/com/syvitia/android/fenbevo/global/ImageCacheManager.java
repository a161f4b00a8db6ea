/*
 * Implements FileCache on top of Universal Image Loader's disk cache: files are looked up and
 * removed by URL, and saving fetches the image so the loader stores it.
 */
package com.syvitia.android.fenbevo.global;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvitia.im.core.callback.FileCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

public final class ImageCacheManager implements FileCache {

	@Override
	public final void remove(String url) {
		if (!TextUtils.isEmpty(url)) {
			DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
		}
	}

	@Override
	public final File getCacheFile(String url) {
		// Empty or null URLs give null without touching the loader.
		return TextUtils.isEmpty(url) ? null : ImageLoader.getInstance().getDiskCache().get(url);
	}

	@Override
	public final void saveToCache(String url) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);// 设置下载的图片是否缓存在内存中
		builder.cacheOnDisk(true);// 设置下载的图片是否缓存在SD卡中
		DisplayImageOptions options = builder.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Blocks the calling thread until the image is loaded. The returned bitmap is discarded,
		// leaving only the memory and disk cache entries. RGB_565 uses two bytes per pixel.
		ImageLoader.getInstance().loadImageSync(url, (ImageSize)null, options);
	}
}
