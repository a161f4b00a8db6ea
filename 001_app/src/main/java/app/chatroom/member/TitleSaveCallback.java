/*
 * Handles the result of UnionTitlePresenter.addTitle. On success it posts a UnionEvent with action
 * 1000 and has the presenter reload titles into the view. On failure it calls the view's
 * onTitleSaved, if a view exists, and toasts the mapped error text.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class TitleSaveCallback extends CacheHolder<ArrayList<UnionMemberTitle>> {
    public final UnionTitlePresenter presenter;

    public TitleSaveCallback(UnionTitlePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, ArrayList<UnionMemberTitle> data) {
        // Stays null on success, so a toast appears only for a non-empty error text.
        String errorMessage = null;
        if (errorCode == 0) {
            UnionEvent event = new UnionEvent();
            event.action = 1000;
            EventBus.getDefault().post(event);
            presenter.loadTitleEditor();
        } else {
            if (UnionTitlePresenter.getView(presenter) != null) {
                UnionTitlePresenter.getView(presenter).onTitleSaved();
            }
            errorMessage = ErrorMessages.get(errorCode);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showShort(errorMessage);
        }
    }
}
