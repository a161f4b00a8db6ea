package com.syvitia.android.fenbevo.ui.chat.warchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The group chat's war voice channel, started as the chat's extension panel starts it (the admins
 * to call and the group). With the microphone allowed the screen asks the server for a new channel
 * of the group; the stand-in server keeps no voice channels and refuses, so the screen closes and
 * no channel counts as open or is stored as the group's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WarVoiceActivityTest {

    @Test
    public void aRefusedChannelIsToldAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String me = ChatTestSupport.register("Captain");
        String group = ChatTestSupport.makeGroup(9191L, "Raid", me, me, "friend1");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        WarVoiceLauncher.startWithUserList(chat, "[\"" + me + "\"]", group);
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(group, started.getStringExtra("chat_group_name"));
        WarVoiceActivity screen = Robolectric.buildActivity(WarVoiceActivity.class, started).setup().get();

        ChatTestSupport.runUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertFalse(WarChannelPresenter.getInstance().isCreated);
        assertEquals("", MingleConfig.getInstance().getString("key_war_channel_create", ""));
    }
}
