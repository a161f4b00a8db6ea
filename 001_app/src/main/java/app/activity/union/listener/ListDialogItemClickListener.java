/*
 * Item click handler for ListDialog's list. It dismisses the dialog and then, if a listener was
 * supplied, reports the clicked position, which is the adapter index of the row. The row view and
 * the row id are not passed on.
 */
package app.activity.union.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

public final class ListDialogItemClickListener implements AdapterView.OnItemClickListener {
    public final Dialog dialog;
    public final ListDialog listDialog;

    public ListDialogItemClickListener(Dialog dialog, ListDialog listDialog) {
        this.dialog = dialog;
        this.listDialog = listDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (ListDialog.getListener(listDialog) != null) {
            ListDialog.getListener(listDialog).onItemSelected(position);
        }
    }

}
