/*
 * Decodes image files into bitmaps, with downsampling and EXIF-based rotation, then rescales,
 * rotates or tiles them and writes them out as JPEG or PNG. Decoding runs in two passes: a
 * bounds-only BitmapFactory pass fills outWidth and outHeight, a sample size is chosen from those,
 * and a second pass decodes the pixels. Writers either stream Bitmap.compress into a freshly
 * deleted file through compressAndSave, or hand the bitmap to NativeUtil and then read success
 * back from FileUtils. compressToSize and compressWithQuality pick a quality from byte sizes and
 * cap dimensions with fitSize.
 */
package com.syvitia.app.common.image;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.syvitia.util2.AppConfig;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import net.bither.util.NativeUtil;

/**
 * 图片处理、保存、读取
 *
 */
public final class ImgToolKit {
	private final static String TAG          = "ImgToolKit";
	/** 默认JPEG压缩质量 */
	private static int          defaultQuality = 88;

	/**
	 * 复杂的质量压缩，支持保存比较大的JPEG图片
	 *
	 * @param maxW 宽
	 * @param maxH 高
	 */
	public static boolean saveJpegWithSize(Bitmap source, String filePath, int maxW, int maxH) {
		// A null bitmap or empty path returns false before anything is written. Otherwise quality
		// is fixed at 95, and the result is whatever FileUtils.existsByPath reports for the path
		// after the call.
		if (source != null && !TextUtils.isEmpty(filePath)) {
			NativeUtil.b(source, 95, filePath, maxW, maxH);
			return FileUtils.existsByPath(filePath);
		} else {
			return false;
		}
	}


	/**
	 * 保存PNG图片
	 */
	public static boolean savePng(Bitmap source, String filePath) {
		// Quality 100 is passed, but PNG is lossless, so Bitmap.compress ignores it.
		return source != null && !TextUtils.isEmpty(filePath) ? compressAndSave(CompressFormat.PNG, source, filePath, 100, false) : false;
	}

	/**
	 * 保存Jpeg图片
	 */
	public static boolean saveJpeg(Bitmap source, String saveFilePath) {
		// Quality is fixed at 95, and the result is compressAndSave's non-empty-file check.
		return source != null && !TextUtils.isEmpty(saveFilePath) ? compressAndSave(CompressFormat.JPEG, source, saveFilePath, 95, false) : false;
	}


	/**
	 * 加载图片并进行缩放存储
	 *
	 * @param rotation 需要旋转的角度
	 */
	public static boolean loadScaledAndSave(int rotation, String srcRawFilePath, String value) {
		// The screen size is used as the sampling target, so the decoded bitmap is at least
		// roughly screen-sized on its smaller ratio. The result is false when decoding fails or
		// the destination path value is empty.
		boolean result = false;
		int screenWidth = ScreenUtil.getScreenWidth();
		int screenHeight = ScreenUtil.getScreenHeight();

		Bitmap bitmap = decodeSampled(srcRawFilePath, screenWidth, screenHeight, rotation);
		if (bitmap != null && bitmap != null && !TextUtils.isEmpty(value)) {
			NativeUtil.b(bitmap, 95, value);
			result = FileUtils.existsByPath(value);
		}

		return result;
	}

	/**
	 * 加快执行保存后图片
	 *
	 * @param maxW 宽
	 * @param maxH 高
	 */
	public static boolean saveJpegScaledFast(Bitmap source, String filePath, int maxW, int maxH) {
		// Same guard and existence check as saveJpegWithSize, with NativeUtil.a in place of
		// NativeUtil.b.
		if (source != null && !TextUtils.isEmpty(filePath)) {
			NativeUtil.a(source, 95, filePath, maxW, maxH);
			return FileUtils.existsByPath(filePath);

		} else {
			return false;
		}
	}


	/**
	 * 保存缩放后的图片
	 *
	 * @param scaledW 缩放宽
	 * @param scaledH 缩放高
	 */
	public static boolean saveScaledBitmap(Bitmap srcImg, String filePath, int scaledW, int scaledH) {
		// The bitmap is scaled to exactly scaledW by scaledH, so the aspect ratio is not
		// preserved. It is always saved as PNG.
		if (srcImg != null && !TextUtils.isEmpty(filePath)) {
			try {
				// The scaled copy replaces only the local reference, and the caller's bitmap is
				// left as it was. An OutOfMemoryError means nothing was written.
				srcImg = Bitmap.createScaledBitmap(srcImg, scaledW, scaledH, true);
				return savePng(srcImg, filePath);
			} catch (OutOfMemoryError e) {
				return false;
			}
		} else {
			return false;
		}
	}


	/**
	 * 高效压缩并保存图片
	 */
	private static boolean compressAndSave(CompressFormat format, Bitmap source, String saveFilePath, int quality, boolean use_new) {
		// use_new is accepted, but nothing in the body reads it.
		if (source != null && !TextUtils.isEmpty(saveFilePath)) {
			boolean result = false;
			File file = FileUtils.prepareFile(new File(saveFilePath), false, false);

			// Deleting first means the size check below can only see bytes written by this call,
			// not an earlier file.
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream out = null;

			try {
				out = new FileOutputStream(file);
				source.compress(format, quality, out);
				out.flush();
				// Success means only that a non-empty file exists after flush. The boolean from
				// compress is not consulted, and the size is read before the stream is closed.
				result = FileUtils.getFileSizeByPath(saveFilePath) != 0L;
			} catch (OutOfMemoryError e) {
				LogUtils.error(TAG, e.getMessage());
			} catch (Throwable t) {
				LogUtils.error(TAG, t.toString());
			} finally {
				FileUtils.close(out);
			}
			return result;
		} else {
			return false;
		}
	}


	/**
	 * 保存Jpeg
	 */
	public static boolean saveJpegToFile(Bitmap srcImg, File desPicName, int desPicDirPath) {
		boolean delDirDone = false;
		// Work only proceeds when FileUtils.isEmptyFile reports false for the target. Otherwise
		// false comes back without touching the file system.
		if (srcImg != null && !FileUtils.isEmptyFile(desPicName)) {
			File file = FileUtils.prepareFile(desPicName, false, false);
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				boolean compressed = srcImg.compress(CompressFormat.JPEG, 80, out);
				out.flush();
				// This is set to compress's result once compress and flush finish without an
				// exception, and the written size is not checked here. Quality is fixed at 80.
				delDirDone = compressed;
			} catch (Exception e) {
				LogUtils.error(TAG, e.toString());
			} finally {
				FileUtils.close(out);
			}
		}

		return delDirDone;
	}


	/**
	 * 缩放位图，等比缩放为指定大小
	 */
	public static Bitmap scaleToMaxSide(Bitmap source, int targetSide) {
		// Null or recycled input gives null. The longer side becomes targetSide and the shorter
		// side keeps the ratio, so 4000x3000 with 1024 gives 1024 * 3000 / 4000 = 768, that is
		// 1024x768. Smaller images are enlarged the same way, and a square image takes the second
		// branch, ending at targetSide x targetSide.
		if (source != null && !source.isRecycled()) {
			int originalMaxSide = source.getWidth() > source.getHeight()
			                      ? source.getWidth()
			                      : source.getHeight();
			int originalMinSide = source.getWidth() < source.getHeight()
			                      ? source.getWidth()
			                      : source.getHeight();
			int calculatedTargetSize = (targetSide * originalMinSide / originalMaxSide);

			return source.getWidth() > source.getHeight()
			       ? Bitmap.createScaledBitmap(source, targetSide, calculatedTargetSize, true)
			       : Bitmap.createScaledBitmap(source, calculatedTargetSize, targetSide, true);

		}
		return null;
	}


	/**
	 * 缩放位图，解析为指定尺寸，等比缩放
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, float scaledSize) {
		// Uniform scaling through a Matrix, with filtering on. Any Throwable, including
		// OutOfMemoryError, is logged and yields null.
		Bitmap resultBitmap = null;
		if (bitmap != null && !bitmap.isRecycled()) {

			try {
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				Matrix scalMatrix = new Matrix();
				scalMatrix.postScale(scaledSize, scaledSize); // 长和宽放大缩小的比例
				resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, scalMatrix, true);
			} catch (Throwable t) {
				LogUtils.error(TAG, t.getMessage());
				t.printStackTrace();
			}

		}

		return resultBitmap;
	}


	/**
	 * Tall images fit the screen height; wide or square images fit the screen width. For example,
	 * 1000x2000 on a 1080x1920 screen gives 1920 / 2000 = 0.96, so the result is 960x1920. Null or
	 * recycled input gives null.
	 */
	public static Bitmap scaleToScreen(Bitmap source) {
		if (source != null && !source.isRecycled()) {
			float scaleRate = source.getHeight() > source.getWidth()
			                  ? (float)((double)ScreenUtil.getScreenHeight() * 1.0D
			                            / ((double)source.getHeight() * 1.0D))
			                  : (float)((double)ScreenUtil.getScreenWidth() * 1.0D
			                            / ((double)source.getWidth() * 1.0D));
			return scaleBitmap(source, scaleRate);
		}
		return null;
	}

	/**
	 * 解析并缩放图片
	 *
	 * @param scaledSizeX 缩放宽
	 * @param scaledSizeY 缩放高
	 * @param rotation    旋转角度
	 */
	public static Bitmap decodeSampled(String pathName, int scaledSizeX, int scaledSizeY, int rotation) {
		Bitmap result = null;
		try {
			Options options = new Options();
			options.inJustDecodeBounds = true;
			// The same 32 KB scratch buffer serves both decode passes.
			options.inTempStorage = new byte[32768];
			BitmapFactory.decodeFile(pathName, options);
			options.inJustDecodeBounds = false;
			int originalHeight = options.outHeight;
			int originalWidth = options.outWidth;
			int inSampleSize = 1;

			// Example: a 4000x3000 file with a 1080x1920 target gives widthRatio round(3.70) = 4
			// and heightRatio round(1.56) = 2. Sampling by 2 decodes about 2000x1500. Files
			// already within the target keep inSampleSize 1.
			if (originalHeight > scaledSizeY || originalWidth > scaledSizeX) {
				// Calculate ratios of height and width to requested height and width
				final int heightRatio = Math.round((float)originalHeight / (float)scaledSizeY);
				final int widthRatio = Math.round((float)originalWidth / (float)scaledSizeX);

				// Choose the smallest ratio as inSampleSize value, this will guarantee
				// a final image with both dimensions larger than or equal to the
				// requested height and width.
				inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			}
			options.inSampleSize = inSampleSize;

			Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);

			// If decoding returned null, rotateBitmap also returns null, so the identity check
			// skips recycle and null is returned. The source is recycled only when rotation
			// produced a distinct bitmap.
			if (rotation != 0) {
				Bitmap rotateBitmap = rotateBitmap(bitmap, rotation);
				if (bitmap != rotateBitmap) {
					bitmap.recycle();
				}
				bitmap = rotateBitmap;
			}
			result = bitmap;
		} catch (Throwable t) {
			LogUtils.error(TAG, t.getMessage());
		}

		return result;
	}


	/**
	 * 解析上传图片
	 */
	public static Bitmap decodeForUpload(String pathName, int rotation) {
		// 1024 is both the sampling threshold and the target longest side.
		int scaledMax = 1024;
		Bitmap bitmap = null;

		Options options = new Options();
		options.inJustDecodeBounds = true;

		try {
			BitmapFactory.decodeFile(pathName, options);
		} catch (Throwable t) {
			LogUtils.error(TAG, t.getMessage());
		}

		int originalMH = options.outHeight;
		int originalMW = options.outWidth;
		// Files within 1024 on both sides are decoded whole as RGB_565, then passed through
		// scaleToMaxSide. This enlarges them to a 1024 longest side, so 800x600 becomes 1024x768.
		if (originalMH <= scaledMax && originalMW <= scaledMax) {
			try {
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				bitmap = BitmapFactory.decodeFile(pathName, options);
				bitmap = scaleToMaxSide(bitmap, scaledMax);
			} catch (Throwable t) {
				LogUtils.error(TAG, t.getMessage());
			}

		} else {
			// Larger files skip scaleToMaxSide and the RGB_565 setting. They rely only on
			// sampling, so they may stay well under or a little over 1024.
			try {
				options.inJustDecodeBounds = false;
				originalMH = options.outHeight;
				originalMW = options.outWidth;
				int inSampleSize = 1;
				if (originalMH > scaledMax || originalMW > scaledMax) {
					// Calculate ratios of height and width to requested height and width
					int heightRatio = Math.round((float)originalMH / (float)scaledMax);
					int widthRatio = Math.round((float)originalMW / (float)scaledMax);

					// Choose the larger ratio as inSampleSize value, so that both
					// dimensions of the decoded image stay within the limit.
					inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
				}
				options.inSampleSize = inSampleSize;
				bitmap = BitmapFactory.decodeFile(pathName, options);
			} catch (Throwable t) {
				LogUtils.error(TAG, t.getMessage());
			}
		}

		return bitmap;
	}

	/**
	 * 读取RGB565
	 *
	 * @throws OutOfMemoryError
	 */
	public static Bitmap decodeRgb565(String filePath) throws OutOfMemoryError {
		Bitmap bitmap = null;
		// A missing or empty path returns null without decoding.
		if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
			try {
				final Options options = new Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, options);
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inInputShareable = true;
				options.inPurgeable = true;
				// The sample size comes only from the bounds found by the first pass. See
				// calculateSampleSize for the worked values.
				options.inSampleSize = ImgToolKit.calculateSampleSize(options, -1, 128 * 128);
				bitmap = BitmapFactory.decodeFile(filePath, options);
			} catch (Throwable e) {
				LogUtils.error(TAG, e.getMessage());
				e.printStackTrace();
			}

		}
		return bitmap;
	}

	/**
	 * 解析图片时的包配
	 */
	private static int calculateSampleSize(Options options, int minSideLength, int maxNumOfPixels) {
		// The sample size is the square root of pixels divided by 16384, rounded up. A 4000x3000
		// image gives sqrt(732.4) = 27.06, so 28.
		int initialSize = (int) Math.ceil(Math.sqrt((double) options.outWidth * options.outHeight / 16384.0));
		int roundedSize;
		// Up to 8, the value is rounded up to a power of two, so 3 becomes 4. Above 8 it is
		// rounded up to a multiple of 8, so 28 becomes (28 + 7) / 8 * 8 = 32, which decodes
		// 4000x3000 to about 125x93.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}


	/**
	 * 图片旋转指定角度
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, float value) {
		// Null in gives null out. Bitmap.createBitmap places the rotated result in a new bitmap
		// sized to its bounds, so rotating 400x300 by 90 gives 300x400.
		Bitmap resultBitmap = null;
		if (bitmap == null)
			return null;
		Matrix m = new Matrix();
		m.postRotate(value);
		resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		return resultBitmap;
	}

	/**
	 * 读取图片Exif值,并返回需要旋转的角度
	 */
	public static int readExifRotation(String filePath) {
		// Only the three pure rotation orientations map to degrees. Mirrored orientations, a
		// missing tag, or any exception, such as a null path, give 0.
		int result = 0;
		try {
			File file = new File(filePath);
			ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
			int orientation =
			    exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					result = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					result = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					result = 270;
					break;
			}

		} catch (Exception e) {
			LogUtils.error(TAG, e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 拼成图
	 */
	public static Bitmap composeGrid(ArrayList<Bitmap> dataList, int size) {
		// dataList must not be null. The size parameter is not read, and every composite is a
		// fixed 132x132 RGB_565 canvas on white.
		int singleSize = 66;
		int clipSize = 132;
		Bitmap result = null;

		if (dataList.size() != 0) {
			if (dataList.size() == 1) {
				// A single image is returned as is, unscaled and without the white canvas.
				return dataList.get(0);
			}

			//长宽都是两个直径
			result = Bitmap.createBitmap(clipSize, clipSize, Config.RGB_565);
			Canvas canvas = new Canvas(result);
			canvas.drawColor(Color.WHITE);

			Bitmap image1 = null;
			Bitmap image2 = null;
			Bitmap image3 = null;
			Bitmap image4 = null;

			// Two images: both are scaled to the full 132 and shifted 68 left and 68 right. Canvas
			// columns 0..64 show image1's columns 68..132, columns 68..132 show image2's columns
			// 0..64, and a 4-pixel white strip separates them.
			if (dataList.size() == 2) {
				if (dataList.get(0) != null) {
					image1 = Bitmap.createScaledBitmap(dataList.get(0), clipSize, clipSize, true);
				}
				if (dataList.get(1) != null) {
					image2 = Bitmap.createScaledBitmap(dataList.get(1), clipSize, clipSize, true);
				}

				if (image1 != null) {
					Matrix matrix = new Matrix();
					matrix.postTranslate(-singleSize - 2, 0);
					canvas.drawBitmap(image1, matrix, null);
				}

				if (image2 != null) {
					Matrix matrix = new Matrix();
					matrix.postTranslate(singleSize + 2, 0);
					canvas.drawBitmap(image2, matrix, null);
				}
			}

			// Three images: the first is shifted left as in the two-image case. The other two are
			// 66x66 tiles stacked on the right half at y = -2 and y = 68.
			if (dataList.size() == 3) {
				if (dataList.get(0) != null) {
					image1 = Bitmap.createScaledBitmap(dataList.get(0), clipSize, clipSize, true);
				}
				if (dataList.get(1) != null) {
					image2 = Bitmap.createScaledBitmap(dataList.get(1), singleSize, singleSize, true);
				}
				if (dataList.get(2) != null) {
					image3 = Bitmap.createScaledBitmap(dataList.get(2), singleSize, singleSize, true);
				}


				if (image1 != null) {
					Matrix matrix = new Matrix();
					matrix.postTranslate(-singleSize - 2, 0);
					canvas.drawBitmap(image1, matrix, null);
				}

				if (image2 != null) {
					Matrix matrix = new Matrix();
					matrix.postTranslate(singleSize + 2, -2);
					canvas.drawBitmap(image2, matrix, null);
				}


				if (image3 != null) {
					Matrix matrix = new Matrix();
					matrix.postTranslate(singleSize + 2, singleSize + 2);
					canvas.drawBitmap(image3, matrix, null);
				}
			}

			// Four or more: only the first four entries are used, as 66x66 tiles in a 2x2 grid at
			// offsets -2 and 68. A null entry leaves its cell white.
			if (dataList.size() > 3) {
				if (dataList.get(0) != null) {
					image1 = Bitmap.createScaledBitmap(dataList.get(0), singleSize, singleSize, true);
				}
				if (dataList.get(1) != null) {
					image2 = Bitmap.createScaledBitmap(dataList.get(1), singleSize, singleSize, true);
				}
				if (dataList.get(2) != null) {
					image3 = Bitmap.createScaledBitmap(dataList.get(2), singleSize, singleSize, true);
				}
				if (dataList.get(3) != null) {
					image4 = Bitmap.createScaledBitmap(dataList.get(3), singleSize, singleSize, true);
				}

				if (image1 != null) {
					Matrix matrix = new Matrix();
					matrix.postTranslate(-2, -2);
					canvas.drawBitmap(image1, matrix, null);
				}

				if (image2 != null) {
					Matrix matrix = new Matrix();
					matrix.postTranslate(-2, singleSize + 2);
					canvas.drawBitmap(image2, matrix, null);
				}

				if (image3 != null) {
					Matrix matrix = new Matrix();
					matrix.postTranslate(singleSize + 2, -2);
					canvas.drawBitmap(image3, matrix, null);
				}

				if (image4 != null) {
					Matrix matrix = new Matrix();
					matrix.postTranslate(singleSize + 2, singleSize + 2);
					canvas.drawBitmap(image4, matrix, null);
				}
			}
		}
		return result;
	}

	/**
	 * 压缩图片到指定尺寸
	 */
	public static boolean compressToSize(Bitmap sourceImage, CompressFormat format, long size, String value, boolean flag) {
		// A null or recycled source returns false, and nothing is written.
		if (sourceImage != null && !sourceImage.isRecycled()) {
			// 出错时 finally 不回收传入的图片
			Bitmap resultSrcImage = sourceImage;

			int quality = 95;
			try {
				long currentSize;
				ByteArrayOutputStream extraSize = new ByteArrayOutputStream();
				// The first encode at quality 100 only measures the byte size that picks the
				// starting quality.
				sourceImage.compress(format, 100, extraSize);//压缩质量100
				byte[] bitmapData = extraSize.toByteArray();
				currentSize = bitmapData.length;

				LogUtils.debug(TAG, "current_length = " + currentSize / 1024L + " kb, target_size = " + size / 1024L + " kb");
				// The thresholds are 2 MiB, 1 MiB and 500,000 bytes. Anything smaller starts at
				// 95.
				if (currentSize >= 2097152L) { // current-size >= 2M, loss = 20%
					quality = 80;
				} else if (currentSize >= 1048576L) {    // current-size >= 1M, loss = 15%
					quality = 85;
				} else if (currentSize >= 512000L) { // current-size >= 0.5M, loss = 10%
					quality = 90;
				}
				// Each pass re-encodes at the current quality and stops as soon as the output does
				// not shrink. At the floor of 60 the repeat encode is the same size, so the loop
				// ends. Quality ends 5 below the last value used: for example, a 1.2 MB image
				// starting at 85 that reaches the target after one pass leaves quality 80.
				while (currentSize > size) {
					extraSize.reset();
					sourceImage.compress(format, quality, extraSize);
					bitmapData = extraSize.toByteArray();
					long newSize = bitmapData.length;
					if (newSize >= currentSize) {
						break;
					}
					currentSize = newSize;
					quality -= 5;

					if (quality < 60) {
						quality = 60;
					}
				}

				// This can push quality below the 60 floor, for example from 60 down to 50.
				if (!flag) {
					quality -= 10;
				}

				// The buffer holds the last encoding tried, even one that did not shrink. If the
				// loop never ran, it holds the quality-100 encoding.
				bitmapData = extraSize.toByteArray();
				resultSrcImage = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
				// PNG output is capped at 700 pixels on its longest side, or 500 when flag is
				// false. Other formats keep the decoded dimensions and use the adjusted quality.
				if (format == CompressFormat.PNG) {
					int maxWidth = 700;
					if (!flag) {
						maxWidth = 500;
					}

					int[] pair = fitSize(maxWidth, resultSrcImage.getWidth(), resultSrcImage.getHeight());
					resultSrcImage = Bitmap.createScaledBitmap(resultSrcImage, pair[0], pair[1], true);

					compressAndSave(format, resultSrcImage, value, quality, false);

				} else {
					NativeUtil.a(resultSrcImage, quality, value);

				}
				return FileUtils.existsByPath(value);
			} catch (Exception e) {
				LogUtils.error(TAG, e.getMessage());
			} catch (OutOfMemoryError etc) {
				LogUtils.error(TAG, etc.getMessage());
			} finally {
				// Only the last intermediate bitmap is recycled here. The caller's sourceImage is
				// never recycled.
				if (resultSrcImage != null && resultSrcImage != sourceImage && !resultSrcImage.isRecycled()) {
					resultSrcImage.recycle();
				}

				long sizeKb = FileUtils.getFileSizeByPath(value) / 1024L;
				LogUtils.debug(TAG,
				               "compressed image length = " + sizeKb + " kb," + "quality:" + quality + ","
				               + "savePath:" + value + "," + "isExist:"
				               + FileUtils.existsByPath(value));
			}

			return false;
		} else {
			return false;
		}
	}

	/**
	 * 获得大小
	 */
	public static Point getImageSize(String path) {
		// Only bounds are decoded, so no pixel memory is allocated. If decoding throws, the point
		// stays at 0,0.
		Point result = new Point();
		Bitmap tempImg = null;

		try {
			Options options = new Options();
			options.inJustDecodeBounds = true;
			tempImg = BitmapFactory.decodeFile(path, options);
			result.x = options.outWidth;
			result.y = options.outHeight;
		} catch (Throwable throwable) {
			LogUtils.error(TAG, throwable.getMessage());
		} finally {
			if (tempImg != null && !tempImg.isRecycled()) {
				tempImg.recycle();
			}
		}

		return result;
	}

	/**
	 * 宽高比是否达到 3:1 或 1:3 及以上（宽或高为0时返回false）
	 */
	public static boolean isExtremeRatio(int width, int height) {
		// True when either side is at least three times the other, so 300x900 and 900x300 both
		// qualify. A zero side gives false.
		return width == 0 || height == 0 ? false : !(height < 3 * width && width < 3 * height);
	}

	/**
	 * 宽高比 height / width >= 3
	 */
	public static boolean isTooTall(int width, int height) {
		// Unlike isExtremeRatio, this checks only the tall direction: 300x900 is true, 900x300 is
		// false.
		return width != 0 && height != 0 && height >= width * 3;
	}

	/**
	 * 压缩bitmap 并进行保存   压缩后 地址是同一个
	 */
	public static boolean compressWithQuality(Bitmap source, long fileSize, long targetFileSize, String displaySavePath,
	                                          boolean record) {
		File file = new File(displaySavePath);

		if (file.exists()) {
			file.delete();
		}

		int quality = defaultQuality;
		long startTime = System.currentTimeMillis();
		try {
			// Both sizes are converted to whole kilobytes by integer division before any
			// comparison.
			long currentSize = fileSize;
			long extraSize = targetFileSize;
			extraSize = extraSize / 1024L;
			currentSize = currentSize / 1024L;

			LogUtils.debug(TAG, "current_length = " + currentSize + "kb,targetSize:" + extraSize + "kb");

			//质量压缩为指定质量
			if (currentSize > extraSize * 2) {
				if (currentSize >= 3584D) {
					quality = 60;
				} else if (currentSize >= 3072) {
					quality = 65;
				} else if (currentSize >= 2560D) {
					quality = 70;
				} else if (currentSize >= 2048) {
					quality = 75;
				} else if (currentSize >= 1536D) {
					quality = 80;
				}
			}

			// Example: a 3000 KB file with a 500 KB target gets 70 from the table. With record
			// false it drops to 60.
			if (!record && currentSize > extraSize) {
				quality = quality - 10;
			}

			// Output is capped at 1920 pixels on its longest side, and the aspect ratio is kept.
			int[] sizeArr = fitSize(1920, source.getWidth(), source.getHeight());
			NativeUtil.b(source, quality, displaySavePath, sizeArr[0], sizeArr[1]);

			return FileUtils.existsByPath(displaySavePath);
		} catch (Throwable t) {
			LogUtils.error("saveCompressBitmap", t.getMessage());
			return false;
		} finally {
			if (AppConfig.debug) {
				long finalLength = FileUtils.getFileSizeByPath(displaySavePath) / 1024L;
				LogUtils.debug(TAG, "time:" + (System.currentTimeMillis() - startTime) + "ms,"
				                    + "compressed image length = "
				               + finalLength + " kb,quality:" + quality + "," + "savePath:" + displaySavePath);
			}
		}

	}

	/**
	 * @param maxSide 指定
	 * @return 返回适配尺寸 宽高
	 */
	private static int[] fitSize(int maxSide, int width, int height) {
		// The longer side is scaled down to maxSide and the other side keeps the ratio, using
		// integer division. Smaller images are never enlarged. For example, 4000x3000 with 1920
		// gives 1920x1440, 1000x3000 with 700 gives 233x700, and a square of 800 becomes 700x700.
		int[] result = new int[2];

		if (width < height) {
			if (height > maxSide) {
				width = maxSide * width / height;
				height = maxSide;
			}
		} else if (height < width) {
			if (width > maxSide) {
				height = maxSide * height / width;
				width = maxSide;
			}

		} else if (width == height) {
			if (width > maxSide) {
				height = maxSide;
				width = maxSide;
			}
		}

		result[0] = width;
		result[1] = height;
		return result;
	}
}
