/*
 * Background work for the my-stickers list. It returns an empty list when guest login is enabled.
 * Otherwise it reads the recent stickers from the fragment's presenter and caches them before
 * returning them.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.MyStickersFragment;

import app.login.tips.LoginTipsManager;
import app.sticker.model.StickerBean;

import emoji.custom.presenter.StickerListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MyStickersLoadCallable implements Callable<List<StickerBean>> {
    public final MyStickersFragment fragment;

    public MyStickersLoadCallable(MyStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<StickerBean> call() throws Exception {
        // Guest mode returns before the presenter is touched, so nothing is read or cached.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return new ArrayList<>();
        }

        // The presenter from getPresenterRef is cast to StickerListPresenter; any other type fails
        // here with ClassCastException.
        StickerListPresenter presenter = (StickerListPresenter) MyStickersFragment.getPresenterRef(fragment);
        List<StickerBean> stickers = presenter.getRecentStickers();
        presenter.cacheStickers(stickers);
        return stickers;
    }
}
