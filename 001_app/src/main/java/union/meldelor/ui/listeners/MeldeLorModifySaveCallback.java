/*
 * Handles the save result for the modify screen through the string result path only; the long
 * result is ignored. A result counts only while the activity is not finished and when the returned
 * id matches the entry being edited. On success the edited fields go back to the caller; on
 * failure the screen stays open.
 */
package union.meldelor.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorModifyActivity;

import app.error.ErrorMessages;
import app.union.meldelor.MeldeLorReceiveView;

public class MeldeLorModifySaveCallback implements MeldeLorReceiveView.ActionCallback {

    private final MeldeLorModifyActivity activity;

    public MeldeLorModifySaveCallback(MeldeLorModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLongResult(int reason, Long messageId) {
        
    }

    @Override
    public void onStringResult(int reason, String meldeLorId) {
        // A result that arrives after the screen has finished is dropped.
        if (MeldeLorModifyActivity.checkFinished(activity)) {
            return;
        }
        // A result for a different id is ignored, and the busy state stays set.
        if (MeldeLorModifyActivity.getMeldeLorId(activity).equals(meldeLorId)) {
            activity.setBusy(false);
            // Reason 0 means success: the id, sign count, name and notes go back to the caller
            // under the result_meldelor_* keys.
            if (reason == 0) {
                Intent intent = new Intent();
                intent.putExtra("result_meldelor_id", MeldeLorModifyActivity.getMeldeLorId(activity));
                intent.putExtra("result_meldelor_signcount", MeldeLorModifyActivity.getSignCount(activity));
                intent.putExtra("result_meldelor_name", MeldeLorModifyActivity.getMeldeLorName(activity));
                intent.putExtra("result_meldelor_notes", MeldeLorModifyActivity.getMeldeLorNotes(activity));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                // Failure keeps the screen open, with a toast chosen from the reason code.
                ErrorMessages.tryShowErrorToast(reason);
            }
        }
    }

}
