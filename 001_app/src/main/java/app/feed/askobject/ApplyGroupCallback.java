/*
 * Handles the reply to a request to join a chat room. When a response arrives, it hides the
 * presenter's view element and then shows a success toast for code 0, or an error toast for any
 * other code.
 */
package app.feed.askobject;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;

public class ApplyGroupCallback extends CacheHolder<VerifyChatRoomMemberResponse> {

    public final RecommendPresenter presenter;

    public ApplyGroupCallback(RecommendPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int error, VerifyChatRoomMemberResponse re) {
        // A null response skips everything, including hiding the view and reporting an error.
        if (re != null) {
            if (presenter.view != null) {
                presenter.view.onVisibilityChanged(false);
            }
            if (error == 0) {
                ToastUtil.showResShort(R.string.group_profile_txt_applicasuccess);
            } else {
                ErrorMessages.tryShowErrorToast(error);
            }
        }
    }
}
