/*
 * URL config listener for ChatRoomFromWebActivity that shows a no-network dialog on retries while
 * login is unfinished, ignores errors and keeps the base handling of results.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomFromWebActivity;

import app.listener.urlconfig.UrlConfigListenerImpl;
import app.login.tips.LoginTipsManager;

/**
 * {@link ChatRoomFromWebActivity} 进入房间时的登录状态回调.
 */
public class WebRoomLoginCallback extends UrlConfigListenerImpl {

    public final ChatRoomFromWebActivity activity;

    public WebRoomLoginCallback(ChatRoomFromWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlConfigRetry(int times) {
        // Base retry handling runs before the dialog check.
        super.onUrlConfigRetry(times);
        // A retry count of 0 shows nothing; any other count shows the dialog unless login has
        // already finished.
        if (!ChatRoomFromWebActivity.isLoginFinished(activity) && times != 0) {
            LoginTipsManager.getInstance().showNotNetworkDialog(activity);
        }
    }

    @Override
    public void onUrlConfigError(int error, String errorMsg) {
        // 出错时不做处理
    }

    @Override
    public void onUrlConfigResult(int recode, String errmsg, int servertime, String serverDate) {
        // Only delegates to the base class.
        super.onUrlConfigResult(recode, errmsg, servertime, serverDate);
    }
}
