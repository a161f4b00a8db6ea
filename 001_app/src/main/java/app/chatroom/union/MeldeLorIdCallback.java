/*
 * Reduces a MeldeLor update response to its llMeldeLorId. errCode is not checked, so a failed call
 * that still carries a response yields the id, and only a null response yields null.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.UpdateMeldeLorResponse;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class MeldeLorIdCallback extends AbstractResultCallback<UpdateMeldeLorResponse, String> {
    private final MeldeLorManager meldeLorManager;

    public MeldeLorIdCallback(MeldeLorManager meldeLorManager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.meldeLorManager = meldeLorManager;
    }

    @Override
    public String transform(int errCode, String msg, int reqId, UpdateMeldeLorResponse result) {
        if (result != null) {
            return result.llMeldeLorId;
        }
        return null;
    }
}
