/*
 * Forwards a client-config reply to the owning ClientConfigImpl's listener, passing the code and
 * the response's pcConfigDesc.
 */
package app.moment.share.chatroom.impl;

import com.syvitia.android.im.core.response.GetClientConfigResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ClientConfigResponseHandler extends CacheHolder<GetClientConfigResp> {

    private final ClientConfigImpl impl;

    public ClientConfigResponseHandler(ClientConfigImpl impl, RefTracker route) {
        super(route);
        this.impl = impl;
    }

    @Override
    public void onEvent2(int code, GetClientConfigResp resp) {
        // The listener is read when the reply arrives, so clearing it first drops the reply.
        if(impl.listener != null){
            impl.listener.onConfigLoaded(code, resp.pcConfigDesc);
        }
    }
}
