/*
 * Starts an Android service by passing the given Intent straight to Context.startService on the
 * caller's context.
 */
package com.syvitia.app.framework.service;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {
    private static boolean enabled = false;

    public static void startService(Context ctx, Intent service) {
        ctx.startService(service);
    }
}
