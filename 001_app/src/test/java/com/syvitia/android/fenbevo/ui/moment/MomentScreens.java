package com.syvitia.android.fenbevo.ui.moment;

import android.app.Application;

import com.syvitia.android.fenbevo.ui.AccountScreens;

/** Test helper: starts the core as the app does and registers (so logs in) one account. */
public final class MomentScreens {

    private MomentScreens() {
    }

    /** The account a test before may have left logged in is signed out first. */
    public static void login(Application application, String account) {
        AccountScreens.startWithNewAccount(application, account);
    }
}
