/*
 * Applies online-status results to the chat fragment. The code and status update the online state
 * and the response is stored, while the refresh and page-load callbacks end the loading indicator.
 */
package app.chat.forward;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.android.im.core.response.GetOnlineInfoResponse;

import app.error.ErrorMessages;
import chat.view.contract.ChatOnlineView;

public class OnlineInfoCallbackImpl implements ChatOnlineView.ChatOnlineCallback {
    public final ChatFragment fragment;
    public OnlineInfoCallbackImpl(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOnlineInfo(int code, long status, GetOnlineInfoResponse accountType) {
        ChatFragment.updateOnlineStatusFor(fragment, code, status);
        ChatFragment.setOnlineInfo(fragment, accountType);
    }

    @Override
    public void onOnlineRefresh() {
        fragment.showLoading(false);

        // The stranger menu is hidden if present. The adapter is then redrawn without a null
        // check, so it must exist by this point.
        if (ChatFragment.getStrangerMenuView(fragment) != null) {
            ChatFragment.getStrangerMenuView(fragment).setVisibility(View.GONE);
        }

        fragment.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPageLoaded(int code) {
        fragment.showLoading(false);
        // The result code is handed to the error helper, which decides whether a toast is shown.
        ErrorMessages.tryShowErrorToast(code);
    }
}
