/*
 * Handles the reply to removing a member's manager status. It picks a success string or the mapped
 * error text, shows it as a toast when it is not empty, then reloads the presenter's member list
 * without clearing it.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;

import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.ref.RefTracker;

public class CancelManagerCallback2 extends CacheHolder<Integer> {
    private final UnionMemberPresenter2 presenter;

    public CancelManagerCallback2(UnionMemberPresenter2 presenter, RefTracker presenter1) {
        super(presenter1);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, Integer iFlag) {
        String msg;
        if (errorCode == 0) {
            msg = presenter.getRoomContext(presenter).getString(R.string.group_profile_gcard_txt_cancelmanasuccess);
        } else {
            msg = ErrorMessages.get(errorCode);
        }
        // An empty message skips only the toast; the reload below runs for success and failure
        // alike.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
        presenter.refreshMembers(presenter, false);
    }
}
