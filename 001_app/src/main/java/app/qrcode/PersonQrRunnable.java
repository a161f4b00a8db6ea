/*
 * Starts the scan screen from the personal QR page by calling CaptureActivity.startScan with that
 * activity and true.
 */
package app.qrcode;

import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.fenbevo.ui.qrcode.PersonQRCodeActivity;

/**
 * 类说明：从个人二维码界面启动扫描
 */
public class PersonQrRunnable implements Runnable {

    public final PersonQRCodeActivity activity;

    public PersonQrRunnable(PersonQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CaptureActivity.startScan(activity, true);
    }
}
