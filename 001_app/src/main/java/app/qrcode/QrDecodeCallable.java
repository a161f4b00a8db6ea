/*
 * Decodes a QR image from the file path held in text. It tries the plain decoder first and falls
 * back to the binarized decoder only when the first returns null. The result is null when both
 * fail.
 */
package app.qrcode;

import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;

import java.util.concurrent.Callable;

/**
 * 类说明：从路径解码二维码图片
 */
public class QrDecodeCallable implements Callable<d.i.f.i_2> {

    public final CaptureActivity activity;
    public final String text;

    public QrDecodeCallable(CaptureActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public d.i.f.i_2 call() throws Exception {
        d.i.f.i_2 decodeResult = null;

        try {
            decodeResult = QRCodeUtil.decodeQrFromPath(text);

            if (decodeResult == null) {
                decodeResult = QRCodeUtil.decodeBinarizedQrFromPath(text);
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        return decodeResult;
    }
}
