/*
 * Forwards a click to onFenneVanClick on SearchResultAdapter2's listener, passing the FenneVanInfo
 * captured when this listener was built.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.FenneVanInfo;

public class FenneVanClickListener implements View.OnClickListener {

    public final SearchResultAdapter2 adapter;
    public final FenneVanInfo roomInfo;

    public FenneVanClickListener(SearchResultAdapter2 adapter, FenneVanInfo roomInfo) {
        this.adapter = adapter;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onClick(View v) {
        // While the adapter has no listener set, the click is dropped.
        if (SearchResultAdapter2.getListener(adapter) != null) {
            SearchResultAdapter2.getListener(adapter).onFenneVanClick(roomInfo);
        }
    }
}
