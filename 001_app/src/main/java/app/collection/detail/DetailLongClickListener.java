/*
 * Builds and shows the long-press menu for the details screen's content. Names and numeric ids are
 * collected side by side, and the ids go to ItemListAdapter next to the labels.
 * DetailMenuClickListener then acts on the same values: 5 for copy, 6 or 7 for the translation
 * toggle, and 2 for edit.
 */
package app.collection.detail;

import android.view.View;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;
import com.syvitia.android.pelvobex.R;

import app.translate.TranslationManager;
import app.ui.dialog2.ItemListAdapter;
import app.ui.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class DetailLongClickListener implements View.OnLongClickListener {

    public final CollectionDetailsActivity detailsActivity;

    public DetailLongClickListener(CollectionDetailsActivity activity) {
        detailsActivity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The two lists stay parallel, so the name at index i belongs to the id at index i.
        List<String> names = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        names.add(detailsActivity.getString(R.string.message_chat_btn_copy));
        ids.add(5);
        // Only one translation entry is offered. It is 7 (original) when the item's translation is
        // shown, otherwise 6 (translate).
        if (TranslationManager.isTranslateShown(CollectionDetailsActivity.getItem(detailsActivity).getTranslation())) {
            names.add(detailsActivity.getString(R.string.message_chat_btn_txtoriginal));
            ids.add(7);
        } else {
            names.add(detailsActivity.getString(R.string.message_chat_btn_txttrans));
            ids.add(6);
        }
        // The edit text entry (id 2) appears only for items of collection type 0.
        if (0 == CollectionDetailsActivity.getItem(detailsActivity).getICollectionType()) {
            names.add(detailsActivity.getString(R.string.my_collection_btn_edittxt));
            ids.add(2);
        }
        // The boxed ids are copied into an int array for the adapter. For example, a type 0 item
        // with no translation shown gives {5, 6, 2}.
        int[] mIcons = new int[ids.size()];
        int i = 0;
        for (Integer id : ids) {
            mIcons[i++] = id;
        }
        ItemListAdapter boxAdapter = new ItemListAdapter(detailsActivity, names.toArray(new String[names.size()]), mIcons);
        DialogFactory.createListDialog(detailsActivity, null, boxAdapter, new DetailMenuClickListener(this))
                .show();
        // Returning false leaves the long click unconsumed, so Android may still run other
        // long-press handling for the view.
        return false;
    }
}
