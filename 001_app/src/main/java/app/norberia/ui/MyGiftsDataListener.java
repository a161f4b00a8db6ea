/*
 * Applies my-gifts results to its activity. Gift pages fill the adapter and toggle the empty view
 * and list frame. An empty notice finishes the activity. Count results set the score text or show
 * an error toast.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyActivity;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

import app.error.ErrorMessages;
import app.norberia.ui.widget.MyGiftListPresenter;

import java.util.List;

/**
 * Gift-list view callback for the My Gifts activity.
 */
public class MyGiftsDataListener implements MyGiftListPresenter.MyGiftListView {
    public final NorbeRiaMyActivity owner;

    public MyGiftsDataListener(NorbeRiaMyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void showGifts(List<MyMeltaVikGift> gifts, boolean hasMore) {
        owner.showLoading(false);
        // A null or empty list shows the empty view and leaves the adapter and the stored gifts
        // unchanged.
        if (gifts == null || gifts.isEmpty()) {
            owner.showEmptyView(true);
            return;
        }

        owner.showEmptyView(false);
        NorbeRiaMyActivity.setGifts(owner, gifts);
        NorbeRiaMyActivity.getGiftAdapter(owner).setItems(gifts);
        // The list is non-empty here, so this branch always makes the frame visible.
        if (gifts.size() > 0) {
            NorbeRiaMyActivity.getPtrFrame(owner).setVisibility(View.VISIBLE);
        } else {
            NorbeRiaMyActivity.getPtrFrame(owner).setVisibility(View.GONE);
        }

        // hasMore is passed straight to setLoadingFor.
        NorbeRiaMyActivity.setLoadingFor(owner, hasMore);
    }

    @Override
    public void showEmpty() {
        owner.finish();
    }

    @Override
    public void showCount(int errCode, long count) {
        // errCode 0 means the count is valid; other codes go to tryShowErrorToast and leave the
        // score text as it was.
        if (errCode == 0) {
            NorbeRiaMyActivity.getScoreText(owner).setText(String.valueOf(count));
        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
    }
}
