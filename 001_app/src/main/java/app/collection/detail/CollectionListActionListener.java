/*
 * Handles collection item callbacks for the list screen. A removed id opens a one-entry dialog,
 * and its click is handled by ForwardCopyItemClickListener together with that id. An added item is
 * recorded in the activity's selected items and then downloaded. A changed item is only downloaded
 * again, and position changes are ignored.
 */
package app.collection.detail;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailListActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionItem;

import moment.collect.callback.CollectionItemCallback;
import app.chat.room.ConvertUtil;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;

public class CollectionListActionListener implements CollectionItemCallback {

    public final CollectionDetailListActivity listActivity;

    public CollectionListActionListener(CollectionDetailListActivity activity) {
        listActivity = activity;
    }

    @Override
    public void onIdRemoved(String id) {
        String[] strings = {listActivity.getString(R.string.messages_longpress_txt_label1)};
        ItemListAdapter adapter = new ItemListAdapter(listActivity, strings);
        // The listener gets this object and the id, so the dialog click can act on the item that
        // triggered it.
        DialogFactory.createListDialog(listActivity, null, adapter, new ForwardCopyItemClickListener(this, id)).show();
    }

    @Override
    public void onItemAdded(CollectionItem item) {
        // The item is stored under its id converted with ConvertUtil.toInt. This happens before
        // the presenter is asked to download it.
        CollectionDetailListActivity.getSelectedItems(listActivity).put(ConvertUtil.toInt(item.getId()), item);
        listActivity.getPresenter().downloadItem(item);
    }

    @Override
    public void onItemChanged(CollectionItem item) {
        // Unlike onItemAdded, this leaves the selected items untouched.
        listActivity.getPresenter().downloadItem(item);
    }

    @Override
    public void onPositionChanged(int position) {
        // nothing
    }
}
