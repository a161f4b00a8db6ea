/*
 * Result callback for saving the evaluation. Unless the activity is already destroyed, it stops
 * the loading indicator. On error 0 it then shows a success toast and closes the screen; on any
 * other error it shows the toast matching the error code.
 */
package game.evaluation.listener;

import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.game.profile.EmptyGameProfileListener;
import app.parse.util.ToastUtil;

public class SaveResultCallback extends EmptyGameProfileListener {

    public final GameEvaluationAddActivity activity;

    public SaveResultCallback(GameEvaluationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignInError(int error) {
        // This check comes first so no UI is touched on a destroyed activity.
        if (GameEvaluationAddActivity.isActivityDestroyed(activity)) {
            return;
        }

        activity.showLoading(false);
        if (error == 0) {
            ToastUtil.showResShort(R.string.vip_profile_msg_succ);
            activity.finish();
        } else {
            ErrorMessages.tryShowErrorToast(error);
        }
    }
}
