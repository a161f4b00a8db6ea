/*
 * Each test starts with an empty static connections map and a created service whose binder is
 * registered with the shadow application, so binding returns that binder. startCompatService must
 * bind once per service class, keep the connection under the class name, and hand it the latest
 * intent. stopCompatService must remove the entry and unbind. An intent with no component must
 * bind nothing.
 */
package com.syvitia.app.framework.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import app.notify2.IntentBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** From Android O on, a compat service is bound, not started, and gets the intent through its binder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceCompatTest {

    private Application app;
    private ServiceCompat service;

    @Before
    public void bindableService() {
        // connections is static and outlives a test, so it is cleared before each one.
        ServiceCompat.connections.clear();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(ServiceCompat.class).create().get();
        ComponentName name = new ComponentName(app, ServiceCompat.class);
        IBinder binder = service.onBind(new Intent().setComponent(name));
        // The binder must hold this very service instance, which assertSame checks.
        assertSame(service, ((IntentBinder) binder).service);
        // Tells the shadow application which binder to hand out when this component is bound.
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
    }

    @Test
    public void startBindsOnceAndStopUnbinds() {
        Intent first = new Intent(app, ServiceCompat.class).putExtra("n", 1);
        ServiceCompat.startCompatService(app, first);
        // Runs queued main-thread work, including the connection callback, before the connection
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Connections are kept under the service's class name.
        ServiceCompat.PendingServiceConnection conn = ServiceCompat.connections.get(ServiceCompat.class.getName());
        assertTrue(conn.isConnected());
        // assertSame shows that the connection holds the intent object passed in.
        assertSame(first, conn.mIntent);

        // A second start goes through the same connection, which holds the newer intent.
        Intent second = new Intent(app, ServiceCompat.class).putExtra("n", 2);
        ServiceCompat.startCompatService(app, second);
        // A start for the same class reuses the existing connection and replaces its intent (n
        // goes from 1 to 2).
        assertSame(conn, ServiceCompat.connections.get(ServiceCompat.class.getName()));
        assertEquals(2, conn.mIntent.getIntExtra("n", 0));
        // Still one bound connection, so the second start did not bind again.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        ServiceCompat.stopCompatService(app, second);
        // Stopping removes the map entry and unbinds, leaving no bound connections.
        assertFalse(ServiceCompat.connections.containsKey(ServiceCompat.class.getName()));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void anIntentWithoutComponentIsDropped() {
        // An action-only intent has no component to key a connection on or to bind.
        ServiceCompat.startCompatService(app, new Intent("some.action"));
        assertTrue(ServiceCompat.connections.isEmpty());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
