/*
 * Holds WarChannelCallback, through which a war channel screen is told about channel creation,
 * joining, errors, mic and admin changes, new members, and per-user status values keyed by string.
 */
package war.channel.contract;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.Map;

public interface WarChannelView extends ActivityDelegate {
    public interface WarChannelCallback {
        void onMicDisconnected();
        void onUserMuted(String memberName);
        void onCreateFailed();
        void onCreateSuccess();
        void onChannelJoined();
        void onError();
        void onAdminRevoked(String memberName);
        void onMemberAdded(String memberName);
        void onStatusUpdated(Map<String, Integer> statusUpdates);

    }
}
