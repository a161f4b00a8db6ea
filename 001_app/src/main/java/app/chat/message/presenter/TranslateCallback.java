/*
 * Translation listener for one talker that keeps the message's translate flags and the presenter's
 * callback in step with each stage. Failure marks the message failed and shows a throttled toast.
 * Success stores the translation through the presenter and clears the auto-translate flag. An
 * in-progress report records the talker in TranslateCache unless the message is auto-translating.
 * Each stage that reaches the callback reports false to onTranslateStateChanged.
 */
package app.chat.message.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.main.base.widget.toast.ToastUtils;
import app.main.ui.feature.translate.TranslateCache;
import app.translate.Translator;
import com.syvitia.util.NetworkUtils;

public class TranslateCallback implements Translator.TranslateListener {

    public final ChatMsgPresenter presenter;
    public final String talker;

    public TranslateCallback(ChatMsgPresenter presenter, String talker) {
        this.presenter = presenter;
        this.talker = talker;
    }

    @Override
    public void onTranslateFailed(int index, TranslateBean bean, String errMsg) {
        ChatMsg chatMsg = bean.chatMsg;
        chatMsg.mMessageBean.tranlateFaild = true;
        // The state change is sent before the throttle check, so every failure updates the view
        // even when its toast is suppressed.
        presenter.callback.onTranslateStateChanged(chatMsg.getClientMsgID(), false);
        // Show at most one failure toast every 5 seconds
        if (System.currentTimeMillis() - ChatMsgPresenter.getLastToastTime(presenter) < 5000L) {
            return;
        }
        // The timestamp lives on the presenter, so the window is shared by every callback of that
        // presenter. Example: failures at 0 s and 3 s show one toast, and a failure at 6 s shows
        // another.
        ChatMsgPresenter.setLastToastTime(presenter, System.currentTimeMillis());
        // The toast is chosen in this order: no network, then a non-empty error message, then the
        // generic failure text.
        if (!NetworkUtils.isNetworkAvailable(ChatMsgPresenter.getContext(presenter))) {
            ToastUtils.showToastRes(R.string.network_tips_error, 0);
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.showToastText(errMsg);
        } else {
            ToastUtils.showToastRes(R.string.message_chat_msg_transfai, 0);
        }
    }

    @Override
    public void onTranslateSuccess(int index, TranslateBean bean) {
        ChatMsgPresenter.updateTranslatedMsg(presenter, bean.chatMsg);
        presenter.callback.onTranslateStateChanged(bean.chatMsg.getClientMsgID(), false);
        // The auto-translate flag is cleared only after the translated message is stored and the
        // callback has run.
        bean.chatMsg.mMessageBean.isAutoTran = false;
    }

    @Override
    public void onTranslating(int index, TranslateBean bean) {
        // Auto-translated messages skip both the cache flag and the state callback.
        if (bean.chatMsg.mMessageBean.isAutoTran) {
            return;
        }
        TranslateCache.translateFlags.put(talker, true);
        presenter.callback.onTranslateStateChanged(bean.chatMsg.getClientMsgID(), false);
    }
}
