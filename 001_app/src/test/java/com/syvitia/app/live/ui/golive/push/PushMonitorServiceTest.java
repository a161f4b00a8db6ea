/*
 * Checks that PushMonitorService adds an overlay view to the window while it runs and removes it
 * when destroyed. startMonitor must send a start intent for the service. Robolectric only records
 * that intent, so the test builds the service from it and creates it, which adds one window view.
 * stopMonitor must then send a stop, and destroying the service brings the window view count back
 * to where it was.
 */
package com.syvitia.app.live.ui.golive.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The live push screen's monitor: started, it keeps its overlay view in the window; stopped, it takes it away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMonitorServiceTest {

    @Test
    public void startedMonitorHoldsItsOverlayUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        PushMonitorService.startMonitor(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushMonitorService.class.getName(), started.getComponent().getClassName());

        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The view count is taken first because earlier tests may have left views in the window
        // manager; later checks are made relative to it.
        int before = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size();
        // Creating the service from the recorded intent runs its onCreate, which is where the
        // overlay must appear.
        ServiceController<PushMonitorService> service = Robolectric.buildService(PushMonitorService.class, started).create();
        assertEquals(before + 1, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());

        PushMonitorService.stopMonitor(app);
        // The stop is only recorded here, so the next line destroys the service by hand.
        assertTrue(shadowOf(app).getNextStoppedService().getComponent().getClassName().endsWith("PushMonitorService"));
        service.destroy();
        // After destroy, the count is back to its starting value, so the overlay was removed.
        assertEquals(before, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
    }
}
