package com.syvitia.android.fenbevo.ui.sns;

import android.app.Application;

import com.syvitia.android.fenbevo.ui.AccountScreens;

/** Test helper for the sns screens: starts the core as the app does and registers (so logs in) one account. */
public final class SnsScreens {

    private SnsScreens() {
    }

    /** The account a test before may have left logged in is signed out first. */
    public static void login(Application application, String account) {
        AccountScreens.startWithNewAccount(application, account);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void idleUntil(java.util.function.BooleanSupplier done) {
        AccountScreens.idleUntil(done);
    }
}
