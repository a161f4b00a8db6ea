/*
 * Background work that writes pending sticker changes through the fragment's presenter. It then
 * reloads the recent stickers, caches them and returns them to the task.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.MyStickersFragment;

import app.sticker.model.StickerBean;

import emoji.custom.presenter.StickerListPresenter;

import java.util.List;
import java.util.concurrent.Callable;

public class MyStickersReloadCallable implements Callable<List<StickerBean>> {
    public final MyStickersFragment fragment;
    /**
     * Untyped list handed unchanged to updateStickers.
     */
    public final List pendingStickers;

    public MyStickersReloadCallable(MyStickersFragment fragment, List pendingStickers) {
        this.fragment = fragment;
        this.pendingStickers = pendingStickers;
    }

    @Override
    public List<StickerBean> call() throws Exception {
        // This uses getPresenter where MyStickersLoadCallable uses getPresenterRef, and it has no
        // guest-login check.
        StickerListPresenter presenter = (StickerListPresenter) MyStickersFragment.getPresenter(fragment);
        // The update runs before the read, so the returned list reflects it.
        presenter.updateStickers(pendingStickers);
        List<StickerBean> stickers = presenter.getRecentStickers();
        presenter.cacheStickers(stickers);
        return stickers;
    }
}
