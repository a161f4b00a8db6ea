/*
 * Handles the main button on the sticker detail screen. The click is ignored in state 5 or when
 * the login check takes it over, and a selected sticker goes straight to triggerDownload. A
 * non-favorite sticker in state 2 starts a presenter download whose type depends on its source.
 * Every other case also ends in triggerDownload.
 */
package app.sticker.shop;

import android.view.View;

import com.syvitia.android.fenbevo.ui.mivarex.StickerDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.login.tips.LoginTipsManager;

public class StickerDetailClickListener implements View.OnClickListener {
    public final StickerDetailActivity activity;

    public StickerDetailClickListener(StickerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In state 5 the button does nothing.
        if (StickerDetailActivity.getSticker(activity).getState() == 5) {
            return;
        }
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        // Selected stickers skip the state-2 branch below.
        if (StickerDetailActivity.getSticker(activity).isSelected()) {
            StickerDetailActivity.triggerDownload(activity);
            return;
        }
        if (!StickerDetailActivity.getSticker(activity).isFavorite() && StickerDetailActivity.getSticker(activity).getState() == 2) {
            // attributes are parsed lazily from the remark
            if (StickerDetailActivity.getSticker(activity).attributes == null) {
                StickerDetailActivity.getSticker(activity).attributes = StickerDetailActivity.getSticker(activity).parseAttributes(StickerDetailActivity.getSticker(activity).getRemark());
            }
            // The taskDetailDepict attribute is passed to downloadSticker as the mission
            // description.
            String missionDescAttribute = StickerDetailActivity.getSticker(activity).attributes.get("taskDetailDepict");
            int source = StickerDetailActivity.getSticker(activity).getSource();
            // The source picks the download type argument: 1 gives 2, 2 gives 0 and 3 gives 1. For
            // example, a sticker with source 3 calls downloadSticker with 1. Any other source
            // downloads nothing, yet still returns without calling triggerDownload.
            if (source == 1) {
                // The waiting message appears only when downloadSticker returns true.
                if (StickerDetailActivity.getPresenter(activity).downloadSticker(StickerDetailActivity.getContext(activity), StickerDetailActivity.getSticker(activity), 2, missionDescAttribute)) {
                    activity.showLoadingMessage(StickerDetailActivity.getContext(activity).getString(R.string.msg_waiting), true);
                }
            } else if (source == 2) {
                if (StickerDetailActivity.getPresenter(activity).downloadSticker(StickerDetailActivity.getContext(activity), StickerDetailActivity.getSticker(activity), 0, missionDescAttribute)) {
                    activity.showLoadingMessage(StickerDetailActivity.getContext(activity).getString(R.string.msg_waiting), true);
                }
            } else if (source == 3) {
                if (StickerDetailActivity.getPresenter(activity).downloadSticker(StickerDetailActivity.getContext(activity), StickerDetailActivity.getSticker(activity), 1, missionDescAttribute)) {
                    activity.showLoadingMessage(StickerDetailActivity.getContext(activity).getString(R.string.msg_waiting), true);
                }
            }
            // This return keeps every non-favorite state-2 sticker away from triggerDownload.
            return;
        }
        StickerDetailActivity.triggerDownload(activity);
    }
}
