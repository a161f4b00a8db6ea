/*
 * Dialog button listener that finishes the capture activity whichever button is pressed. The
 * dialog and button index are not used.
 */
package app.qrcode;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;

/**
 * 类说明：点击后结束当前Activity
 */
public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final CaptureActivity activity;

    public FinishOnClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
