/*
 * Validates text entered in the room profile edit dialog and applies it through the profile view,
 * marking the activity edited when an update is accepted. The type code picks the field: 103, 104
 * and 105 update directly, and 106 first asks for confirmation in a notice dialog.
 */
package app.gameroom.profile;

import android.app.Activity;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.gameroom.profile.view.GameRoomProfileView;
import app.parse.util.ToastUtil;
import app.ui.callbacks.InputEditDialog;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;

public class GameRoomEditListener implements InputEditDialog.InputCallback {
    public final GameRoomProfileActivity activity;

    public GameRoomEditListener(GameRoomProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInputResult(int type, String result) {
        // An empty or whitespace-only value is rejected only for type 105; the network check below
        // applies to every type.
        if (TextUtils.isEmpty(result.trim()) && type == 105) {
            ToastUtil.showShort(activity.getString(R.string.group_create_txt_nonenametips));
            return false;
        }
        else if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
            return false;
        }
        else {
            GameRoomProfileView profileView = activity.getPresenter();
            if (type == 106) {
                // An empty 106 value returns true without showing the dialog; a non-empty one is
                // applied later by UpdateNoticeDialogListener, not here.
                if (!TextUtils.isEmpty(result) && type == 106) {
                    Activity dialogActivity = activity;
                    DialogFactory.createNoticeDialog(dialogActivity, dialogActivity.getString(R.string.group_profile_gnotice_txt_updatetips), R.string.btn_ok, R.string.btn_cancel, new UpdateNoticeDialogListener(this, profileView, result), null).show();
                }
            } else {
                switch (type) {
                    case 103:
                        if (profileView.isCurrentUser(result)) {
                            activity.setEdited(true);
                        }
                        break;
                    case 104:
                        // Carriage returns are stripped before the view sees the text.
                        result = result.replace("\r", "");
                        if (profileView.isBlocked(result)) {
                            activity.setEdited(true);
                        }
                        break;
                    case 105:
                        result = result.replace("\r", "");
                        // Length is counted after stripping, so "a" followed by a carriage return
                        // becomes "a", length 1, and is rejected with the length toast.
                        if (result.toLowerCase().length() < 2) {
                            ToastUtil.showResShort(R.string.groupname_edit_txt_limit2);
                            return false;
                        }
                        if (profileView.isSameUser(result)) {
                            activity.setEdited(true);
                        }
                }
            }
            return true;
        }
    }
}
