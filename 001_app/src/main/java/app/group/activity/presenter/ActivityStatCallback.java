package app.group.activity.presenter;

import com.syvitia.android.im.core.model.GroupActivityStatInfo;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * On failure, shows an error toast and leaves statInfo as updateStat cleared it. On success,
 * stores statInfo. Either way the view is then notified.
 */
public class ActivityStatCallback extends CacheHolder<GroupActivityStatInfo> {

    private final GroupActivityStatPresenter presenter;

    public ActivityStatCallback(GroupActivityStatPresenter presenter, RefTracker tracker) {
        super(tracker);

        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, GroupActivityStatInfo statInfo) {

        if (code != 0) {
            ErrorMessages.showErrorToast(code);
        } else {

            presenter.setStatInfo(statInfo);
        }
        presenter.getView().onStatLoaded(code, presenter.getStatInfo());
    }
}
