/*
 * Confirm handler for deleting selected collection messages. It shows loading and sends more than
 * one selected entry to the batch presenter's updateSelectedIds, or a single entry to the single
 * presenter's removeById. It then refreshes the fragment and closes the dialog.
 */
package app.collection.detail;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.collection.CollectionMessageFragment;

import moment.collect.contract.CollectionBeanContract;

import java.util.ArrayList;

public class CollectionMessageDeleteListener implements DialogInterface.OnClickListener {
    public final CollectionMessageFragment fragment;
    public final ArrayList selectedPositions;

    public CollectionMessageDeleteListener(CollectionMessageFragment fragment, ArrayList selectedPositions) {
        this.fragment = fragment;
        this.selectedPositions = selectedPositions;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.showLoading(true);
        // The list must hold at least one element, because the single path reads index 0 and
        // unboxes it as an Integer.
        if (selectedPositions.size() > 1) {
            ((CollectionBeanContract) CollectionMessageFragment.getBatchPresenter(fragment)).updateSelectedIds(selectedPositions);
        } else {
            ((CollectionBeanContract) CollectionMessageFragment.getSinglePresenter(fragment)).removeById((Integer) selectedPositions.get(0));
        }
        fragment.refreshView();
        dialogInterface.dismiss();
    }
}
