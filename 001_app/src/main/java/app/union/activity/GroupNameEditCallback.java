/*
 * Turns the result of a group name edit into a UnionEvent with action 1000, posted on the default
 * EventBus. Status 0 posts subAction 0 and shows the name-edit tip. Any other status shows its
 * mapped error text when that text is non-empty, then posts subAction -1.
 */
package app.union.activity;

import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import org.greenrobot.eventbus.EventBus;

public class GroupNameEditCallback extends CacheHolder<Integer> {
    public final UnionActivityPresenter presenter;

    public GroupNameEditCallback(UnionActivityPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, Integer value) {
        UnionEvent event = new UnionEvent();
        event.action = 1000;
        if (status == 0) {
            event.subAction = 0;
            EventBus.getDefault().post(event);
            ToastUtil.showResShort(R.string.group_profile_card_txt_gnameedittips);
            return;
        }
        String message = ErrorMessages.get(status);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
        // The failure event is posted even when there is no error text to show.
        event.subAction = -1;
        EventBus.getDefault().post(event);
    }
}
