/*
 * Reports the result of clearing a member's title. When both the code and the result value are 0,
 * the presenter reloads the titles; any other result becomes a toast. In every case it then posts
 * a UnionEvent with action 1000 and calls the view's onTitlesCleared.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import org.greenrobot.eventbus.EventBus;

public class UpdateTitleCallback extends CacheHolder<Integer> {
    final MemberTitlePresenter presenter;

    public UpdateTitleCallback(MemberTitlePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, Integer data) {
        String msg = null;
        if (code == 0) {
            if (data != 0) {
                msg = ErrorMessages.get(data);
            } else {
                // loadTitles calls onTitlesLoaded on the view right away, so the view has the new
                // list before the event and onTitlesCleared below.
                presenter.loadTitles();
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
