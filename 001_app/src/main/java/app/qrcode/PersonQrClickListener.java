/*
 * Counts clicks in non-release builds and calls PersonQRCodeActivity.onClickCountReached at ten.
 * Release builds ignore the clicks entirely.
 */
package app.qrcode;

import android.view.View;

import com.syvitia.android.fenbevo.ui.qrcode.PersonQRCodeActivity;

import app.util.AppDebugFlags;

/**
 * 类说明：非发布版本下点击计数达到10次时触发
 */
public class PersonQrClickListener implements View.OnClickListener {

    public final PersonQRCodeActivity activity;

    public PersonQrClickListener(PersonQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppDebugFlags.release) {
            PersonQRCodeActivity.incrementClickCount(activity);
            // The equality test means only the click that brings the count to exactly 10 triggers
            // it. Later clicks still increment without triggering.
            if (PersonQRCodeActivity.getClickCount(activity) == 10) {
                PersonQRCodeActivity.onClickCountReached(activity);
            }
        }
    }
}
