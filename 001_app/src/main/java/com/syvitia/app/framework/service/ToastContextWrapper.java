package com.syvitia.app.framework.service;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

/**
 * The context that ToastUtil makes its toasts with on Android 7.1: it answers for the application
 * context itself and holds the toast that it shows.
 */
public final class ToastContextWrapper extends ContextWrapper {
    public Toast toast;

    public ToastContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }
}
