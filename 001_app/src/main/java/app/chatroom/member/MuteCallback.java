/*
 * Reports the outcome of a mute request through one UnionEvent with action 1000, whose subAction
 * is 0 on success and -1 on failure. Failures also show the mapped error text as a toast when it
 * is not empty.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import org.greenrobot.eventbus.EventBus;

public class MuteCallback extends CacheHolder<Integer> {
    public final UnionMemberPresenter presenter;

    public MuteCallback(UnionMemberPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, Integer data) {
        UnionEvent event = new UnionEvent();
        event.action = 1000;
        // Both branches post the event, and listeners can tell success from failure only by
        // subAction.
        if (errorCode == 0) {
            event.subAction = 0;
            EventBus.getDefault().post(event);
        } else {
            String message = ErrorMessages.get(errorCode);
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShort(message);
            }
            event.subAction = -1;
            EventBus.getDefault().post(event);
        }
    }
}
