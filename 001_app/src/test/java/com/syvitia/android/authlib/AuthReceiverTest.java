/*
 * Sends a VIEW intent addressed to AuthReceiver, whose last path segment is hex DES ciphertext,
 * and collects any AuthResult the receiver posts on EventBus. A Results subscriber is registered
 * before each test and unregistered after, so each test starts with an empty list. One test checks
 * every field of a decrypted result. The other checks that a segment which is not hex posts
 * nothing.
 */
package com.syvitia.android.authlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A game's auth callback (a VIEW intent whose last path segment is the DES-encrypted result). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthReceiverTest {

    /**
     * Collects every AuthResult posted while it is registered, in the order they arrive.
     */
    public static class Results {
        final List<AuthResult> got = new ArrayList<>();

        @Subscribe
        public void onAuth(AuthResult result) {
            got.add(result);
        }
    }

    private final Results results = new Results();

    @Before
    public void register() {
        EventBus.getDefault().register(results);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(results);
    }

    private static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        // getBytes without a charset uses the platform default. The key is eight ASCII characters,
        // the DES key length, so it gives eight bytes on common charsets.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AUT".getBytes(), "DES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(plain.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * setClass makes the broadcast explicit to AuthReceiver. Idling the main looper afterwards
     * runs the queued delivery before the assertions read the list.
     */
    private void deliver(String lastSegment) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("auth://result/" + lastSegment));
        intent.setClass(RuntimeEnvironment.getApplication(), AuthReceiver.class);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void decryptedResultIsPostedToSubscribers() throws Exception {
        JSONObject json = new JSONObject()
                .put("ERR_CODE", 0)
                .put("AUTH_TOKEN", "tok-1")
                .put("AUTH_USERIGGID", "acc-7")
                .put("AUTH_GAMEUSERID", "gu-3")
                .put("AUTH_GAMEID", "1051")
                .put("AUTH_PACKAGENAME", "com.example.game");
        deliver(encrypt(json.toString()));

        assertEquals(1, results.got.size());
        AuthResult result = results.got.get(0);
        assertEquals(0, result.errorCode);
        assertEquals("tok-1", result.token);
        assertEquals("1051", result.gameId);
        assertEquals("gu-3", result.gameUserId);
        assertEquals("acc-7", result.userAccountId);
        assertEquals("com.example.game", result.packageName);
    }

    @Test
    public void undecryptableResultPostsNothing() {
        // zz is not hex, so the segment cannot even become bytes to decrypt.
        deliver("zz");
        assertEquals(0, results.got.size());
    }
}
