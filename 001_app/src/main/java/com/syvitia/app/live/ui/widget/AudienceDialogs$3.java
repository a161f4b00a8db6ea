/*
 * Sends a close tap to AudienceActionListener.onClose together with the dialog it was built for.
 * It does not dismiss that dialog; closing is left to the listener.
 */
package com.syvitia.app.live.ui.widget;

import android.app.Dialog;
import android.view.View;

public final class AudienceDialogs$3 implements View.OnClickListener {
    final AudienceDialogs.AudienceActionListener audienceActionListener;
    final Dialog dialog;

    public AudienceDialogs$3(AudienceDialogs.AudienceActionListener audienceActionListener, Dialog dialog) {
        this.audienceActionListener = audienceActionListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With no listener the tap does nothing.
        if (audienceActionListener != null) {
            audienceActionListener.onClose(dialog);
        }
    }
}
