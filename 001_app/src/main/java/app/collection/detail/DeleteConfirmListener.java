/*
 * Runs the confirmed delete of selected collection entries on CollectionSnsFragment. More than one
 * id goes to the selection presenter; a single id goes to the remove presenter.
 */
package app.collection.detail;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.collection.CollectionSnsFragment;

import java.util.ArrayList;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CollectionSnsFragment owner;

    /**
     * ids to delete
     */
    public final ArrayList selectedIds;

    public DeleteConfirmListener(CollectionSnsFragment fragment, ArrayList ids) {
        owner = fragment;
        selectedIds = ids;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        owner.setLoading(true);
        // Requires at least one id: with an empty list get(0) throws IndexOutOfBoundsException.
        if (selectedIds.size() > 1) {
            CollectionSnsFragment.getSelectionPresenter(owner).updateSelectedIds(selectedIds);
        } else {
            CollectionSnsFragment.getRemovePresenter(owner).removeById(((Integer) selectedIds.get(0)).intValue());
        }

        // The loading state is dismissed in the same call that set it, then the dialog closes.
        owner.dismissLoading();
        dlg.dismiss();
    }
}
