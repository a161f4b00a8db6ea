/*
 * Handles a tap on the remove button of a SpecialFriendAdapter row. When the group manager reports
 * a login, it shows a loading indicator and asks the adapter's UserMutePresenter to change the
 * captured user's state. Otherwise it shows a long toast with the network notice.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserInfo;

import app.parse.util.ToastUtil;

public class BlockToggleListener implements View.OnClickListener {

    public final SpecialFriendAdapter adapter;
    public final UserInfo user;

    public BlockToggleListener(SpecialFriendAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (SpecialFriendAdapter.getContactManager(adapter).getGroupManager().isLogined()) {
            // Type 0 shows the unblacking message and calls muteUser with false. Any other type
            // shows a plain loading view and calls unmuteUser with false.
            if (SpecialFriendAdapter.getType(adapter) == 0) {
                SpecialFriendAdapter.getActivity(adapter).showLoadingMessage(R.string.setting_msg_unblacking, true);
                SpecialFriendAdapter.getCallback(adapter).muteUser(user, false);
            } else {
                SpecialFriendAdapter.getActivity(adapter).showLoading(true);
                SpecialFriendAdapter.getCallback(adapter).unmuteUser(user, false);
            }
        } else {
            ToastUtil.showResMessage(R.string.notice_tip_txt_network, Toast.LENGTH_LONG);
        }

    }
}
