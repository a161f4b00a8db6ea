/*
 * Handles a user verification reply. Code 0 reports success and sets the button state to 2; any
 * other code calls onRequestError with type 5. The result array is not read, and nothing happens
 * while the view is null.
 */
package app.profile.presenter;

import com.syvitia.android.im.core.model.VerifyUserResult;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 验证数据回调数据
 */
public class VerifyUserCallback extends CacheHolder<VerifyUserResult[]> {
    public final UserProfilePresenter presenter;

    public VerifyUserCallback(UserProfilePresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int result, VerifyUserResult[] verifyUserResults) {
        if (UserProfilePresenter.getView(presenter) != null) {
            if (result == 0) {
                UserProfilePresenter.getView(presenter).onVerifySuccess();

                UserProfilePresenter.getView(presenter).setButtonState(2);
            } else {
                UserProfilePresenter.getView(presenter).onRequestError(5, result);
            }
        }
    }
}
