/*
 * Requests client config from the core update manager with 1, the given pcType and the room id.
 * The reply goes through a ClientConfigResponseHandler to the public listener field.
 */
package app.moment.share.chatroom.impl;

import app.resources.strings.CoreProvider;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.moment.share.chatroom.ClientConfigContract;

public class ClientConfigImpl extends ActivityDelegateImpl implements ClientConfigContract {

    public ClientConfigCallback listener;

    public ClientConfigImpl(ClientConfigCallback listener) {
        this.listener = listener;
    }


    @Override
    public void fetchClientConfig(String pcType, long chatRoomId) {
        CoreProvider.getInstance().getUpdateManager().getClientConfig(1, pcType, chatRoomId, new ClientConfigResponseHandler(this, getRouter()));
    }

}
