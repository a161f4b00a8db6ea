/*
 * Runnable that shows the soft keyboard for the notice editor's content field; it holds only the
 * activity and reads the field when run.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;

import com.syvitia.util2.KeyboardUtil;

public class NoticeEditUpdateTask implements Runnable {

    public final UnionDialogNoticeEditActivity activity;

    public NoticeEditUpdateTask(UnionDialogNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtil.showKeyboard(UnionDialogNoticeEditActivity.getContentEdit(activity));
    }
}
