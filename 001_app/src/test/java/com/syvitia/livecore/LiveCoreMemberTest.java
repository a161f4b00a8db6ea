/*
 * Checks the live core's member lookup against a LiveApiServer: it points the core at the server,
 * sends the chat profile with postUserInfoToLive, then reads it back with getMemberInformation.
 * The profile is sent without a callback, so the test keeps loading until the nickname appears.
 * load waits for each answer by sleeping and running the main looper, and the Result sentinels
 * make a missing answer fail the assertions.
 */
package com.syvitia.livecore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.standin.LiveApiServer;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ShadowLiveSocket replaces JavaCallC's methods; instrumentedPackages makes Robolectric instrument
 * that package, which the shadow needs in order to take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowLiveSocket.class,
        instrumentedPackages = "com.syvitia.android.liveim.jni")
public class LiveCoreMemberTest {
    private final LiveApiServer server = new LiveApiServer();

    @After
    public void stopServer() {
        server.stop();
    }

    /** The chat account's profile sent to the live service comes back as the member's information. */
    @Test
    public void memberInformationIsWhatTheProfileSyncStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server's URL and the other settings are all written before LiveCore.init runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("live_api_url", server.start(0)).commit();
        // the device id the requests carry, read where the app reads it
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        SharedPreferencesUtils.init(app);
        SharedPreferencesUtils.setLoginSignature("signature-of-mira");
        LiveCore.getInstance().init(app, null, null, false, "en");

        LiveCore.getInstance().postUserInfoToLive("http://img/mira.png", 2, "Mira", "mira@mail.test");
        Result self = load(0);
        // the profile is sent without a callback; ask until the server has stored it
        for (int i = 0; i < 50 && self.user != null && self.user.nickname == null; i++) {
            self = load(0);
        }
        // The server's message is the assertion text, so a failure shows why.
        assertEquals(self.msg, 0, self.code);
        assertEquals("Mira", self.user.nickname);
        assertEquals(2, self.user.gender);

        // a member the server never stored is an error, not an empty profile
        Result unknown = load(self.user.userid + 1);
        assertEquals(LiveApiServer.ERR_NO_MEMBER, unknown.code);
    }

    private static Result load(int userId) throws InterruptedException {
        final Result result = new Result();
        LiveCore.getInstance().getMemberInformation(userId, new LiveApiCallBack<UserModel>(null) {
            @Override
            public void onResult(int code, String msg, UserModel user) {
                result.code = code;
                result.msg = msg;
                result.user = user;
                result.done = true;
            }
        });
        // At most 500 rounds of 10 ms, about five seconds; on timeout the result stays unset and
        // the assertions fail.
        for (int i = 0; i < 500 && !result.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static final class Result {
        boolean done;
        /**
         * Integer.MIN_VALUE marks "no answer" and is different from both 0 and ERR_NO_MEMBER.
         */
        int code = Integer.MIN_VALUE;
        UserModel user;
        String msg;
    }
}
