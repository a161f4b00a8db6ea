/*
 * Builds a dialog around a ListView taken from the content view. The list is fed by the adapter
 * field and may get an ItemClickListener, which closes the dialog before passing on each tap or
 * long press. setContentView must be called first with a layout that contains
 * dialog_custom_listview. create reads adapter and itemListener when it runs, so set both before
 * calling it.
 */
package com.syvitia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syvitia.android.pelvobex.R;

/**
 * 自定义列表Dialog视图
 */
public final class ListDialogBuilder extends AppDialog.Builder {
    private ListView listView;
    public BaseAdapter adapter = null;
    public ItemClickListener itemListener;

    public ListDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public final AppDialog create() {
        // The base create applies the R.style.Dialog theme, the title and the window size before
        // the list is attached.
        AppDialog dialog = super.create();

        listView = (ListView) contentView
                .findViewById(R.id.dialog_custom_listview);
        listView.setAdapter(adapter);
        if (itemListener != null) {
            // Each create overwrites this field, so a listener shared between builders dismisses
            // only the dialog built last.
            itemListener.dialog = dialog;
            listView.setOnItemClickListener(itemListener);
            listView.setOnItemLongClickListener(itemListener);
        }

        Window window = dialog.getWindow();
        // Stretches the window across the screen and centres it vertically.
        window.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL);
        return dialog;
    }

    public final static class ItemClickListener implements
            AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
        /**
         * Either wrapped listener may be null; the event then only dismisses the dialog.
         */
        private AdapterView.OnItemClickListener parentClickListener = null;
        private AdapterView.OnItemLongClickListener parentLongClickListener;
        Dialog dialog;

        public ItemClickListener(AdapterView.OnItemClickListener itemClickListener,
                                 AdapterView.OnItemLongClickListener itemLongClickListener) {
            parentClickListener = itemClickListener;
            parentLongClickListener = itemLongClickListener;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view,
                                      int position, long id) {
            // dialog is set only by ListDialogBuilder.create, so this listener must be attached
            // through it. The dialog is dismissed before the wrapped listener runs.
            dialog.dismiss();

            if (parentClickListener != null) {
                parentClickListener.onItemClick(parent, view, position, id);
            }
        }

        @Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view,
                                             int position, long id) {
            dialog.dismiss();
            if (parentLongClickListener != null) {
                return parentLongClickListener.onItemLongClick(parent, view, position, id);
            }
            // With no wrapped long-click listener, the long press is reported as not consumed.
            return false;
        }
    }
}
