/*
 * Handles a tap on a contact search result in ContactCardSelectActivity. It either finishes with
 * that contact's user name or, in select-contact mode, first offers a share dialog.
 */
package app.chat.extend.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.extend.ContactCardSelectActivity;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class ContactCardItemListener implements BaseListAdapter.ItemClickListener {
    public final ContactCardSelectActivity activity;

    public ContactCardItemListener(ContactCardSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        SearchBean searchBean = ContactCardSelectActivity.getSearchResults(activity).get(position);
        // Outside select mode the result is returned at once. In select mode it is returned here
        // only when showShareDialogFrom returns false; otherwise SearchResultClickListener
        // finishes once the user picks a dialog entry.
        if (!ContactCardSelectActivity.isSelectContactMode(activity) || !ContactCardSelectActivity.showShareDialogFrom(activity, searchBean.getUserName(), new SearchResultClickListener(this, searchBean))) {
            ContactCardSelectActivity.finishWithResultFrom(activity, searchBean, searchBean.getUserName());
        }
    }

    @Override
    public boolean onItemLongClick(int pos) {
        return false;
    }
}
