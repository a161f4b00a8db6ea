/*
 * Counts clicks in non-release builds and calls DownloadQRCodeActivity.onClickCountReached at ten.
 * Release builds ignore the clicks entirely.
 */
package app.qrcode;

import android.view.View;

import com.syvitia.android.fenbevo.ui.qrcode.DownloadQRCodeActivity;

import app.util.AppDebugFlags;

/**
 * 类说明：非发布版本下点击计数达到10次时触发
 */
public class DownloadClickListener implements View.OnClickListener {

    public final DownloadQRCodeActivity activity;

    public DownloadClickListener(DownloadQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppDebugFlags.release) {
            DownloadQRCodeActivity.incrementClickCount(activity);
            // The equality test means only the click that brings the count to exactly 10 triggers
            // it. Later clicks still increment without triggering.
            if (DownloadQRCodeActivity.getClickCount(activity) == 10) {
                DownloadQRCodeActivity.onClickCountReached(activity);
            }
        }
    }
}
