/*
 * Serializable scanner settings, sent to the scanner activity as the "scanner_config" intent extra
 * and read there in onCreate.
 */
package com.syvitia.sdk.qrcode;

import java.io.Serializable;

/**
 * QRCode scanner configuration.
 */
public class IGGQRCodeScannerConfig implements Serializable{

    public int activityInAnimationResId;
    public int activityOutAnimationResId;
    public int layoutId;
    public int borderMargin;
    public int borderColor;
}
