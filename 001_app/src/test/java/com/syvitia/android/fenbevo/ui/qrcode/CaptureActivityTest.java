/*
 * Builds CaptureActivity with the camera feature declared and media playback stubbed. Each test
 * then feeds scanned text straight into handleScanResult instead of decoding a camera frame, and
 * reads which screen the scanner starts next. Three kinds of text are tried: an encrypted personal
 * link, an ordinary web link and a PC sign-in code. The last one needs a signed-in live session
 * against the LiveApiServer this class owns and stops after each test.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;
import com.syvitia.im.core.crypto.CryptoUtils;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The scanner as the add-friend screen opens it (enter_source 0): a friend's personal code, as the
 * QR card screen encodes it, opens the friend's profile and closes the scanner; a PC sign-in code
 * that no device showed is refused, and the sign-in page tells the code is out of date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {
    /**
     * A fresh server for each test instance; stopServer releases it after every test, whether or
     * not the test used it.
     */
    private final LiveApiServer server = new LiveApiServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void personalCodeOpensTheProfile() {
        Application app = RuntimeEnvironment.getApplication();
        // The second element that befriend returns is the friend's name as the link carries it; it
        // builds the code below and is looked for in the extras.
        String friend = AccountScreens.befriend(app, "Scanned Friend")[1];

        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
        // the beep the scanner loads plays nothing here
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The same entry extra is used in every test, so the scanner behaves as it does when
        // opened from adding a friend.
        Intent intent = new Intent(app, CaptureActivity.class).putExtra("enter_source", 0);
        CaptureActivity screen = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // the text the decoder hands over for the code PersonQRCodeActivity shows
        screen.handleScanResult("http://qrlink.example/qr/00" + CryptoUtils.encryptAes("linkp=" + friend));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileFriendActivity.class.getName(), next.getComponent().getClassName());
        // The friend's name is looked for in the extras' string form, so the test does not depend
        // on the key the profile intent uses; on failure the message shows the extras.
        assertTrue(next.getExtras().toString(), next.getExtras().toString().contains(friend));
        // After a personal code, the scanner finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWebLinkWhoseGidIsNoNumberOpensInTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startWithAccount();
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Intent intent = new Intent(app, CaptureActivity.class).putExtra("enter_source", 0);
        CaptureActivity screen = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // The gid value is not a number, so the link is not treated as an app code and is handed
        // on unchanged as a VIEW intent.
        screen.handleScanResult("https://www.example.com/sale?gid=spring");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.example.com/sale?gid=spring", next.getDataString());
    }

    @Test
    public void aSignInCodeNoDeviceShowedIsOutOfDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaTestSupport.signIn();
        // The live session is signed in on top of the app account, against this class's server.
        MediaTestSupport.signInToLive(server);

        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Intent intent = new Intent(app, CaptureActivity.class).putExtra("enter_source", 0);
        CaptureActivity screen = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // a PC sign-in code (key and time), which no device here showed
        screen.handleScanResult("http://qrlink.example/qr/pctool/k/unshown/d/1700000000");
        // The test polls until the scanner finishes, and only then looks for the page it started.
        AccountScreens.idleUntil(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no sign-in page opened", next);
        assertEquals(PocketLoginQRCodeActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in page is built from the intent the scanner started, so it shows what the
        // scanner passed it.
        PocketLoginQRCodeActivity page = Robolectric.buildActivity(PocketLoginQRCodeActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.qrcode_txt_outdate),
                ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        // An out-of-date code offers a fresh scan and hides the login button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_scan_again).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_login).getVisibility());
        // The page is finished within the test that built it.
        page.finish();
    }
}
