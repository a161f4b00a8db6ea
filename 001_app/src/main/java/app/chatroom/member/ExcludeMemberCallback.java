/*
 * Handles the result of excluding members. On error code 0 it shows the exclude-success string and
 * tells the presenter's view, if one exists, that a member was excluded; on any other code it
 * shows the mapped error text. Either way it then posts a UnionEvent with action 1000.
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

import java.util.ArrayList;

public class ExcludeMemberCallback extends CacheHolder<ArrayList<String>> {
    public final UnionMemberPresenter presenter;

    public ExcludeMemberCallback(UnionMemberPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, ArrayList<String> data) {
        String errorMessage;
        if (errorCode == 0) {
            errorMessage = UnionMemberPresenter.contextOf(presenter).getString(R.string.group_profile_gcard_txt_excludesuccess);
            // The view can be null; then only the notice is skipped, while the toast and the event
            // still happen.
            if (UnionMemberPresenter.viewOf(presenter) != null) {
                UnionMemberPresenter.viewOf(presenter).onMemberExcluded();
            }
        } else {
            errorMessage = ErrorMessages.get(errorCode);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showShort(errorMessage);
        }
        UnionEvent event = new UnionEvent();
        event.action = 1000;
        EventBus.getDefault().post(event);
    }
}
