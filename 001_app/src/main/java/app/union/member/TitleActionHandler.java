/*
 * Handles taps and deletes on the title list with dialogs. A tap opens an input dialog prefilled
 * with the title's current text, using EditTitleListener for the send button. A delete asks for
 * confirmation and passes DeleteTitleListener for the OK button.
 */
package app.union.member;

import android.text.TextUtils;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.union.TitleManageActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import app.ui.adapter.TitleManageAdapter;
import app.ui.dialog.DialogFactory;

public class TitleActionHandler implements TitleManageAdapter.TitleListener {

    public final TitleManageActivity activity;

    public TitleActionHandler(TitleManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleClick(final UnionMemberTitle title) {
        // The dialog's input field is looked up right after the dialog is created; if none is
        // found, the hint and prefill below are skipped.
        EditText text = DialogFactory.findPasswordField(DialogFactory.createCheckedNoticeDialog(activity, 0, R.string.common_btn_send,
                R.string.btn_cancel, false, 20, new EditTitleListener(this, title), null));
        if (text != null) {
            text.setHint(R.string.group_profile_mycard_txt_gnametips);
            // An empty title leaves the field blank with only the hint; otherwise its text is
            // filled in and the cursor is placed at its end.
            if (!TextUtils.isEmpty(title.getTTitleInfo())) {
                text.setText(title.getTTitleInfo());
                text.setSelection(title.getTTitleInfo().length());
            }
        }
    }

    @Override
    public void onTitleDelete(final UnionMemberTitle title) {
        DialogFactory.createNoticeMessageResDialog(activity, R.string.group_profile_title_txt_deletetips, R.string.btn_ok,
                R.string.btn_cancel, new DeleteTitleListener(this, title), null).show();
    }
}
