/*
 * Handles a title list result for UnionTitlePresenter: success posts a UnionEvent with action 1000
 * and makes the presenter load the title editor, without reading the returned list; failure
 * notifies the view, if any, and toasts the code's message.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class TitleListCallback extends CacheHolder<ArrayList<UnionMemberTitle>>  {
    final UnionTitlePresenter presenter;

    public TitleListCallback(UnionTitlePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, ArrayList<UnionMemberTitle> data) {
        // msg is only set on the failure path, so a success never shows a toast.
        String msg = null;
        if (code == 0) {
            UnionEvent event = new UnionEvent();
            event.action = 1000;
            EventBus.getDefault().post(event);
            presenter.loadTitleEditor();
        } else {
            if (presenter.getView() != null) {
                presenter.getView().onTitlesLoadFailed();
            }
            msg = ErrorMessages.get(code);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
    }
}
