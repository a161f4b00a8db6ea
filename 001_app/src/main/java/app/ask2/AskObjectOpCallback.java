/*
 * Applies an ask object-operation reply to the repository when the code is 0 or -351, then
 * forwards every reply to the base callback.
 */
package app.ask2;

import com.syvitia.android.im.core.response.AskObjectOpResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class AskObjectOpCallback extends IdentityResultCallback<AskObjectOpResponse> {
    public final AskRepository repository;

    public AskObjectOpCallback(AskRepository repository,
                               CacheHolder<AskObjectOpResponse> holder) {
        super(holder);

        this.repository = repository;
    }

    @Override
    public void onResponse(int retCode, String retMsg, int reserve, AskObjectOpResponse resp) {
        // Code -351 is handled the same as 0. Any other nonzero code skips the repository and only
        // reaches the holder.
        if (retCode == 0 || retCode == -351) {
            AskRepository.handleObjectOpResponse(repository, resp);
        }

        super.onResponse(retCode, retMsg, reserve, resp);
    }
}
