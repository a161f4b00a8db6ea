/*
 * Passes a QR-code enter-group response to groupModule wrapped in an EnterGroupConsumer, but only
 * when cmdSeq equals 10600095. Responses with any other sequence are ignored.
 */
package app.group.module;

import app.net.api.ResponseListener;

import com.syvitia.android.im.core.response.EnterGroupByQrcodeResponse;

public class EnterGroupCallback implements ResponseListener<EnterGroupByQrcodeResponse> {

    public final GroupModule groupModule;

    public EnterGroupCallback(final GroupModule groupModule) {
        this.groupModule = groupModule;
    }

    @Override
    public void onResponse(final int betterErrorCode, final String errorMsg, final int cmdSeq, final EnterGroupByQrcodeResponse qrResponse) {
        if (cmdSeq == 10600095) {
            groupModule.attach(new EnterGroupConsumer(this, betterErrorCode, errorMsg, qrResponse));
        }
    }
}
