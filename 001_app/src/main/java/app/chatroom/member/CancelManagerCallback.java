/*
 * Handles the result of a cancel-manager request. It shows a toast with a success string on error
 * code 0, or the mapped error text otherwise, then posts a UnionEvent with action 1000 whatever
 * the outcome.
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

public class CancelManagerCallback extends CacheHolder<Integer> {
    public final UnionMemberPresenter presenter;

    public CancelManagerCallback(UnionMemberPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, Integer data) {
        String message;
        if (errorCode == 0) {
            message = UnionMemberPresenter.contextOf(presenter).getString(R.string.group_profile_gcard_txt_cancelmanasuccess);
        } else {
            message = ErrorMessages.get(errorCode);
        }
        // Skips the toast when the chosen text is null or empty; the event below is posted either
        // way.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
        UnionEvent event = new UnionEvent();
        event.action = 1000;
        EventBus.getDefault().post(event);
    }
}
