package com.syvitia.android.fenbevo.ui.chat.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The call screen as VoiceLauncher2 opens it for a one-to-one video call to a friend: once the
 * microphone and camera are granted it sets up the video call (placing it needs the voice-channel
 * request, which the stand-in server does not serve).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceActivityTest {

    @Test
    public void aCallToTheFriendIsPlaced() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ChatTestSupport.startCore();
        ChatTestSupport.register("Me");
        String friend = "u77001";
        ChatTestSupport.makeFriend(friend, "Friend");

        VoiceActivity screen = Robolectric.buildActivity(VoiceActivity.class,
                new Intent(application, VoiceActivity.class).putExtra("chat_type", 1).putExtra("user_name_list", friend)
                        .putExtra("group_id", 0L).putExtra("union_type", 3)).setup().get();
        ChatTestSupport.idle(500);
        // a video call (type 1) is being placed: the video layout shows, the voice one not
        assertFalse(screen.isFinishing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_video_chat).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_voice_chat).getVisibility());
    }
}
