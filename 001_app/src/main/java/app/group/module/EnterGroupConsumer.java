/*
 * A listener task that carries a QR enter-group result. When run for a GroupListener, it reports
 * its roomId, its roomName and the response's maximum member count through onGroupInviteResult.
 */
package app.group.module;

import app.listener.group.GroupListener;
import app.task.listener.ListenerTask;

import com.syvitia.android.im.core.response.EnterGroupByQrcodeResponse;

public class EnterGroupConsumer extends ListenerTask<GroupListener> {

    public final EnterGroupCallback callback;

    public final int roomId;

    public final String roomName;

    public final EnterGroupByQrcodeResponse qrResponse;

    public EnterGroupConsumer(final EnterGroupCallback callback, final int roomId, final String roomName, final EnterGroupByQrcodeResponse qrResponse) {
        this.callback = callback;
        this.roomId = roomId;
        this.roomName = roomName;
        this.qrResponse = qrResponse;
    }

    @Override
    public void notifyListener(final GroupListener groupListener) throws Exception {
        // The maximum member count is cast to int. Because notifyListener declares Exception, a
        // failure here, including a null qrResponse, propagates to whatever runs the task.
        groupListener.onGroupInviteResult(roomId, roomName, (int) qrResponse.iMaxMemberCount);
    }
}
