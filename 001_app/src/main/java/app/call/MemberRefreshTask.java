/*
 * Runs on a timer to mark the member with the given uid as status 9 and prune the call. Each
 * registry session whose uid matches a member whose status is not 1, 12, 3, 7 or 5 is removed,
 * presenter.members is replaced by the presenter's filtered list, and the names, listeners and
 * view are refreshed. Last, the session for the uid is unregistered if it is still in the list
 * from getSessions, which this task also modifies.
 */
package app.call;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;

import app.chat.voice.ui.VoiceSessionEntry;
import app.chat.voice.ui.VoiceSessionRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class MemberRefreshTask extends TimerTask {
    public final int uid;
    public final ChatVoicePresenter presenter;

    @Override
    public void run() {
        // Get current call sessions
        List<VoiceSessionEntry> voiceSessions = VoiceSessionRegistry.getInstance().getSessions();

        // Get current members
        List members = presenter.members;
        // Setting 9 first makes the uid's own member qualify for removal below, since 9 is not
        // among the kept statuses.
        presenter.setMemberStatus(members, uid, 9);

        List<VoiceSessionEntry> entries = new ArrayList<>();
        for (VoiceSessionEntry session : voiceSessions) {
            for (Object memberObj : members) {
                ChatVideoStatusBean member = (ChatVideoStatusBean) memberObj;
                if ((session.getUid() == member.uid) && (member.status != 1) && (member.status != 12) && (member.status != 3) && (member.status != 7) && (member.status != 5)) {
                    entries.add(session);
                }
            }
        }

        // With no sessions the registry is not called.
        if (voiceSessions.size() > 0) {
            voiceSessions.removeAll(entries);
            VoiceSessionRegistry.getInstance().removeSessions(entries);
        }

        List<ChatVideoStatusBean> activeMembers = presenter.filterActiveMembers(members);
        presenter.members = activeMembers;
        presenter.updateMemberNames(presenter.members);

        presenter.onMembersChanged(activeMembers);
        if (presenter.callView != null) {
            presenter.callView.onCallUpdated();
        }

        // Remove session for uid
        for (VoiceSessionEntry session : voiceSessions) {
            if (session.getUid() == uid) {
                voiceSessions.remove(session);
                VoiceSessionRegistry.getInstance().unregisterSession(session);
                // Stopping after the first match avoids a ConcurrentModificationException from
                // removing inside the for-each.
                break;
            }
        }
    }

    public MemberRefreshTask(ChatVoicePresenter presenter, int uid) {
        super();
        this.presenter = presenter;
        this.uid = uid;
    }
}
