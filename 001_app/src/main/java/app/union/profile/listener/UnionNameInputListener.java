/*
 * Validates text from input dialogs on the union profile screen and routes it by type. Type 106
 * asks for confirmation before updating the notice, 103 updates the introduction, 104 goes to
 * isValidName and 105 updates the name. Empty names and an offline device are refused with a toast
 * and false; unknown types return true.
 */
package app.union.profile.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.ui.callbacks.InputCallback;
import union.profile.view.UnionProfileView;
import app.util.DeviceUtils;
import app.ui.dialog.DialogFactory;

public class UnionNameInputListener implements InputCallback {
    public final MyUnionProfileActivity activity;

    public UnionNameInputListener(MyUnionProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInputResult(int type, String value) {
        // 105 is the union name input
        if (TextUtils.isEmpty(value.trim()) && type == 105) {
            ToastUtil.showShort(activity.getString(R.string.group_create_txt_nonenametips));
            return false;
        }
        if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
            return false;
        }
        final UnionProfileView presenter = activity.getPresenter();
        switch (type) {
            case 106: {
                // The notice is not sent here; ConfirmRenameClickListener sends it only if the
                // user confirms, and true is returned at once.
                DialogFactory.createNoticeDialog(activity,
                        activity.getString(R.string.group_profile_gnotice_txt_updatetips),
                        R.string.btn_ok, R.string.btn_cancel,
                        new ConfirmRenameClickListener(UnionNameInputListener.this, presenter, value),
                        null).show();
                return true;
            }
            case 103: {
                if (presenter.updateIntroduce(value)) {
                    activity.showWaitingDialog(true);
                }
                break;
            }
            case 104: {
                if (presenter.isValidName(value)) {
                    activity.showWaitingDialog(true);
                }
                break;
            }
            case 105: {
                // For example "ab\r\r" becomes "ab", length 2, which passes; "a" alone gets the
                // limit toast and false.
                value = value.replace("\r", "");
                if (value.toLowerCase().length() < 2) {
                    ToastUtil.showResShort(R.string.groupname_edit_txt_limit2);
                    return false;
                }
                if (presenter.updateName(value)) {
                    activity.showWaitingDialog(true);
                }
                break;
            }
        }
        return true;
    }

}
