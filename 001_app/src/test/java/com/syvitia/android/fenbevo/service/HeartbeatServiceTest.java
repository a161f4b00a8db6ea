/*
 * Starts the heartbeat through startHeartbeat, takes the service intent that call recorded, and
 * builds the service with that intent to run one start command. It checks that the command returns
 * START_STICKY, and that the run creates one notification channel where there was none and sets
 * lastCheckTime, the stamp the 30-second limit is measured from.
 */
package com.syvitia.android.fenbevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The heartbeat as the keep-alive check starts it: each beat (at most once in 30 s) puts the chat
 * notification channel back, and the service stays sticky.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartbeatServiceTest {

    @Test
    public void heartbeatPutsTheChatChannelBack() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        // the notifiers are built once a process, on its application: start as a new process does
        java.lang.reflect.Field notifiers = com.syvitia.android.fenbevo.notification.NotifyManager.class.getDeclaredField("instance");
        // The instance field is private, so it is opened with setAccessible before it is cleared.
        notifiers.setAccessible(true);
        notifiers.set(null, null);
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        // lastCheckTime is cleared so that a beat from an earlier test in the same JVM does not
        // count against the 30-second limit.
        HeartbeatService.lastCheckTime = 0L;
        HeartbeatService.startHeartbeat(app);
        Intent beat = shadowOf(app).getNextStartedService();
        assertNotNull(beat);
        assertEquals(HeartbeatService.class.getName(), beat.getComponent().getClassName());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel list starts empty, so the single channel counted later is the one this beat
        // made.
        assertTrue(manager.getNotificationChannels().isEmpty());
        HeartbeatService service = Robolectric.buildService(HeartbeatService.class, beat).create().get();
        // Calling onStartCommand directly runs the beat and returns the service's restart mode.
        assertEquals(Service.START_STICKY, service.onStartCommand(beat, 0, 1));

        assertEquals(1, manager.getNotificationChannels().size());
        assertTrue(HeartbeatService.lastCheckTime > 0);
    }
}
