/*
 * Runs on the decode thread's looper and turns camera frames into decode results. A decode message
 * carries the frame bytes, with width in arg1 and height in arg2. decodeFrame asks the camera
 * manager for a luminance source, wraps it in d.i.f.b.i_2 and b_2, and passes it to the reader. It
 * then posts decode_succeeded with the result, or decode_failed, to the result handler. A quit
 * message clears running and stops the looper.
 */
package app.qrcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.syvitia.android.pelvobex.R;

import app.qrcode.camera.CameraManager;

import d.i.f.b_2;
import d.i.f.f_2;

import java.util.Map;

/**
 * 类说明：处理图片解码
 */
public final class DecodeHandler extends Handler {

    public final d.i.f.e_2 reader;
    public final Handler resultHandler;
    public final CameraManager cameraManager;
    /**
     * Once false, every later message, including queued decode requests, is ignored.
     */
    public boolean running = true;

    public DecodeHandler(CameraManager cameraManager, Handler resultHandler, Map<DecodeHintType,Object> hints) {
        this.cameraManager = cameraManager;
        this.resultHandler = resultHandler;
        this.reader = new d.i.f.e_2();
        this.reader.B(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (running) {
            switch (message.what) {
                case R.id.decode:
                    decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
                    break;
                case R.id.quit:
                    running = false;
                    Looper.myLooper().quit();
                    break;
            }
        }

    }

    public final void decodeFrame(byte[] frameData, int width, int height) {
        f_2 source = this.cameraManager.buildLuminanceSource(frameData, width, height);
        d.i.f.i_2 rawResult = null;
        // A null source skips decoding entirely and is reported as decode_failed.
        if (source != null) {
            b_2 bitmap = new b_2(new d.i.f.b.i_2(source));

            try {
                rawResult = this.reader.b(bitmap);
            } catch (ReaderException re) {
                // NotFoundException is the ordinary outcome for a frame with no code in it, so
                // only other reader errors are printed.
                if (!(re instanceof NotFoundException)) {
                    re.printStackTrace();
                }
            } finally {
                // reset is called after every attempt, whether it returned, found nothing or
                // threw.
                this.reader.reset();
            }
        }

        if (rawResult != null) {
            if (this.resultHandler != null) {
                Message message = Message.obtain(this.resultHandler, R.id.decode_succeeded, rawResult);
                message.sendToTarget();
            }
        } else if (this.resultHandler != null) {
            Message message = Message.obtain(this.resultHandler, R.id.decode_failed);
            message.sendToTarget();
        }
    }
}
