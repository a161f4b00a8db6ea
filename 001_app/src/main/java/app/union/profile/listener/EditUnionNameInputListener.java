/*
 * Validates text entered on the edit-union screen and sends it to the presenter by input type: 103
 * for the introduction and 105 for the name. Empty names and an offline device are refused with a
 * toast and a false return. Any other type passes the network check and returns true without
 * sending a request.
 */
package app.union.profile.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.union.profile.EditUnionProfileActivity;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.ui.callbacks.InputCallback;
import union.profile.view.UnionProfileView;
import app.util.DeviceUtils;

public class EditUnionNameInputListener implements InputCallback {
    public final EditUnionProfileActivity activity;

    public EditUnionNameInputListener(EditUnionProfileActivity activity) {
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
            case 103: {
                if (presenter.updateIntroduce(value)) {
                    // The waiting indicator appears only if the presenter accepted the request.
                    activity.showWaiting(true);
                }
                break;
            }
            case 105: {
                // Carriage returns are removed before the length rule. For example "a\r" becomes
                // "a", length 1, so the short-name toast shows and false is returned.
                value = value.replace("\r", "");
                if (value.toLowerCase().length() < 2) {
                    ToastUtil.showResShort(R.string.groupname_edit_txt_limit2);
                    return false;
                }
                if (presenter.updateName(value)) {
                    activity.showWaiting(true);
                }
                break;
            }
        }
        return true;
    }
}
