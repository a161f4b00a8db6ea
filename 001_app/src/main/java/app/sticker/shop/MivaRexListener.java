/*
 * Reacts to onShopChanged of MivaRexFragment's StickerListener by calling onVisibleRefresh on the
 * activity's own-stickers fragment; nothing happens while that fragment is null.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;
import com.syvitia.android.fenbevo.ui.mivarex.MivaRexFragment.StickerListener;

public class MivaRexListener implements StickerListener {

    private final MivaRexActivity activity;

    public MivaRexListener(MivaRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShopChanged() {
        if (activity.myStickersFragment != null) {
            activity.myStickersFragment.onVisibleRefresh();
        }
    }
}
