/*
 * Starts the core and skins by hand, opens the invite screen for the name "alice", and takes the
 * bitmap from its QR image view. The code is framed in white, saved as a PNG and read back with
 * QrCodeUtil.decodeQrFromPath. The test therefore checks both what the screen encodes and that the
 * code can be read from a file.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.crypto.CryptoUtils;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The invite screen shows the QR code of the user it is opened for, readable by a scanner. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadQRCodeActivityTest {

    @Test
    public void shownCodeCarriesTheUsersLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The database folder must exist before the core is initialised and started.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        Intent intent = new Intent(app, DownloadQRCodeActivity.class).putExtra("userName", "alice");
        DownloadQRCodeActivity screen = Robolectric.buildActivity(DownloadQRCodeActivity.class, intent).setup().get();

        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        // The 80 extra pixels give 40 pixels of white on every side, the quiet border a QR code
        // needs around it; drawing at (40, 40) keeps that margin even.
        Bitmap framed = Bitmap.createBitmap(code.getWidth() + 80, code.getHeight() + 80, Bitmap.Config.ARGB_8888);
        framed.eraseColor(0xFFFFFFFF);
        new Canvas(framed).drawBitmap(code, 40, 40, null);
        File file = new File(app.getCacheDir(), "invite.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and its quality value is ignored, so no module changes colour on
            // the way to the file.
            framed.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The expected text is built in the same way as the scanner test's personal code. The
        // assertion relies on encryptAes giving the same output for the same input.
        assertEquals("http://qrlink.example/qr/00" + CryptoUtils.encryptAes("linkp=alice"),
                QrCodeUtil.decodeQrFromPath(file.getPath()).getText());
    }
}
