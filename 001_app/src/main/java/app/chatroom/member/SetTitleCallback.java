/*
 * Reports the result of updateTitle. A non-zero code, or a zero code with a non-zero result value,
 * becomes a toast; after that it always posts a UnionEvent with action 1000 and calls the view's
 * onTitlesCleared.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import org.greenrobot.eventbus.EventBus;

public class SetTitleCallback extends CacheHolder<Integer> {

    final MemberTitlePresenter presenter;

    public SetTitleCallback(MemberTitlePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, Integer data) {
        String msg = null;
        if (code == 0) {
            // Unlike UpdateTitleCallback, a fully successful result does not reload the titles.
            if (data != 0) {
                msg = ErrorMessages.get(data);
            }
        } else {
            msg = ErrorMessages.get(code);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
        
        UnionEvent event = new UnionEvent();
        event.action = 1000;
        EventBus.getDefault().post(event);

        if (presenter.view != null) {
            presenter.view.onTitlesCleared();
        }
    }
}
