/*
 * Handles a title refresh result for UnionTitlePresenter, the same way TitleListCallback does:
 * success posts a UnionEvent with action 1000 and reloads the title editor from the presenter
 * rather than from data; an error code notifies the view when one is present and shows the code's
 * message in a toast.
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

public class TitleRefreshCallback extends CacheHolder<ArrayList<UnionMemberTitle>>  {
    final UnionTitlePresenter presenter;

    public TitleRefreshCallback(UnionTitlePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, ArrayList<UnionMemberTitle> data) {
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
