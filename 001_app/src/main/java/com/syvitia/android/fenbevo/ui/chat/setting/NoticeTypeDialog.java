/*
 * Shows a list dialog of the entries in the group_notice_type string array and passes the tapped
 * row's position to the caller's listener, so that position is an index into the same array.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.widget.dialog.ListAdapter2;

public final class NoticeTypeDialog {

    public interface OnNoticeTypeSelectedListener {
        void onNoticeTypeSelected(int idx);
    }

    public static void show(Context context, final OnNoticeTypeSelectedListener listener) {
        String[] types = context.getResources().getStringArray(R.array.group_notice_type);
        Dialog dialog = DialogUtils.createListDialog(context, null, new ListAdapter2(context, types), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null listener is allowed; a tap then reports nothing.
                if (listener != null) {
                    listener.onNoticeTypeSelected(position);
                }
            }
        });
        // Not cancellable: the back key does not close it, so it waits for a row to be picked.
        dialog.setCancelable(false);
        dialog.show();
    }
}
