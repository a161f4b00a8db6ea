/*
 * Callback for guest sign-in in ChatRoomFromWebActivity that logs the event and forwards the
 * result code and AuthResponse to the activity's static onGuestAuthResult.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomFromWebActivity;
import com.syvitia.android.im.core.response.AuthResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

/**
 * {@link ChatRoomFromWebActivity} 游客登录的初始化回调
 */
public class GuestRouteAuthCallback extends CacheHolder<AuthResponse> {

    public final ChatRoomFromWebActivity activity;

    public GuestRouteAuthCallback(ChatRoomFromWebActivity activity, RefTracker tracker) {
        // The tracker is handed to the CacheHolder constructor.
        super(tracker);
        this.activity = activity;
    }

    @Override
    public void onEvent2(int code, AuthResponse response) {
        LogUtils.debugLink("GuestRouteHelper start");
        // Nothing is checked here; the activity handles both success and failure codes.
        ChatRoomFromWebActivity.onGuestAuthResult(activity, code, response);
    }
}
