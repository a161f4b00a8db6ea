/*
 * Holds the shared parts of the audience dialogs: a helper that hides the land_line_view divider
 * and the callback interface that the numbered click handlers in this package call.
 */
package com.syvitia.app.live.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.livecore.model.RoomAudienceModel;

public final class AudienceDialogs {

    public static void hideLandLine(boolean isAnchor, View view) {
        // A null view, or a layout without land_line_view, is skipped without error.
        if (view != null) {
            View landLineView = view.findViewById(R.id.land_line_view);
            if (landLineView != null) {
                landLineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each of the five actions receives the dialog and the audience entry; onClose receives only
     * the dialog.
     */
    public interface AudienceActionListener {
        void onFirstAction(Dialog dialog, RoomAudienceModel audienceModel);

        void onSecondAction(Dialog dialog, RoomAudienceModel audienceModel);

        void onThirdAction(Dialog dialog, RoomAudienceModel audienceModel);

        void onFourthAction(Dialog dialog, RoomAudienceModel audienceModel);

        void onClose(Dialog dialog);

        void onFifthAction(Dialog dialog, RoomAudienceModel audienceModel);
    }
}
