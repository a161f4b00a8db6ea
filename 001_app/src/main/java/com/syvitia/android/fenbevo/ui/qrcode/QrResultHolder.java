package com.syvitia.android.fenbevo.ui.qrcode;

import android.app.Activity;

import com.google.zxing.client.result.m;

public final class QrResultHolder {
    private static final String[] otpPrefixes = {"otpauth:"};
    final m resultHandler;

    /**
     * The activity argument is not stored.
     */
    public QrResultHolder(Activity activity, m resultHandler) {
        this.resultHandler = resultHandler;
    }
}
