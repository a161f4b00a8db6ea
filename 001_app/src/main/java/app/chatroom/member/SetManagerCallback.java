/*
 * Handles the result of a set-manager request the same way the cancel-manager callback does, with
 * its own success string. It shows a toast with the success or mapped error text, then posts a
 * UnionEvent with action 1000 on every outcome.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import org.greenrobot.eventbus.EventBus;

public class SetManagerCallback extends CacheHolder<Integer> {
    public final UnionMemberPresenter presenter;

    public SetManagerCallback(UnionMemberPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, Integer data) {
        String errorMessage;
        if (errorCode == 0) {
            errorMessage = UnionMemberPresenter.contextOf(presenter).getString(R.string.group_profile_gcard_txt_setmanasuccess);
        } else {
            errorMessage = ErrorMessages.get(errorCode);
        }
        // An empty or null text suppresses only the toast, not the event.
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showShort(errorMessage);
        }
        UnionEvent event = new UnionEvent();
        event.action = 1000;
        EventBus.getDefault().post(event);
    }
}
