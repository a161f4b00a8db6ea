/*
 * Builds a dialog placed at the bottom of the screen at full width, around a ListView found by id
 * in the content view. setAdapterAndListeners stores the adapter and wraps the listeners in a
 * dispatcher. create builds the base dialog, attaches the adapter and gives the dispatcher the
 * dialog. Each click or long click then closes the dialog first and passes the event on.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.resources4.ResourceId;

public class ListDialogBuilder extends AppDialog.Builder {

    public BaseAdapter adapter = null;

    public ListView listView;

    public ListClickDispatcher clickDispatcher;

    public ListDialogBuilder(Context p_context) {
        super(p_context);
    }

    public void setAdapterAndListeners(BaseAdapter adapter, AdapterView.OnItemClickListener clickListener,
                                       AdapterView.OnItemLongClickListener longClickListener) {
        this.adapter = adapter;
        // When both listeners are null no dispatcher is made, so clicking an item does nothing,
        // and that includes not closing the dialog.
        if (clickListener != null || longClickListener != null) {
            this.clickDispatcher = new ListClickDispatcher(clickListener, longClickListener);
        }
    }

    @Override
    public AppDialog create() {
        AppDialog dialog = super.create();

        View container = this.getContentView();

        listView = (ListView) container.findViewById(ResourceId.dialog_custom_listview);

        listView.setAdapter(this.adapter);

        if (clickDispatcher != null) {
            // The dialog has to be set before any click arrives, because the dispatcher closes it
            // on every click.
            clickDispatcher.setDialog(dialog);

            listView.setOnItemClickListener(clickDispatcher);
            listView.setOnItemLongClickListener(clickDispatcher);
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        }
        return dialog;
    }

    /**
     * A single object serves as both the click and the long-click listener, so one dialog
     * reference covers both.
     */
    private static class ListClickDispatcher implements AdapterView.OnItemClickListener,
            AdapterView.OnItemLongClickListener {

        public Dialog dialog;

        public AdapterView.OnItemClickListener itemClickListener = null;

        public AdapterView.OnItemLongClickListener itemLongClickListener;

        public ListClickDispatcher(AdapterView.OnItemClickListener itemClickListener,
                                   AdapterView.OnItemLongClickListener itemLongClickListener) {
            super();
            this.itemClickListener = itemClickListener;
            this.itemLongClickListener = itemLongClickListener;
        }

        public void setDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.dismiss();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Closes the dialog before passing the long click on. With no long-click listener it
            // returns false, which reports the press as not handled.
            dialog.dismiss();
            if (itemLongClickListener != null) {
                return itemLongClickListener.onItemLongClick(parent, view, position, id);
            } else {
                return false;
            }
        }

    }
}
