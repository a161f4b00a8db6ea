/*
 * Reports the result of setting the user's game. Success calls onLoadStarted, and an error goes to
 * onCategorySelected with its code, just as GameDetailCallback reports its failures. Both calls
 * are skipped when recommendListener is null.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.SetUserGameResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserGameSetCallback extends CacheHolder<SetUserGameResponse> {
    private final ChatRoomPresenter presenter;

    public UserGameSetCallback(ChatRoomPresenter presenter, RefTracker scope) {
        super(scope);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, SetUserGameResponse result) {
        if (errCode == 0) {
            if (presenter.recommendListener != null) {
                presenter.recommendListener.onLoadStarted();
            }
        } else {
            if (presenter.recommendListener != null) {
                presenter.recommendListener.onCategorySelected(errCode);
            }
        }
    }
}
