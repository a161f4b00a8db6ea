/*
 * Forwards a click to onPubUserClick on SearchResultAdapter2's listener, passing the PubUserInfo
 * captured at construction.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.PubUserInfo;

public class PubUserClickListener implements View.OnClickListener {
    public final SearchResultAdapter2 adapter;
    public final PubUserInfo pubUser;

    public PubUserClickListener(SearchResultAdapter2 adapter, PubUserInfo pubUser) {
        this.adapter = adapter;
        this.pubUser = pubUser;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the adapter has no listener set.
        if (SearchResultAdapter2.getListener(adapter) != null) {
            SearchResultAdapter2.getListener(adapter).onPubUserClick(pubUser);
        }
    }
}
