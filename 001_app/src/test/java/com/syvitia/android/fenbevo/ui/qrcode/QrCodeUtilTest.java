/*
 * Round-trips a code through QrCodeUtil. createQrBitmap makes it, the code is framed and written
 * as a PNG, and decodeQrFromPath must read the same text back; an empty path yields null. A second
 * test encodes with two colours and samples every third pixel, each of which may only be one of
 * the two.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The QR code util encodes with zxing and reads a saved code back from its file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeUtilTest {

    @Test
    public void encodedCodeIsReadBackFromItsFile() throws Exception {
        String content = "https://example.invalid/u/1234?from=qr";
        Bitmap code = QrCodeUtil.createQrBitmap(content, 300);
        assertNotNull(code);
        // A light border around the code, as the screens show it.
        Bitmap framed = Bitmap.createBitmap(code.getWidth() + 80, code.getHeight() + 80, Bitmap.Config.ARGB_8888);
        // White frame of 40 pixels on every side, giving the decoder a quiet border around the
        // code.
        framed.eraseColor(0xFFFFFFFF);
        new android.graphics.Canvas(framed).drawBitmap(code, 40, 40, null);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        FileOutputStream out = new FileOutputStream(file);
        framed.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The stream is closed before decoding, so the whole PNG is on disk when it is read.
        out.close();

        Result result = QrCodeUtil.decodeQrFromPath(file.getPath());
        assertNotNull(result);
        assertEquals(content, result.getText());
        // An empty path gives null rather than an exception.
        assertNull(QrCodeUtil.decodeQrFromPath(""));
    }

    @Test
    public void darkModulesAndBackgroundTakeTheirColours() {
        // Two distinct opaque colours, so any other pixel value fails the check below.
        Bitmap code = QrCodeUtil.encodeQrBitmap("hello", 120, 0xFFFF0000, 0xFF00FF00);
        int red = 0;
        // Every third row and column is sampled, which keeps the loop small while still crossing
        // the whole code.
        for (int y = 0; y < code.getHeight(); y += 3) {
            for (int x = 0; x < code.getWidth(); x += 3) {
                int pixel = code.getPixel(x, y);
                assertTrue(pixel == 0xFFFF0000 || pixel == 0xFF00FF00);
                if (pixel == 0xFFFF0000) {
                    red++;
                }
            }
        }
        // At least one sampled pixel must take the first colour, so a bitmap filled only with the
        // second colour fails.
        assertTrue(red > 0);
    }
}
