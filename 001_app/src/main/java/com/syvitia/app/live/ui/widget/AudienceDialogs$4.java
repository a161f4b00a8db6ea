/*
 * Click handler bound to one dialog and one audience entry. A tap passes both to
 * AudienceActionListener.onFirstAction, so the listener knows which dialog and which audience
 * member the action concerns. The dialog stays open unless the listener closes it.
 */
package com.syvitia.app.live.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.syvitia.livecore.model.RoomAudienceModel;

public final class AudienceDialogs$4 implements View.OnClickListener {
    final AudienceDialogs.AudienceActionListener audienceActionListener;
    final Dialog dialog;
    final RoomAudienceModel audienceModel;

    public AudienceDialogs$4(AudienceDialogs.AudienceActionListener audienceActionListener, Dialog dialog, RoomAudienceModel roomAudienceModel) {
        this.audienceActionListener = audienceActionListener;
        this.dialog = dialog;
        this.audienceModel = roomAudienceModel;
    }

    @Override
    public void onClick(View view) {
        // With no listener the tap does nothing.
        if (audienceActionListener != null) {
            audienceActionListener.onFirstAction(dialog, audienceModel);
        }
    }
}
