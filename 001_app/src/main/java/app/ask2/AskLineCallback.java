/*
 * On a successful first-page ask-line reply, writes its entries through
 * AskRepository.replaceAskEntities. Every reply, including failures, is then forwarded to the base
 * callback.
 */
package app.ask2;

import com.syvitia.android.im.core.response.AskLineResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class AskLineCallback extends IdentityResultCallback<AskLineResponse> {
    public final AskRepository repository;
    public final int pageNo;

    public AskLineCallback(AskRepository ask, CacheHolder<AskLineResponse> holder, int pageNo) {
        super(holder);
        this.repository = ask;
        this.pageNo = pageNo;
    }

    @Override
    public void onResponse(int retCode, String retMsg, int reserve, AskLineResponse resp) {
        // Pages after 0, failed replies and null replies only reach the holder and change no
        // stored entries.
        if (retCode == 0 && resp != null && pageNo == 0) {
            AskRepository.replaceAskEntities(repository, resp.ptList);
        }

        super.onResponse(retCode, retMsg, reserve, resp);
    }
}
