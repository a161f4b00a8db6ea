/*
 * Decodes camera preview frames on the looper thread this handler belongs to. A decode message
 * carries a YUV frame; the on-screen framing rectangle is mapped into preview coordinates and
 * cached on cameraManager. The crop is binarized and passed to one reused MultiFormatReader. The
 * outcome goes to resultHandler as decode_succeeded with the Result, or as decode_failed. A quit
 * message stops the looper, and any messages handled after it are ignored.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.syvitia.android.fenbevo.ui.qrcode.camera.CameraManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;

import java.io.File;
import java.util.Map;

public final class DecodeHandler extends Handler {

  private final CameraManager cameraManager;
  private final Handler resultHandler;
  private final MultiFormatReader multiFormatReader;
  /**
   * Cleared by the quit message; while false, every message is dropped.
   */
  private boolean running = true;
  

  public DecodeHandler(CameraManager cameraManager, Handler resultHandler,
                Map<DecodeHintType,Object> hints) {
    this.cameraManager = cameraManager;
    this.resultHandler = resultHandler;
    multiFormatReader = new MultiFormatReader();
    multiFormatReader.setHints(hints);
  }

  @Override
  public void handleMessage(Message message) {
    if (!running) {
      return;
    }
    switch (message.what) {
      case R.id.decode:
        // obj holds the frame bytes, and arg1 and arg2 hold the frame width and height.
        decode((byte[]) message.obj, message.arg1, message.arg2);
        break;
      case R.id.quit:
        running = false;
        // handleMessage runs on this handler's own looper, so this ends the decode thread's loop.
        Looper.myLooper().quit();
        break;
    }
  }

  /**
   * Decode the data within the viewfinder rectangle. For efficiency,
   * reuse the same reader objects from one decode to the next.
   * 
   * @param data   The YUV preview frame.
   * @param width  The width of the preview frame.
   * @param height The height of the preview frame.
   */
  private void decode(byte[] data, int width, int height) {
    Result rawResult = null;

    // 把屏幕上的扫描框换算到预览帧坐标（x、y 互换），结果缓存在 cameraManager 中
    Rect rect;
    // The mapped rectangle is computed on the first frame and then reused while the cached value
    // is non-null.
    if (cameraManager.framingRectInPreview == null) {
      Rect frame = cameraManager.getFramingRect();
      if (frame == null) {
        rect = null;
      } else {
        Point cameraResolution = cameraManager.configManager.cameraResolution;
        Point screenResolution = cameraManager.configManager.screenResolution;
        // Preview x follows screen y and preview y follows screen x. With a 1920x1080 preview, a
        // 1080x1920 screen, a frame of left 240, top 480, size 600x600 and previewOffset 0, this
        // gives Rect(480, 240, 1080, 840).
        int previewTop = frame.left * cameraResolution.y / screenResolution.x;
        int scaledFrameTop = frame.top * cameraResolution.x / screenResolution.y;
        int previewHeight = cameraResolution.y * frame.width() / screenResolution.x;
        int previewWidth = frame.height() * cameraResolution.x / screenResolution.y;
        // previewOffset is scaled from screen y into preview x before being added; integer
        // division truncates each term.
        int previewLeft = cameraResolution.x * cameraManager.previewOffset / screenResolution.y + scaledFrameTop;
        cameraManager.framingRectInPreview = new Rect(previewLeft, previewTop, previewWidth + previewLeft, previewHeight + previewTop);
        rect = cameraManager.framingRectInPreview;
      }
    } else {
      rect = cameraManager.framingRectInPreview;
    }

    PlanarYUVLuminanceSource source;
    if (rect == null) {
      source = null;
    } else {
      int previewFormat = cameraManager.configManager.previewFormat;
      String previewFormatString = cameraManager.configManager.previewFormatString;
      // NV16, NV21 and yuv420p share one luminance source. Any other format throws out of
      // handleMessage instead of reporting decode_failed.
      switch (previewFormat) {
        case ImageFormat.NV16:
        case ImageFormat.NV21:
          source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
          break;
        default:
          if (!"yuv420p".equals(previewFormatString)) {
            throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + "/" + previewFormatString);
          }
          source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
          break;
      }
    }

    // A null source, which happens when there is no framing rectangle, is reported as
    // decode_failed.
    if (source != null) {
      BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
      try {
        rawResult = multiFormatReader.decodeWithState(bitmap); // 识别
      } catch (ReaderException re) {
    	  re.printStackTrace();
      }
    }
    if (rawResult != null) {
      if (resultHandler != null) {
        // The message is obtained before the thumbnail is saved and sent only after it.
        Message message = Message.obtain(resultHandler, R.id.decode_succeeded, rawResult);
        Bitmap bitmap = null;
        try {
          // A half-size thumbnail of the crop is filled from source and saved as qrcode.PNG in the image
          // cache. Any failure is only logged, and success is still reported.
          int[] iColor = source.renderThumbnail();
          int bWidth = source.getThumbnailWidth();
          int bHeight = source.getThumbnailHeight();
          bitmap = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.RGB_565);
          bitmap.setPixels(iColor, 0, bWidth, 0, 0, bWidth, bHeight);
          
          File file = new File(NetworkUtils.getImageCacheDir(), "qrcode.PNG");
          ImgToolKit.savePng(bitmap, file.getAbsolutePath());
        } catch (Throwable e) {
          e.printStackTrace();
          Logger.log("DecodeHandler",e.getMessage());
        } finally {
          // The bitmap is not attached to the message; only the saved file outlives this call.
          if (bitmap != null) {
            bitmap.recycle();
					}
        }
        
        message.sendToTarget();
      }
    } else {
      // With no resultHandler, both outcomes are discarded silently.
      if (resultHandler != null) {
        Message message = Message.obtain(resultHandler, R.id.decode_failed);
        message.sendToTarget();
      }
    }
  }

}
