/*
 * Runs a dedicated looper thread that hosts a DecodeHandler, set up with hints built in the
 * constructor. getHandler blocks on a one-shot latch until run has created the handler, so the
 * thread must be started first or the caller waits indefinitely.
 */
package app.qrcode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import com.syvitia.android.fenbevo.ui.qrcode.DecodeHandler;
import com.syvitia.android.fenbevo.ui.qrcode.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import com.google.zxing.ResultPointCallback;

/**
 * 类说明： 图片解码线程
 */
public final class DecodeThread extends Thread {

    public static final Collection<BarcodeFormat> QR_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
    public DecodeHandler handler;
    public final CameraManager cameraManager;
    public final Handler resultHandler;
    public final Map<DecodeHintType, Object> decodeHints;
    public final CountDownLatch handlerLatch;

    public DecodeThread(CameraManager cameraManager, Handler resultHandler, Collection<BarcodeFormat> decodeFormats, String characterSet, ResultPointCallback callback) {
        this.cameraManager = cameraManager;
        this.resultHandler = resultHandler;
        this.handlerLatch = new CountDownLatch(1);
        this.decodeHints = new EnumMap<>(DecodeHintType.class);
        // For a null or empty collection, the hints get a fresh set holding only QR_CODE, so the
        // shared QR_FORMATS constant is never put into the map.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
            decodeFormats.addAll(QR_FORMATS);
        }

        this.decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // The character set hint is added only when one is given.
        if (characterSet != null) {
            this.decodeHints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    public DecodeHandler getHandler() {
        try {
            // If the waiting thread is interrupted, the wait ends early and the returned handler
            // may still be null.
            this.handlerLatch.await();
        } catch (InterruptedException e) {
        }
        return this.handler;
    }

    @Override
    public void run() {
        // The looper must be prepared before the handler is built so the handler binds to this
        // thread rather than the caller's.
        Looper.prepare();
        this.handler = new DecodeHandler(this.cameraManager, this.resultHandler, this.decodeHints);
        // The latch is released only after the handler field is assigned, which is what getHandler
        // waits for.
        this.handlerLatch.countDown();
        // Blocks until the handler's quit message stops the looper.
        Looper.loop();
    }
}
