/*
 * Offers, after a group join, to switch to the skin tied to that game. A pending game id stored
 * per user is read, cleared and turned into a notice dialog. Its confirm button applies the skin,
 * and its cancel button shows a toast. The volatile dialogShown flag is set on show and cleared by
 * DialogDismissListener, which keeps a second dialog from stacking on the first.
 */
package app.skin;

import android.app.Activity;
import android.app.Dialog;

import app.resources.strings.CoreProvider;
import app.listener.collection.CollectionListenerBase;
import app.ui.dialog.DialogFactory;

import com.syvitia.android.pelvobex.R;

/**
 * helper that show dialog to switch skin after join group
 */
public class JoinSuccessDialogHelper {

    public static volatile boolean dialogShown = false;

    public static volatile CollectionListenerBase eventListener = null;

    public static void showPendingJoinDialog(Activity activity) {
        long gameId = SkinUtils.getPendingGameId(activity);
        // Zero means nothing is pending. The id is cleared before showing, so each stored id is
        // offered at most once, even when showJoinDialog then skips because a dialog is open or
        // the activity is finishing.
        if (gameId != 0) {
            SkinUtils.clearPendingGameId(activity);
            String union = SkinUtils.getPendingUnionName(activity);
            showJoinDialog(activity, gameId, union);
        }
    }

    public static void showJoinDialog(Activity activity, long gameId, String nameOfUnion) {
        if (!dialogShown) {
            if (activity.isFinishing()) {
                return;
            }
            String titleString = activity.getString(R.string.peeling_joingroupsuccess_txt_popup, nameOfUnion);
            Dialog dialog = DialogFactory.createNoticeDialog(
                    activity,
                    titleString,
                    R.string.btn_ok,
                    R.string.btn_cancel,
                    new GameJoinClickListener(activity, gameId),
                    new NotReplaceClickListener());
            dialog.setOnDismissListener(new DialogDismissListener());
            dialog.show();
            dialogShown = true;
        }
    }

    public static boolean setDialogShown(boolean shown) {
        return dialogShown = shown;
    }

    public static void onDestroy() {
        CoreProvider.getInstance().getCollectionModule().removeCallback(eventListener);
        synchronized(JoinSuccessDialogHelper.class) {
            eventListener = null;
        }
    }
}
