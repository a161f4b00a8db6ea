/*
 * Result callback for a union privacy change. It forwards the result code, the original bean and
 * the requested public flag to the GroupPrivacyPresenter's listener in the same way as the game
 * room callback.
 */
package app.profile.presenter;

import com.syvitia.android.fenbevo.model.GroupPrivacyBean;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UnionPrivacyCallback extends CacheHolder<Integer> {

    private final GroupPrivacyPresenter presenter;
    private final GroupPrivacyBean bean;
    private final boolean isPublic;

    public UnionPrivacyCallback(GroupPrivacyPresenter presenter, RefTracker router, GroupPrivacyBean bean, boolean isPublic) {
        super(router);
        this.presenter = presenter;
        this.bean = bean;
        this.isPublic = isPublic;
    }

    @Override
    public void onEvent2(int result, Integer flag) {
        if (GroupPrivacyPresenter.getView(presenter) != null) {
            GroupPrivacyPresenter.getView(presenter).onPrivacyUpdated(result, bean, isPublic);
        }
    }
}
