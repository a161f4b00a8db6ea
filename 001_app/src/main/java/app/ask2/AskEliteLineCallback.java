/*
 * Stores the first page of an elite-line reply for one line type through
 * AskRepository.replaceEliteEntities. Every reply is then handed to the base callback.
 */
package app.ask2;

import com.syvitia.android.im.core.response.AskEliteLineResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class AskEliteLineCallback extends IdentityResultCallback<AskEliteLineResponse> {
    public final AskRepository repository;
    public final int pageNo;
    public final int lineType;

    public AskEliteLineCallback(AskRepository ask,
                                CacheHolder<AskEliteLineResponse> holder,
                                int pageNo, int lineType) {
        super(holder);
        this.repository = ask;
        this.pageNo = pageNo;
        this.lineType = lineType;
    }

    @Override
    public void onResponse(int retCode, String retMsg, int reserve,
                           AskEliteLineResponse resp) {
        // Only page 0 is written, so later pages reach the holder without touching stored data. A
        // failed or null reply is skipped.
        if (retCode == 0 && pageNo == 0 && resp != null) {
            AskRepository.replaceEliteEntities(repository, resp.ptList, lineType);
        }

        super.onResponse(retCode, retMsg, reserve, resp);
    }
}
