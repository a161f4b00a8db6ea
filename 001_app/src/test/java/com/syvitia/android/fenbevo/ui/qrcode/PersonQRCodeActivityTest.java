/*
 * Logs a user in through MomentScreens, opens the QR card for that user's name, and reads the code
 * straight from the image view's pixels with zxing's QRCodeReader, with no file in between. The
 * payload is then decrypted rather than compared as ciphertext, so the check holds whatever form
 * the encrypted link takes.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syvitia.android.fenbevo.ui.moment.MomentScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.crypto.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The user's own QR card as the settings open it (startWithUserName): the card shows the nick name,
 * and the code read back from the screen carries the user's link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonQRCodeActivityTest {

    @Test
    public void cardShowsTheUsersCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The card is expected to show "Tester", the nick name this login leaves on the account.
        MomentScreens.login(app, "qrcard@mail.example");
        String me = CoreModuleHolder.getInstance().getAccountInfo().getUserName();

        Intent intent = new Intent(app, PersonQRCodeActivity.class).putExtra("userName", me);
        PersonQRCodeActivity screen = Robolectric.buildActivity(PersonQRCodeActivity.class, intent).setup().get();
        assertEquals("Tester", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        // getPixels fills the array row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns luminance into black and white before the reader looks for the
        // code; decode throws, and so fails the test, if no code is found.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        String prefix = "http://qrlink.example/qr/00";
        assertTrue(text, text.startsWith(prefix));
        // Everything after the prefix must decrypt to "linkp=" followed by the user's name.
        assertEquals("linkp=" + me, CryptoUtils.decryptAes(text.substring(prefix.length())));
    }
}
