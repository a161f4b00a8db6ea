/*
 * Handles the reply to making a member a manager. It shows a toast with a success string or the
 * mapped error text when that text is non-empty, then reloads the member list without clearing it,
 * on success and failure alike.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;

import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.ref.RefTracker;

public class SetManagerCallback2 extends CacheHolder<Integer> {
    private final UnionMemberPresenter2 presenter;

    public SetManagerCallback2(UnionMemberPresenter2 presenter, RefTracker presenter1) {
        super(presenter1);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, Integer iFlag) {
        String msg;
        if (errorCode == 0) {
            // getContext is static but called through the instance; it returns the presenter's
            // application context.
            msg = presenter.getContext(presenter).getString(R.string.group_profile_gcard_txt_setmanasuccess);
        } else {
            msg = ErrorMessages.get(errorCode);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
        presenter.refreshMembers(presenter, false);
    }
}
