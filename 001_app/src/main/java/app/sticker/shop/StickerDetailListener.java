/*
 * Load callback for StickerDetailActivity whose onFinish and onFailure both ignore their calls, so
 * load outcomes change nothing on the screen through this object.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.StickerDetailActivity;

import emoji.custom.contract.EmojiLoadContract;

public class StickerDetailListener implements EmojiLoadContract.EmojiLoadCallback {

    private final StickerDetailActivity activity;

    public StickerDetailListener(StickerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(int errCode, String errMsg) {

    }
}
