/*
 * Saves the single ask in a successful profile reply through the same replaceAskEntities path that
 * ask-line pages use. The reply is then forwarded to the base callback.
 */
package app.ask2;

import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.response.GetAskProfileResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class AskProfileCallback extends IdentityResultCallback<GetAskProfileResponse> {
    public final AskRepository repository;

    public AskProfileCallback(AskRepository repository, CacheHolder<GetAskProfileResponse> holder) {
        super(holder);
        this.repository = repository;
    }

    @Override
    public void onResponse(int retCode, String retMsg, int reserve, GetAskProfileResponse resp) {
        if (retCode == 0 && resp != null) {
            // Wraps the one AskInfo in a one-element array so it fits the array-taking replace
            // method.
            AskInfo[] list = new AskInfo[]{resp.tAskInfo};

            AskRepository.replaceAskEntities(repository, list);
        }

        super.onResponse(retCode, retMsg, reserve, resp);
    }
}
