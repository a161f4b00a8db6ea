/*
 * Applies sticker page results to MivaRexFragment. onFilteredStickers fills the top stickers
 * strip, while onStickersLoaded and onStickersFailed both replace the adapter data and notify it,
 * the failure path also showing an error toast and turning load-more off. Every callback except
 * onFilteredStickers hides the loading indicator, so each way a load can end clears it.
 */
package app.sticker.shop;

import android.view.View;

import app.error.ErrorMessages;
import com.syvitia.util2.LogUtils;

import com.syvitia.android.fenbevo.ui.mivarex.MivaRexFragment;

import app.sticker.model.StickerBean;

import emoji.custom.presenter.StickerPagePresenter.StickerPageCallback;

import java.util.List;

public class MivaRexDataCallback implements StickerPageCallback {

    private final MivaRexFragment fragment;

    public MivaRexDataCallback(MivaRexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilteredStickers(List<StickerBean> list) {
        // list.size() needs a non-null list; an empty list hides both the strip and its label.
        if (list.size() > 0) {
            MivaRexFragment.showTopStickers(fragment, list);
            MivaRexFragment.getTopStickersView(fragment).setVisibility(View.VISIBLE);
            MivaRexFragment.getTopStickersLabel(fragment).setVisibility(View.VISIBLE);
        } else {
            MivaRexFragment.getTopStickersView(fragment).setVisibility(View.GONE);
            MivaRexFragment.getTopStickersLabel(fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void onStickersLoaded(List<StickerBean> list, long itemCount, long nextOffset) {
        MivaRexFragment.getAdapter(fragment).setData(list);
        MivaRexFragment.getAdapter(fragment).notifyDataSetChanged();
        // Load-more stays on only when itemCount is at least 20; e.g. itemCount = 12 turns it off.
        if (itemCount < 20) {
            MivaRexFragment.setLoadMoreEnabled(fragment, false);
        } else {
            MivaRexFragment.setLoadMoreEnabled(fragment, true);
        }
        fragment.showLoading(false);
        // nextOffset is stored as the loaded count after loading is hidden.
        MivaRexFragment.setLoadedCount(fragment, nextOffset);
    }

    @Override
    public void onStickersFailed(int errCode, List<StickerBean> list) {
        ErrorMessages.tryShowErrorToast(errCode);
        fragment.showLoading(false);
        // The list delivered with a failure is still shown, so the adapter reflects it instead of
        // keeping the previous rows.
        MivaRexFragment.getAdapter(fragment).setData(list);
        MivaRexFragment.getAdapter(fragment).notifyDataSetChanged();
        MivaRexFragment.setLoadMoreEnabled(fragment, false);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        LogUtils.debug("MivaRexFragment", "onUpdateEmoticonsFail");
        // Unlike onStickersFailed, this leaves the adapter data and the load-more state as they
        // were.
        fragment.showLoading(false);
        ErrorMessages.tryShowErrorToast(errCode);
    }

    @Override
    public void onFinish() {
        fragment.showLoading(false);
        LogUtils.debug("MivaRexFragment", "onUpdateEmoticonsOK");
    }
}
