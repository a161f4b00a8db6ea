package app.ui.widget;

import android.widget.AbsListView;

import com.syvitia.android.fenbevo.ui.widget.ContactListLayout;

/**
 * Scroll listener for a contact list layout that tells the layout's contact view listener, if
 * present, each time the scroll state changes. The state value and scroll positions are not passed
 * on.
 */
public class ContactScrollListener implements AbsListView.OnScrollListener {
    public final ContactListLayout listLayout;

    public ContactScrollListener(ContactListLayout listLayout2) {
        this.listLayout = listLayout2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The listener is read again on each call rather than held here.
        if (ContactListLayout.contactViewListenerOf(this.listLayout) != null) {
            ContactListLayout.contactViewListenerOf(this.listLayout).onListScrollStateChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
