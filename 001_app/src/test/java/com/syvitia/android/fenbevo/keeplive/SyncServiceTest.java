/*
 * Builds two separate SyncService instances, binds each with the system's sync adapter action and
 * checks that both hand back one and the same binder, so the adapter is held once per process
 * rather than once per service instance.
 */
package com.syvitia.android.fenbevo.keeplive;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sync adapter service as the system binds it through its manifest action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncServiceTest {

    @Test
    public void bindsTheOneSyncAdapterOfTheProcess() {
        Intent intent = new Intent("android.content.SyncAdapter");
        IBinder first = Robolectric.buildService(SyncService.class, intent).create().get().onBind(intent);
        assertNotNull(first);
        IBinder second = Robolectric.buildService(SyncService.class, intent).create().get().onBind(intent);
        // assertSame compares references, so an equal but newly built binder from the second
        // service would fail here.
        assertSame(first, second);
    }
}
