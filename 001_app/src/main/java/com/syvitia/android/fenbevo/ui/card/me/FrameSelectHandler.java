/*
 * Updates the frame screen whenever the adapter reports a pick, storing the frame in selectedFrame
 * and choosing which widgets show. Frame id 0 is the no-frame choice. Otherwise, status 1 shows
 * the apply button and a validity line, and any other status shows the lock text with acquisition
 * hints chosen by unlock type.
 */
package com.syvitia.android.fenbevo.ui.card.me;

import android.view.View;

import com.syvitia.android.fenbevo.ui.video.adapter.FrameAdapter;
import com.syvitia.android.im.core.model.HeadImgFrame;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.TimeUtils;
import com.syvitia.im.core.util.NumberUtils;

final class FrameSelectHandler implements FrameAdapter.FrameSelectListener {
    final CardFrameSettingActivity activity;

    FrameSelectHandler(CardFrameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFrameSelected(HeadImgFrame frame) {
        activity.selectedFrame = frame;
        activity.acquireLayout.setVisibility(View.VISIBLE);
        // Id 0 clears the avatar overlay by passing null to setBlockUrl and hides everything but
        // the name and the apply button; INVISIBLE keeps the hidden views' space, so the layout
        // does not shift.
        if (frame.iHeadImgFrameId == 0) {
            activity.frameNameText.setText(R.string.mycard_txt_framenone);
            activity.applyText.setVisibility(View.VISIBLE);
            activity.acquireLayout.setVisibility(View.INVISIBLE);
            activity.acquireHintLayout.setVisibility(View.INVISIBLE);
            activity.frameLimitText.setVisibility(View.INVISIBLE);
            activity.avatarView.setBlockUrl(null);
        } else {
            activity.frameNameText.setText(frame.pcHeadImgFrameName);
            activity.avatarView.setBlockUrl(frame.pcHeadImgFrameImg);
            activity.frameLimitText.setVisibility(View.VISIBLE);
            if (frame.iStatus == 1) {
                activity.applyText.setVisibility(View.VISIBLE);
                activity.acquireLayout.setVisibility(View.INVISIBLE);
                activity.acquireHintLayout.setVisibility(View.INVISIBLE);
                // A valid time of 0 shows the timelimit_1 text; any other value is formatted as
                // yyyy-MM-dd HH:mm by TimeUtils.
                if (frame.iValidTime == 0) {
                    activity.frameLimitText.setText(String.format("%s:%s",
                            activity.getString(R.string.mycard_txt_timelimit),
                            activity.getString(R.string.mycard_txt_timelimit_1)));
                } else {
                    activity.frameLimitText.setText(String.format("%s:%s",
                            activity.getString(R.string.mycard_txt_timelimit),
                            TimeUtils.formatTime(frame.iValidTime, "yyyy-MM-dd HH:mm")));
                }
            } else {
                activity.frameLimitText.setText(R.string.mycard_txt_lock);
                activity.applyText.setVisibility(View.INVISIBLE);
                activity.acquireLayout.setVisibility(View.VISIBLE);
                activity.acquireHintLayout.setVisibility(View.VISIBLE);

                // Type 1 names a rarity from pcUnLockParam1 through getRarityText, type 2 names
                // pcUnLockParam2 and shows checkText, which opens the album from pcUnLockParam1,
                // and other types get the generic text.
                if (frame.iUnLockType == 1) {
                    activity.acquireDetailText.setText(activity.getString(R.string.mycard_txt_acquire_card,
                            CardFrameSettingActivity.getRarityText(activity, NumberUtils.parseLong(frame.pcUnLockParam1))));
                    // checkText uses GONE rather than INVISIBLE, so its space is removed while
                    // hidden.
                    activity.checkText.setVisibility(View.GONE);
                } else if (frame.iUnLockType == 2) {
                    activity.acquireDetailText.setText(activity.getString(R.string.mycard_txt_acquire_album, frame.pcUnLockParam2));
                    activity.checkText.setVisibility(View.VISIBLE);
                } else {
                    activity.acquireDetailText.setText(activity.getString(R.string.mycard_txt_acquire_none));
                    activity.checkText.setVisibility(View.GONE);
                }
            }
        }
    }
}
