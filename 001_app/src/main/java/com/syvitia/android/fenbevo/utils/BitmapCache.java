/*
 * Keeps decoded bitmaps in a two-level memory cache and loads missing ones from files into
 * ImageViews. A size-bounded LruCache holds strong references, and anything it drops by eviction,
 * removal or replacement moves into a soft-reference map that keeps at most ten entries in access
 * order. getCachedBitmap promotes live soft hits back into the LRU. loadImage shows a cached
 * bitmap at once, or shows a placeholder and submits a FileBitmapTask; that task decodes the file,
 * center-crops it to the view's aspect ratio, scales it down through cropRounded, stores it under
 * its path and hands it to the view. Whenever both locks are held, the lruCache monitor is taken
 * before the softRefCache monitor.
 */
package com.syvitia.android.fenbevo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.thread.ThreadManager;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapCache {

	private static LinkedHashMap<String, SoftReference<Bitmap>> softRefCache;
	private static volatile BitmapCache instance = null;
	private LruCache<String, Bitmap> lruCache;

    /**
     * Double-checked lazy singleton; the volatile field keeps another thread from seeing a
     * half-built instance.
     */
    public static BitmapCache getInstance(){
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

	/**
	 * Null or recycled bitmaps are dropped silently. The put runs under the same monitor as
	 * getCachedBitmap, and any eviction it causes fills softRefCache through entryRemoved.
	 */
	public final void put(String key, Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		synchronized (lruCache) {
			lruCache.put(key, bitmap);
		}
	}

	/**
	 * Returns null when a cached bitmap was set synchronously, and returns the submitted task when
	 * the image has to be decoded, so callers can tell the two cases apart by the result.
	 */
	public final ImageViewTask loadImage(ImageView imageView, String filename, boolean isComeMessage, boolean isChatImage) {
		Bitmap bitmap = getCachedBitmap(filename);
		if (bitmap != null && !bitmap.isRecycled()) {
			try {
				imageView.setImageBitmap(bitmap);
			} catch (OutOfMemoryError e) {
				// An OutOfMemoryError while setting the bitmap is only logged, and the view keeps
				// its previous content.
				LogUtils.debug("link", "showVideoCorver_exception:" + e.getMessage());
			}
		} else {
			// The placeholder shows until the task's onPostResult replaces it with the decoded
			// bitmap or the broken-picture drawable.
			imageView.setImageResource(R.drawable.image_loading);
			FileBitmapTask task = new FileBitmapTask(imageView, filename, isComeMessage, false);
			ThreadManager.submit(task);
			return task;
		}
		return null;
	}

	/**
	 * Base for tasks that produce a Bitmap for one ImageView; getImageView returns null if the
	 * task was built without a view.
	 */
	public abstract class ImageViewTask extends ResultTask<Void, Bitmap> {
		private ImageView imageView;

		ImageViewTask(ImageView imageView) {
			this.imageView = imageView;
		}

		final ImageView getImageView() {
			if (imageView != null) {
				synchronized (this) {
					return imageView;
				}
			}
			return null;
		}
	}

	/**
	 * 功能 根据目标大小按比例缩放并居中裁剪，小于目标大小的图片直接返回
	 */
	static Bitmap cropRounded(final Bitmap originalBitmap, int dstWidth, int dstHeight,int defaultRadio) {
		if (originalBitmap == null || originalBitmap.isRecycled()) {
			return null;
		}
		Bitmap bitmap = null;
		try {
			int width = originalBitmap.getWidth();
			int height = originalBitmap.getHeight();
			// Images that already fit inside the target box come back unscaled, as the same object
			// rather than a copy.
			if (width <= dstWidth && height <= dstHeight) {
				return originalBitmap;
			}
			float scaleWidth = (float) dstWidth / width;
			float scaleHeight = (float) dstHeight / height;
			float scale;
			int x;
			int y;
			int cropWidth;
			int cropHeight;
			// The larger of the two ratios is used, so the scaled image covers the target box and
			// the excess is cut equally from both sides. Example: 800x400 into 200x200 gives
			// scaleWidth 0.25 and scaleHeight 0.5, so scale is 0.5, the crop is 400x400 starting
			// at x 200, and the result is 200x200.
			if (Math.abs(scaleWidth) < Math.abs(scaleHeight)) {
				scale = scaleHeight;
				cropWidth = (int) (dstWidth / scaleHeight);
				cropHeight = height;
				x = (width - cropWidth) / 2;
				y = 0;
			} else {
				scale = scaleWidth;
				cropWidth = width;
				cropHeight = (int) (dstHeight / scaleWidth);
				x = 0;
				y = (height - cropHeight) / 2;
			}
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			bitmap = Bitmap.createBitmap(originalBitmap, x, y, cropWidth, cropHeight, matrix, false);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Any failure in the scale step, OutOfMemoryError included, leaves bitmap null and the
		// method returns null.
		if (bitmap == null) {
			return null;
		}

		Bitmap truncation = null;
		try {
			// The scaled bitmap is redrawn into a new ARGB_8888 bitmap with alpha, and that new
			// bitmap is what the method returns.
			truncation = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(truncation);
			Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, truncation.getWidth(), truncation.getHeight());
			final RectF rectF = new RectF(rect);

			// saveLayer returns the save count that restoreToCount needs; restoring composites the
			// offscreen layer onto truncation.
			int saveFlags = canvas.saveLayer(rectF, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
					Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
					Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			// Clears to transparent, draws an opaque mask, then draws the bitmap with SRC_IN so
			// its pixels show only inside the mask. With corner radius 0 the mask covers the whole
			// rectangle and the corners stay square.
			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawRoundRect(rectF, 0, 0, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
			canvas.restoreToCount(saveFlags);

		} catch (Throwable e) {
			LogUtils.error("link", "getAutoCropBitmap_exception:" + e.getMessage());
		} finally {
			// The intermediate scaled bitmap is recycled in every case, while the bitmap passed in
			// is not; after a failure here the result may be null.
			bitmap.recycle();
		}
		return truncation;
	}

	/**
	 * Decodes the file at mPath and caches the fitted result under that path, so the next
	 * loadImage for the same path hits the cache.
	 */
	final class FileBitmapTask extends ImageViewTask {
		private final String mPath;
		private final boolean isCome;
		private final boolean isChatImage;

		@Override
		protected final void onPostResult(Bitmap bitmap) {
			ImageView imageView = getImageView();
			if (bitmap != null && !bitmap.isRecycled()) {
				LogUtils.debug("", "showVideoCorver:16842794 isCome: " + isCome);
				imageView.setImageBitmap(bitmap);
			} else {
				// A null or recycled result, such as from a missing file or a failed decode, shows
				// the broken-picture drawable.
				imageView.setImageResource(R.drawable.ic_crack_picture);
			}
		}

		@Override
		protected final Bitmap doInBackground(Void data) {
			return decodeBitmap(data);
		}

        FileBitmapTask(ImageView imageView, String filename, boolean isCome, boolean isChatImage){
            super(imageView);
            this.mPath = filename;
            this.isCome = isCome;
            this.isChatImage = false;
        }

		private Bitmap decodeBitmap(Void data) {
			Bitmap bitmap = null;
			// A null path or a file that does not exist returns null without touching the cache.
			if (mPath != null && new File(mPath).exists()) {
				bitmap = ImgToolKit.decodeRgb565(mPath);
				if (bitmap != null && !bitmap.isRecycled()) {
					ImageView imageView = getImageView();
					// The target size comes first from the measured view, then from its layout
					// params, whose MATCH_PARENT and WRAP_CONTENT values are negative, and last
					// from the bitmap itself, in which case no crop or scale happens.
					int w = imageView.getWidth();
					int h = imageView.getHeight();
					if (w == 0 || h == 0) {
						ViewGroup.LayoutParams layout = imageView.getLayoutParams();
						w = layout.width;
						h = layout.height;
					}
					if (w <= 0 || h <= 0) {
						w = bitmap.getWidth();
						h = bitmap.getHeight();
					}
					// Both ratios are truncated to one decimal, so ratios within the same tenth
					// count as equal and skip the crop. new BigDecimal(double) keeps the exact
					// binary value, so 6/5, stored just below 1.2, truncates to 1.1.
					double bitScale = (1.0 * bitmap.getWidth()) / (bitmap.getHeight() * 1.0);
					bitScale = new BigDecimal(bitScale).setScale(1, RoundingMode.DOWN).doubleValue();

					double resScale = w * 1.0 / (h * 1.0);
					resScale = new BigDecimal(resScale).setScale(1, RoundingMode.DOWN).doubleValue();

					LogUtils.debug("showChatImage:", "bitScale:" + bitScale + "  resScale:" + resScale
							+ " w:" + w + " h:" + h + " bmpw:" + bitmap.getWidth() + " bmpH:" + bitmap.getHeight());
					// 按控件宽高比居中裁剪
					if (bitScale > resScale) {
						try {
							// Example: a 1000x600 bitmap (ratio 1.6) shown in a 300x300 view
							// (ratio 1.0) keeps a 600x600 center with dx 200, and cropRounded then
							// scales it to 300x300. A failed crop is ignored and the uncropped
							// bitmap goes on.
							int width = (int) (bitmap.getHeight() * resScale);
							int dx = (bitmap.getWidth() - width) / 2;
							bitmap = Bitmap.createBitmap(bitmap, dx, 0, width, bitmap.getHeight());
						} catch (Throwable e) {
						}
					} else if (bitScale < resScale) {
						try {
							// For a bitmap taller than the view's ratio, equal bands are cut from
							// top and bottom, and the new height is the width divided by the view
							// ratio.
							int hight = (int) (bitmap.getWidth() / resScale);
							int dy = (bitmap.getHeight() - hight) / 2;
							bitmap = Bitmap.createBitmap(bitmap, 0, dy, bitmap.getWidth(), hight);
						} catch (Throwable e) {
						}
					}

					// Returns the same bitmap when it already fits within w by h, otherwise a
					// scaled copy.
					bitmap = cropRounded(bitmap, w, h,0);
					if (bitmap != null && !bitmap.isRecycled()) {
						// Cached under the file path, which is the same key loadImage looks up.
						BitmapCache.this.put(mPath, bitmap);
					}
				} else {
					bitmap = null;
				}
			}
			return bitmap;
		}
    }

	public BitmapCache() {
		// Capacity in bytes is an eighth of the maximum heap, capped at 5 MiB. A 256 MiB heap
		// gives 32 MiB, so the cap of 5 MiB applies; a 32 MiB heap gives 4 MiB.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		int size;
		if (maxSize > 5 * 1024 * 1024) {
			size = 5 * 1024 * 1024;
		} else {
			size = maxSize;
		}

		lruCache = new LruCache<String, Bitmap>(size) {
			// 被移出的图片转入软引用缓存
			@Override
			protected final void entryRemoved(boolean isEvicted, String key, Bitmap oldValue, Bitmap newValue) {
				super.entryRemoved(isEvicted, key, oldValue, newValue);
				// LruCache calls this for evictions, explicit removes and replaced values, so each
				// of those bitmaps gets a soft entry under its key.
				if (oldValue != null) {
					synchronized (softRefCache) {
						softRefCache.put(key, new SoftReference<Bitmap>(oldValue));
					}
				}
			}

			@Override
			protected final int sizeOf(String key, Bitmap value) {
				// Size is counted in bytes, matching the byte capacity above.
				return value.getRowBytes() * value.getHeight();
			}
		};

		// An access-ordered map that drops its least recently used entry once it grows past ten.
		// softRefCache is static, so each construction replaces the map that all instances share.
		softRefCache = new LinkedHashMap<String, SoftReference<Bitmap>>(10, 0.75f, true) {
			private static final long serialVersionUID = 6040103833179403725L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
				return size() > 10;
			}
		};
	}

	/**
	 * Null or empty keys return null.
	 */
	public final Bitmap getCachedBitmap(final String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		Bitmap bitmap = null;
		synchronized (lruCache) {
			bitmap = lruCache.get(key);
			// A strong hit is re-inserted so it becomes the most recent entry; the remove also
			// passes through entryRemoved, which leaves a soft entry for the same key.
			if (bitmap != null && !bitmap.isRecycled()) {
				lruCache.remove(key);// 压入队头
				lruCache.put(key, bitmap);
				return bitmap;
			}
			synchronized (softRefCache) {
			SoftReference<Bitmap> ref = softRefCache.get(key);
			// A soft hit that is still alive moves back into the LRU and leaves the soft map. A
			// reference that the collector cleared, or one holding a recycled bitmap, is dropped
			// and the method returns null.
			if (ref != null) {
				bitmap = ref.get();
				if (bitmap != null && !bitmap.isRecycled()) {
					lruCache.put(key, bitmap);
					softRefCache.remove(key);
					return bitmap;
				}
				softRefCache.remove(key);
			}
			}
		}
		return null;
	}
}
