/*
 * Opens the long-press menu for the moment text and shows it as a list dialog. The viewer's own
 * moment gets a copy/cancel list; anyone else's gets a copy/translate/cancel list. While the
 * dialog is open, a second one cannot be stacked on top.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.android.pelvobex.R;
import app.ui.dialog2.ItemListAdapter;

final class MomentDetailActivity$2 implements android.view.View.OnLongClickListener {

    final MomentDetailActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        // A menu is already open, so the press is consumed without opening another dialog.
        if (activity.menuShowing) {
            return true;
        } else {
            String menuItems[];
            if (activity.moment.getUserName().equals(activity.selfAccount.getUserName())) {
                menuItems = activity.getResources().getStringArray(R.array.moment_copy_cancel);
            } else {
                menuItems = activity.getResources().getStringArray(R.array.moment_copy_translate_cancel);
                // When a translation is already shown, the second entry is relabelled with the
                // show-original text.
                if (activity.moment.isTranslationShow())
                    menuItems[1] = activity.getString(R.string.message_chat_btn_txtoriginal);
            }
            ItemListAdapter menuAdapter = new ItemListAdapter(activity, menuItems);
            activity.actionDialog = DialogUtils.showListDialog(activity, null, menuAdapter, new MomentDetailActivity$2$1(this));
            activity.actionDialog.show();
            // Set after show and cleared only by the dismiss listener attached next.
            activity.menuShowing = true;
            activity.actionDialog.setOnDismissListener(new MomentDetailActivity$2$2(this));
            view.setTag(R.id.TAG_LONG_CLICK, Boolean.valueOf(true));
            return true;
        }
    }

    MomentDetailActivity$2(MomentDetailActivity detailActivity) {
        activity = detailActivity;
    }
}
