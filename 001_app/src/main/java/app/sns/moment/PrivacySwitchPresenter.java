/*
 * Reads four privacy flags from the user module and pushes them to the listener in one call. Each
 * flag is written back through the setting module with its own setting type code. Writes are
 * skipped when no user is logged in, and their results come back through PrivacySwitchCallback.
 */
package app.sns.moment;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class PrivacySwitchPresenter extends ActivityDelegateImpl implements MomentPageView {

    public MomentPageListener listener;

    public PrivacySwitchPresenter(MomentPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void showNoMore() {
        // All four values are read before the listener check, so the user module is queried even
        // when no listener is set.
        final boolean progressVisible = CoreProvider.getInstance().getUserModule().isProgressVisible();
        final boolean refreshEnabled = CoreProvider.getInstance().getUserModule().isRefreshEnabled();
        final boolean loadEnabled = CoreProvider.getInstance().getUserModule().isLoadEnabled();
        final boolean emptyVisible = CoreProvider.getInstance().getUserModule().isEmptyVisible();
        if (listener != null) {
            listener.onStateChanged(progressVisible, refreshEnabled, loadEnabled, emptyVisible);
        }
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        updateSetting(22, isVisible);
    }

    @Override
    public void setEmptyVisible(boolean isVisible) {
        updateSetting(21, isVisible);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        updateSetting(20, enable);
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        updateSetting(19, enable);
    }

    /**
     * prefType goes unchanged to setPrivacySwitch; the four setters use the codes 19 to 22.
     */
    public void updateSetting(int prefType, boolean isCheck) {
        // When the base delegate's isUserLoggedIn(true) is false, the change is dropped and no
        // callback runs.
        if (isUserLoggedIn(true)) {
            CoreProvider.getInstance().getSettingModule().setPrivacySwitch(prefType, isCheck, new PrivacySwitchCallback(this, getRouter()));
        }
    }

    public static MomentPageListener getListener(PrivacySwitchPresenter owner) {
        return owner.listener;
    }
}
