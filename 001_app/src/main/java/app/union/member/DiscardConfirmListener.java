/*
 * Confirms discarding an edited notice by dismissing the dialog, deleting any cached voice file
 * and clearing the stored voice path, then finishing the editor. It reaches the editor activity
 * through the NoticeEditBackListener that created it rather than holding its own reference.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;

import app.parse.util.ChatStorageUtil;
import com.syvitia.util2.FileUtils;

import java.io.File;

public class DiscardConfirmListener implements DialogInterface.OnClickListener {

    public final NoticeEditBackListener backListener;

    public DiscardConfirmListener(NoticeEditBackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (UnionDialogNoticeEditActivity.hasVoiceRecord(backListener.activity)) {
            String cache = ChatStorageUtil.getVoiceCachePath(UnionDialogNoticeEditActivity.getVoicePath(backListener.activity));
            // A null cache path skips the deletion, but the voice path is still cleared
            // afterwards.
            if (cache != null) {
                File cacheFile = new File(cache);
                if (cacheFile.exists()) {
                    FileUtils.deleteFile(cacheFile);
                }
            }
            UnionDialogNoticeEditActivity.setVoicePath(backListener.activity, null);
        }
        backListener.activity.finish();
    }
}
