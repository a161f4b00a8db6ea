/*
 * When the adapter reports a removed sticker, removes it from the fragment's adapter and then
 * tells the fragment's listener that the sticker list changed.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.MyStickersFragment;

import app.mivarex.adapter.MivaRexAdapter;
import app.sticker.model.StickerBean;

public class StickerAdapterListener implements MivaRexAdapter.StickerRemoveListener {
    public final MyStickersFragment fragment;

    public StickerAdapterListener(MyStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRemoved(StickerBean sticker) {
        MyStickersFragment.getAdapter(fragment).removeSticker(sticker);
        // The listener is notified after the removal, so it sees the list without that sticker.
        MyStickersFragment.getListener(fragment).onStickerListChanged();
    }
}
