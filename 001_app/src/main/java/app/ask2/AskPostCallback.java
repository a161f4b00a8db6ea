/*
 * After a successful post reply, saves the post through AskRepository.saveMyAskFromPost. The reply
 * is then forwarded to the base callback whatever its code.
 */
package app.ask2;

import com.syvitia.android.im.core.response.AskPostResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class AskPostCallback extends IdentityResultCallback<AskPostResponse> {
    public final AskRepository repository;

    public AskPostCallback(AskRepository repository, CacheHolder<AskPostResponse> holder) {
        super(holder);
        this.repository = repository;
    }

    @Override
    public void onResponse(int retCode, String retMsg, int reserve, AskPostResponse resp) {
        // A nonzero code saves nothing locally.
        if (retCode == 0) {
            AskRepository.saveMyAskFromPost(repository, resp);
        }

        super.onResponse(retCode, retMsg, reserve, resp);
    }
}
