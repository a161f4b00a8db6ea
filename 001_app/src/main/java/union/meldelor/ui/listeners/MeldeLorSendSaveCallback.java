/*
 * Handles the send result through the long result path only; the string result is ignored. On
 * success it opens chat with the union found by the returned message id, then closes the send
 * screen with RESULT_OK.
 */
package union.meldelor.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorSendActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.chat.navigation.ChatLauncher;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.union.meldelor.MeldeLorReceiveView;
import org.greenrobot.eventbus.EventBus;

public class MeldeLorSendSaveCallback implements MeldeLorReceiveView.ActionCallback {

    private final MeldeLorSendActivity activity;

    public MeldeLorSendSaveCallback(MeldeLorSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLongResult(int reason, Long messageId) {
        // A result that arrives after the screen has finished is dropped, and busy and the result
        // are left untouched.
        if (MeldeLorSendActivity.checkFinished(activity)) {
            return;
        }
        activity.setBusy(false);
        if (reason == 0) {
            UnionInfo mUnionInfo = activity.getPresenter().getUnionInfo(messageId);
            // When no union info is found, the screen stays open with a toast and no result is
            // set; busy was already cleared above.
            if (mUnionInfo == null) {
                ToastUtil.showResShort(R.string.err_txt_notchatroomcontact);
                return;
            }

            ChatLauncher.startChat(activity, mUnionInfo.getUserName());

            // After the chat opens, an event with action 1003 is handed to EventBus.getDefault(), then
            // the screen finishes with RESULT_OK and an empty intent.
            UnionEvent event = new UnionEvent();
            event.action = 1003;
            EventBus.getDefault().post(event);

            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } else {
            // Any nonzero reason only shows a toast and keeps the screen open.
            ErrorMessages.tryShowErrorToast(reason);
        }
    }

    @Override
    public void onStringResult(int reason, String messageId) {
        
    }

}
