/*
 * Holds the listener that ChatServiceCallback reports to; the presenter sends no request of its
 * own.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

public final class ChatServicePresenter extends BaseSettingPresenter {
    ChatServiceListener listener;

    public ChatServicePresenter(ChatServiceListener listener) {
        this.listener = listener;
    }

    public interface ChatServiceListener {
        void onSuccess();
        void onError(int code);
    }
}
