/*
 * Holds one fixed integer resource ID, qrcode_tip.
 */
package sdk.device;

public final class QrResIds {
    public static final int qrcode_tip = 0x7f0701ca;
}
