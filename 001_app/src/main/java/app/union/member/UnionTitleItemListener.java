/*
 * Handles taps on title rows in UnionGroupManageActivity's adapter, chosen by the id of the tapped
 * view. The delete icon creates and shows a confirmation dialog wired to
 * UnionMemberTitleRemoveListener. The name text creates an edit dialog wired to
 * UnionMemberTitleEditDialogListener and prepares its input field. Both listeners receive this
 * listener and the tapped title.
 */
package app.union.member;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.ui.dialog.DialogFactory;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.android.fenbevo.ui.union.UnionGroupManageActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

public class UnionTitleItemListener implements BaseListAdapter.ItemClickListener {

    private final UnionGroupManageActivity activity;

    public UnionTitleItemListener(UnionGroupManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The title is fetched by position before the switch, so taps on any other view still read
        // it but then do nothing.
        UnionMemberTitle titleItem = (UnionMemberTitle) UnionGroupManageActivity.getAdapter(activity).getItems().get(position);
        switch (view.getId()) {
            case R.id.iv_title_del_pic: {
                Dialog deleDialog = DialogFactory.createNoticeMessageResDialog(activity, R.string.group_profile_title_txt_deletetips,
                        R.string.btn_ok, R.string.btn_cancel,
                        new UnionMemberTitleRemoveListener(this, titleItem), null);
                deleDialog.show();
            }
            break;
            case R.id.tv_title_name: {
                Dialog editDialog = DialogFactory.createCheckedNoticeDialog(activity, 0,
                        R.string.btn_ok, R.string.btn_cancel, false,
                        20, new UnionMemberTitleEditDialogListener(this, titleItem), null);
                // The input field is looked up after the edit dialog is created; if none is found,
                // the hint and prefill are skipped.
                EditText editText = DialogFactory.findPasswordField(editDialog);
                if (editText != null) {
                    editText.setHint(R.string.group_profile_mycard_txt_gnametips);
                    if (!TextUtils.isEmpty(titleItem.getTTitleInfo())) {
                        editText.setText(titleItem.getTTitleInfo());
                        // The caret goes to the end of the prefilled title, so a 5-character title
                        // puts it after position 5. An empty title leaves the field blank with
                        // only the hint.
                        editText.setSelection(titleItem.getTTitleInfo().length());
                    }
                }
            }
            break;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unhandled by this listener.
        return false;
    }
}
