/*
 * Receives the outcome of a notice edit on the edit screen. Two outcomes end the loading state and
 * show a toast, and success also returns RESULT_OK and closes the screen. onNameFailed instead
 * refills the input.
 */
package app.union.member;

import android.app.Activity;

import app.parse.util.ToastUtil;
import app.union.member2.ChatRoomNameView;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeEditActivity;
import com.syvitia.android.pelvobex.R;

public class NoticeEditCallback implements ChatRoomNameView.ChatRoomNameCallback {
    public final UnionNoticeEditActivity activity;

    public NoticeEditCallback(UnionNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNameSaved() {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.common_txt_serviceerror);
    }

    /**
     * The reason string becomes the input's new content, but only if the user has not changed the
     * text. The cursor then moves to the end of that text so typing continues after it.
     */
    @Override
    public void onNameFailed(String reason) {
        if (!UnionNoticeEditActivity.isContentChanged(activity)) {
            UnionNoticeEditActivity.getInputEdit(activity).setText(reason);
            UnionNoticeEditActivity.getInputEdit(activity).setSelection(UnionNoticeEditActivity.getInputEdit(activity).getText().length());
        }
    }

    /**
     * RESULT_OK tells the screen that opened this editor that the notice was updated.
     */
    @Override
    public void onNameChecked() {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.group_profile_gnotice_txt_updatesuccess);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
