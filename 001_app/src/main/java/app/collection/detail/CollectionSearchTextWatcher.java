/*
 * Drives the collection search from the search box, and only afterTextChanged acts. Clearing the
 * text brings back the select menu and hides both the results list and the empty view. Any other
 * text starts a presenter search for the whole text and shows the list.
 */
package app.collection.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.android.fenbevo.ui.collection.CollectionSearchActivity;

public class CollectionSearchTextWatcher implements TextWatcher {
    public final CollectionSearchActivity activity;

    public CollectionSearchTextWatcher(CollectionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().length() == 0) {
            // The select menu is only switched on when it is GONE, so an INVISIBLE menu stays as
            // it is.
            if (CollectionSearchActivity.getSelectMenu(activity).getVisibility() == View.GONE) {
                CollectionSearchActivity.getSelectMenu(activity).setVisibility(View.VISIBLE);
            }
            CollectionSearchActivity.getCollectionList(activity).setVisibility(View.GONE);
            CollectionSearchActivity.getEmptyView(activity).setVisibility(View.GONE);
        } else {
            // A search is sent on every edit that leaves text in the box.
            activity.getPresenter().search(editable.toString());
            CollectionSearchActivity.getCollectionList(activity).setVisibility(View.VISIBLE);
        }
    }
}
