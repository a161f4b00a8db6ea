/*
 * Click listener for the sticker panel: any click on the view it is set on starts the download
 * through StickerPanelFragment.invokeStartDownload.
 */
package app.chat.emoji.panel;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.emoji.StickerPanelFragment;

public class StickerPanelClickListener implements View.OnClickListener {
    public final StickerPanelFragment fragment;

    public StickerPanelClickListener(StickerPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StickerPanelFragment.invokeStartDownload(fragment);
    }
}
