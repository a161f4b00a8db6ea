/*
 * Opens the album details screen using selectedFrame's pcUnLockParam1 parsed as a long;
 * FrameSelectHandler makes this button visible only for unlock type 2, after selectedFrame is set.
 */
package com.syvitia.android.fenbevo.ui.card.me;

import android.view.View;

import com.syvitia.android.fenbevo.ui.card.album.CardAlbumDetailsActivity;
import com.syvitia.im.core.util.NumberUtils;

final class AlbumClickListener implements View.OnClickListener {
    final CardFrameSettingActivity activity;

    AlbumClickListener(CardFrameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CardAlbumDetailsActivity.start(activity, NumberUtils.parseLong(activity.selectedFrame.pcUnLockParam1));
    }
}
