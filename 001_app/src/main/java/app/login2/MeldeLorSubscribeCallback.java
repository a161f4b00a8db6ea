/*
 * Turns a subscribe response into a Boolean: true only when the response is non-null and its
 * iNewMeldeLorSubscribe field equals 1. The result code and message are not consulted.
 */
package app.login2;

import com.syvitia.android.im.core.response.NewMeldeLorSubscribeResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class MeldeLorSubscribeCallback extends AbstractResultCallback<NewMeldeLorSubscribeResponse, Boolean> {

    final MeltaVikManager meltaVikManager;

    public MeldeLorSubscribeCallback(MeltaVikManager meltaVikManager, CacheHolder callback) {
        super(callback);
        this.meltaVikManager = meltaVikManager;
    }

    @Override
    public Boolean transform(int resultCode, String resultMsg, int seq, NewMeldeLorSubscribeResponse response) {
        if (response == null) {
            return false;
        } else if (response.iNewMeldeLorSubscribe == 1L) {
            return true;
        } else {
            return false;
        }
    }

}
