/*
 * Calls initPush so the getui helper is set up as the app sets it up, builds ReceiveIntentService,
 * and feeds it one transmit message with a non-empty payload. The result is read from the intent
 * the shadowed application recorded as the next started service.
 */
package com.syvitia.android.fenbevo.ui.chat.getui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.syvitia.android.fenbevo.service.MsgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The getui callback service as GetuiHelper.initPush registers it: a pass-through message with a
 * payload wakes the chat services (the message service re-authenticates).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiveIntentServiceTest {

    @Test
    public void aPayloadStartsTheMessageServiceReauth() {
        Application app = RuntimeEnvironment.getApplication();
        GetuiHelper.getInstance(app).initPush();
        ReceiveIntentService service = Robolectric.buildService(ReceiveIntentService.class).create().get();

        service.onReceiveMessageData(app, new GTTransmitMessage("app", "task1", "msg1", "wake".getBytes(), app.getPackageName(), "cid"));

        // Robolectric records started services without running them, so the component and the
        // reauth action are what show that MsgService was asked to re-authenticate.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MsgService.class.getName(), started.getComponent().getClassName());
        assertEquals("intent_action_reauth", started.getAction());
    }
}
