/*
 * Handles the function-check result for the chat settings presenter by calling success or failure
 * on the presenter's ChatSettingView. The failure text comes from the response body for -424 and
 * from ErrorMessages for any other code.
 */
package app.chat.setting.presenter.impl;

import app.analytics2.IGGAgent;
import app.error.ErrorMessages;
import com.syvitia.android.im.core.response.CheckFunctionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CheckFunctionCallback extends CacheHolder<CheckFunctionResp> {
    private final ChatSettingPresenterImpl presenter;

    public CheckFunctionCallback(ChatSettingPresenterImpl presen, RefTracker tracker) {
        super(tracker);
        presenter = presen;
    }

    @Override
    public void onEvent2(int reqNumber, CheckFunctionResp resp) {
        // Code 0 reaches onSuccess; -424 and any other code reach onFailure.
        switch (reqNumber) {
            case 0:
                ChatSettingPresenterImpl.getCallbackView(presenter).onSuccess();
                break;

            // Function check rejected, show the server's message
            case -424:
                // Reads the message text from the response's base error field, so resp must be
                // non-null in this branch.
                ChatSettingPresenterImpl.getCallbackView(presenter).onFailure(resp.tBaseResponse.tErrMsg.pcBuff);
                // An analytics event is logged only on this branch.
                IGGAgent.getInstance().onEvent("04002002");
                break;

            default:
                ChatSettingPresenterImpl.getCallbackView(presenter).onFailure(ErrorMessages.get(reqNumber));
                break;
        }
    }
}
