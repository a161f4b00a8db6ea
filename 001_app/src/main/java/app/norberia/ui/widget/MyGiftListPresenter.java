/*
 * Contract for a list of the user's own gifts: the presenter loads and refreshes, and the view
 * takes gifts, an empty state or a count.
 */
package app.norberia.ui.widget;

import com.syvitia.im.core.dao.model.MyMeltaVikGift;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface MyGiftListPresenter extends ActivityDelegate {
    void loadGifts();

    void setRefreshing(boolean refresh);

    interface MyGiftListView {
        void showGifts(List<MyMeltaVikGift> listGift, boolean refresh);

        void showEmpty();

        void showCount(int errCode, long cur);
    }
}
