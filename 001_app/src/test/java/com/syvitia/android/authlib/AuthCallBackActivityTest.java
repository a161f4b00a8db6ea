/*
 * Builds a link whose last segment is the hex of a DES-encrypted JSON result and starts
 * AuthCallBackActivity with it. The screen must finish, and an AuthResult with the token, game id
 * and account id must reach an event-bus subscriber. A link whose segment is too short to decrypt
 * must still close the screen.
 */
package com.syvitia.android.authlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The auth callback as the game's sign-in answers it: the encrypted payload in the link's last
 * segment is decrypted and handed on as an AuthResult on the event bus, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthCallBackActivityTest {

    private AuthResult received;

    /**
     * EventBus calls this for each AuthResult posted while the test instance is registered.
     * Default delivery is on the posting thread, so received is set before create returns.
     */
    @Subscribe
    public void onAuth(AuthResult result) {
        received = result;
    }

    @Test
    public void payloadInTheLinkIsPostedAsAuthResult() throws Exception {
        String json = "{\"ERR_CODE\":0,\"AUTH_TOKEN\":\"tok\",\"AUTH_GAMEID\":\"1051\",\"AUTH_USERIGGID\":\"77\"}";
        Cipher cipher = Cipher.getInstance("DES");
        // DES keys are eight bytes, so the key string is cut to its first eight characters.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AUTH_KEY".substring(0, 8).getBytes(StandardCharsets.UTF_8), "DES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(json.getBytes(StandardCharsets.UTF_8))) {
            // Each byte becomes two lowercase hex digits. %x formats a byte unsigned, so negative
            // bytes also give two digits.
            hex.append(String.format("%02x", b));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("authcb://auth/" + hex));

        EventBus.getDefault().register(this);
        try {
            AuthCallBackActivity screen = Robolectric.buildActivity(AuthCallBackActivity.class, intent).create().get();
            assertTrue(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNotNull(received);
        assertEquals("tok", received.token);
        assertEquals("1051", received.gameId);
        assertEquals("77", received.userAccountId);
    }

    @Test
    public void aCutOffLinkClosesTheScreen() {
        // Three bytes are less than one 8-byte DES block, so no result can be decrypted from this
        // segment.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("authcb://auth/0a1b2c"));

        AuthCallBackActivity screen = Robolectric.buildActivity(AuthCallBackActivity.class, intent).create().get();
        assertTrue(screen.isFinishing());
    }
}
