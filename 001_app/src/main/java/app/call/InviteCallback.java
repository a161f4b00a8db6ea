/*
 * Processes the server's reply to inviting members into a call. On success each invited bean is
 * matched by user name against the per-user results: accepted ones get the server uid and a new
 * status and are appended to a list seeded with the group members, while nicknames refused with
 * -311 or -307 are collected for a tip message. When the group id is 0, presenter.waitIncoming
 * runs; otherwise the tip, possibly empty, goes to the view. The merged list and both invite times
 * then go to presenter.onInviteStatus.
 */
package app.call;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.im.core.model.VoipMemberItemRet;
import com.syvitia.android.im.core.response.VoipInviteResp;
import com.syvitia.android.pelvobex.R;

import app.chat.room.ConvertUtil;
import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InviteCallback extends CacheHolder<VoipInviteResp> {
    public final ChatVoicePresenter presenter;
    /**
     * Beans being invited; accepted ones are changed in place and then added to the result.
     */
    public final List members;
    /**
     * Members already in the call; when non-empty they seed the result, and accepted invitees get
     * status 12 instead of 3.
     */
    public final List groupMembers;
    public final int inviteTime;

    @Override
    public void onEvent2(int code, VoipInviteResp resp) {
        String message;
        // A nonzero code or null reply does nothing, so onInviteStatus is not called.
        if (code == 0 && resp != null) {
            message = new String();
            List lowTipNames = new ArrayList();
            List noneTipNames = new ArrayList();
            List invitedMembersCopy = new ArrayList();
            if (this.groupMembers != null && this.groupMembers.size() > 0) {
                invitedMembersCopy.addAll(this.groupMembers);
            }

            List userList;
            // A null or empty ptUserList matches nobody, so only the group members reach
            // onInviteStatus.
            if (resp.ptUserList != null && resp.ptUserList.length > 0) {
                userList = Arrays.asList(resp.ptUserList);
            } else {
                userList = new ArrayList();
            }

            for (int i = this.members.size() - 1; i >= 0; --i) {
                ChatVideoStatusBean memberStatus = (ChatVideoStatusBean) this.members.get(i);

                for (int j = userList.size() - 1; j >= 0; --j) {
                    VoipMemberItemRet member = (VoipMemberItemRet) userList.get(j);
                    // Each member's userName must be non-null because equals is called on it.
                    if (memberStatus.userName.equals(member.pcUserName)) {
                        // Only iRet 0 accepts; any code other than 0, -311 or -307 leaves the
                        // member out of both the result and the tips.
                        if (member.iRet == 0) {
                            memberStatus.uid = (int) member.iUId;
                            memberStatus.userName = member.pcUserName;
                            if (this.groupMembers != null && this.groupMembers.size() > 0) {
                                memberStatus.status = 12;
                            } else {
                                memberStatus.status = 3;
                            }

                            invitedMembersCopy.add(memberStatus);
                        } else if (member.iRet == -311) {
                            lowTipNames.add(memberStatus.nickName);
                        } else if (member.iRet == -307) {
                            noneTipNames.add(memberStatus.nickName);
                        }
                    }
                }
            }

            // Names refused with -307 take priority: when any exist, the -311 names are not
            // mentioned, and only the first name is formatted into the string.
            if (noneTipNames.size() > 0) {

                if (noneTipNames.size() == 1) {
                    message = presenter.getActivity().getString(R.string.chat_voicemany_msg_nonetips, String.valueOf(noneTipNames.get(0)));
                } else {
                    message = presenter.getActivity().getString(R.string.chat_voicemany_msg_nonetips, String.valueOf(noneTipNames.get(0)));
                }
            } else if (lowTipNames.size() > 0) {

                if (lowTipNames.size() == 1) {
                    message = presenter.getActivity().getString(R.string.chat_voicemany_msg_lowtips, String.valueOf(lowTipNames.get(0)));
                } else {
                    message = presenter.getActivity().getString(R.string.chat_voicemany_msg_mlowtips, String.valueOf(lowTipNames.get(0)));
                }
            }

            if (presenter.getGroupIdOf() == 0L) {
                presenter.waitIncoming();
            } else if (presenter.callView != null) {
                presenter.callView.onErrorMessage(message);
            }

            // Get invitation time
            long inviteTime = ConvertUtil.toLong(resp.llInviteTime);
            presenter.onInviteStatus(invitedMembersCopy, inviteTime, this.inviteTime);
        }
    }

    public InviteCallback(ChatVoicePresenter presenter, RefTracker tracker, List members, List groupMembers, int inviteTime) {
        super(tracker);
        this.presenter = presenter;
        this.members = members;
        this.groupMembers = groupMembers;
        this.inviteTime = inviteTime;
    }
}
