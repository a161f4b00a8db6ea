/*
 * Runnable that starts scanning on the given scanner activity's scanner view and passes the
 * activity itself to startScan.
 */
package app.push.qrcode;

import com.syvitia.sdk.qrcode.IGGQRCodeScannerActivity;

public class ScannerStartTask implements Runnable {


    public final IGGQRCodeScannerActivity activity;

    public ScannerStartTask(IGGQRCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IGGQRCodeScannerActivity.getScannerView(activity).startScan(activity);
    }
}
