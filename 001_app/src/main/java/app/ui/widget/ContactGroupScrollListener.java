/*
 * Scroll listener for a contact group list layout. It passes each scroll state change, without the
 * state value, to the layout's contact view listener when one is set, and ignores position
 * updates.
 */
package app.ui.widget;

import android.widget.AbsListView;

import com.syvitia.android.fenbevo.ui.widget.ContactGroupListLayout;

public class ContactGroupScrollListener implements AbsListView.OnScrollListener {
    public final ContactGroupListLayout listLayout;

    public ContactGroupScrollListener(ContactGroupListLayout listLayout2) {
        this.listLayout = listLayout2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The listener is fetched on every event, so setting or clearing it later takes effect at
        // once.
        if (ContactGroupListLayout.contactViewListenerOf(this.listLayout) != null) {
            ContactGroupListLayout.contactViewListenerOf(this.listLayout).onListScrollStateChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
