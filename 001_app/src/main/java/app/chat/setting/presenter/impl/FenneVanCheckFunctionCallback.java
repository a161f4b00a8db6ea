/*
 * Handles the function-check result for the channel settings presenter and reports it to
 * FenneVanSetView. Failure text comes from the response's error message for -424 and from
 * ErrorMessages for other codes. The screen callback then unchecks the auto-translate switch.
 */
package app.chat.setting.presenter.impl;

import app.analytics2.IGGAgent;
import app.error.ErrorMessages;
import com.syvitia.android.im.core.response.CheckFunctionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class FenneVanCheckFunctionCallback extends CacheHolder<CheckFunctionResp> {
    private final FenneVanSetPresenterImpl presenter;

    public FenneVanCheckFunctionCallback(FenneVanSetPresenterImpl presen, RefTracker tracker) {
        super(tracker);
        presenter = presen;
    }

    @Override
    public void onEvent2(int reqNumber, CheckFunctionResp resp) {
        // Success triggers onClear, which turns notify on for the channel. -424 and any other code
        // reach onFailure.
        switch (reqNumber) {
            case 0:
                FenneVanSetPresenterImpl.getView(presenter).onClear();
                break;

            // Function check rejected, show the server's message
            case -424:
                // resp must be non-null here, since its base error message is dereferenced.
                FenneVanSetPresenterImpl.getView(presenter).onFailure(resp.tBaseResponse.tErrMsg.pcBuff);
                // The analytics event is recorded after the view has been told about the failure.
                IGGAgent.getInstance().onEvent("04002002");
                break;

            default:
                FenneVanSetPresenterImpl.getView(presenter).onFailure(ErrorMessages.get(reqNumber));
                break;
        }
    }
}
