/*
 * Wraps a ZXing ParsedResult from a scan so that code in this package can read it through the
 * parsedResult field.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;

public final class QrResultHolder {
    private static final String[] otpPrefixes = {"otpauth:"};
    final ParsedResult parsedResult;

    public QrResultHolder(Activity activity, ParsedResult parsedResult) {
        this.parsedResult = parsedResult;
    }
}
