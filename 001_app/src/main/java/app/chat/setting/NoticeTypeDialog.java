/*
 * Shows a list dialog of the notice type names from R.array.group_notice_type and hands the picked
 * position to an ItemSelectListener through ChoiceItemClickListener.
 */
package app.chat.setting;

import android.app.Dialog;
import android.content.Context;

import com.syvitia.android.pelvobex.R;

import app.ui.dialog2.ItemListAdapter;
import app.ui.dialog.DialogFactory;

public class NoticeTypeDialog {

    public static void showNoticeTypeDialog(Context context, ItemSelectListener listener) {
        String[] types = context.getResources().getStringArray(R.array.group_notice_type);
        Dialog dialog = DialogFactory.createListDialog(
                context, null, new ItemListAdapter(context, types), new ChoiceItemClickListener(listener));
        // Because the dialog is not cancelable, back presses and taps outside do not close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface ItemSelectListener {
        void onItemSelected(int which);
    }
}
