/*
 * Runnable that arranges VoiceActivity's layouts for one chat type read from the call view, then
 * refreshes the call info and buttons. The types fall into four groups, told apart by which of the
 * video, voice, single and group layouts are shown: 1 to 3 single video, 11 to 13 group video, 21
 * to 23 single voice and 31 to 33 group voice. In each group the first two types set calling to
 * true and hide the control bar, and the type ending in 3 sets calling to false and shows it. The
 * member list given at construction feeds the adapter, the grids and the group video view.
 */
package app.chat.voice.ui;

import android.view.View;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.pelvobex.R;

import voip.call.view.VoipCallView;

import java.util.ArrayList;
import java.util.List;

public class VoiceStateViewUpdater implements Runnable {
    public final VoiceActivity activity;
    public final VoipCallView callView;
    /**
     * Raw list of member entries. Type 12 casts its first element to ChatVideoStatusBean, types 12
     * and 32 check it for null, and the other types pass it on as it is.
     */
    public final List members;

    public VoiceStateViewUpdater(VoiceActivity voiceActivity, VoipCallView voipCallView, List memberList) {
        activity = voiceActivity;
        callView = voipCallView;
        members = memberList;
    }

    // Shows the views that belong to the current chat type.
    @Override
    public void run() {
        // Read at run time, so the layout follows the chat type current when the runnable
        // executes, not when it was posted.
        int callType = callView.getChatType();
        switch (callType) {
            // Type 1 shows the single-video calling layout over a visible main video container and
            // hides both control bars.
            case 1:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getSingleVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getSingleVideoOngoingLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getMainVideoContainer(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getSingleVideoCallingLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.setCalling(activity, true);
                break;
            // Type 2 sets the same views as type 1 except the main video container, which it
            // hides.
            case 2:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getSingleVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getSingleVideoOngoingLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getSingleVideoCallingLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getMainVideoContainer(activity).setVisibility(View.GONE);
                VoiceActivity.getControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.setCalling(activity, true);
                break;
            // Type 3 swaps the calling layout for the ongoing layout, keeps the main video
            // container, and shows only the plain control bar; calling becomes false.
            case 3:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getSingleVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getMainVideoContainer(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getSingleVideoOngoingLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getSingleVideoCallingLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getControlBar(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.setCalling(activity, false);
                break;
            // Type 11 shows the group outgoing layout with the main video container and hands the
            // whole member list to the adapter.
            case 11:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getSingleVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVideoOutgoingLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVideoIncomingLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupVideoOngoingLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getMainVideoContainer(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.GONE);
                // In every case that fills the adapter, the chat type is set on it before the
                // items.
                VoiceActivity.getMemberAdapter(activity).setChatType(callType);
                VoiceActivity.getMemberAdapter(activity).setItems(members);
                VoiceActivity.setCalling(activity, true);
                break;
            // Type 12 shows the group incoming layout without the main video container; the
            // members feed the inviter view and the invite grid.
            case 12:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getSingleVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVideoOutgoingLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupVideoIncomingLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVideoOngoingLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getMainVideoContainer(activity).setVisibility(View.GONE);
                VoiceActivity.getControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.getMemberAdapter(activity).setChatType(callType);
                // With a null or empty list, the inviter view, grid and adapter keep their
                // previous contents.
                if (members != null && members.size() > 0) {
                    // the first member is the inviter, the rest go into the grid
                    VoiceActivity.getInviterView(activity).bindStatus((ChatVideoStatusBean) members.get(0), activity.getString(R.string.chat_videomany_txt_wantvideo));
                    // A new list is built, so the shared member list is not changed when its first
                    // entry is left out.
                    List list = new ArrayList();
                    for (int i = 1; i < members.size(); i++) {
                        list.add(members.get(i));
                    }
                    // One column per invitee up to three, then four: 3 members give 2 invitees and
                    // 2 columns, and 6 members give 5 invitees and 4 columns, which wrap into two
                    // rows.
                    if (list.size() <= 3) {
                        VoiceActivity.getGroupVideoInviteGrid(activity).setNumColumns(list.size());
                    } else {
                        VoiceActivity.getGroupVideoInviteGrid(activity).setNumColumns(4);
                    }
                    VoiceActivity.getMemberAdapter(activity).setItems(list);
                }
                VoiceActivity.setCalling(activity, true);
                break;
            // Type 13 shows the ongoing group video layout with both control bars and binds all
            // members, together with the call view, to the group video view.
            case 13:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getSingleVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupVideoLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVideoOutgoingLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupVideoIncomingLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupVideoOngoingLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getMainVideoContainer(activity).setVisibility(View.GONE);
                VoiceActivity.getControlBar(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.VISIBLE);
                // The raw list goes to bindMembers unchecked, unlike the guarded handling in types
                // 12 and 32.
                VoiceActivity.getGroupVideoView(activity).bindMembers(members, callView);
                if (callView.isMuted()) {
                    VoiceActivity.getSwitchCameraButton(activity).setVisibility(View.GONE);
                } else {
                    VoiceActivity.getSwitchCameraButton(activity).setVisibility(View.VISIBLE);
                }
                VoiceActivity.setCalling(activity, false);
                // Reapplies the activity's stored audio mode once the ongoing layout is set up;
                // only type 13 does this.
                activity.applyAudioMode(VoiceActivity.getAudioMode(activity));
                break;
            // Types 21 and 22 set the same views: single voice layout shown, both control bars
            // hidden and calling true. Type 23 differs only by showing the control bar and setting
            // calling to false.
            case 21:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getSingleVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.setCalling(activity, true);
                break;
            case 22:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getSingleVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.setCalling(activity, true);
                break;
            case 23:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getSingleVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getControlBar(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.setCalling(activity, false);
                break;
            // Type 31 shows the group voice member layout and passes the full list to the adapter,
            // with both control bars hidden.
            case 31:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getSingleVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVoiceMemberLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVoiceIncomingLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getMemberAdapter(activity).setChatType(callType);
                VoiceActivity.getMemberAdapter(activity).setItems(members);
                VoiceActivity.getControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.setCalling(activity, true);
                break;
            // Type 32 shows the group voice incoming layout; as in type 12, the first member is
            // left out of the invite grid.
            case 32:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getSingleVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVoiceMemberLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupVoiceIncomingLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.GONE);
                VoiceActivity.getMemberAdapter(activity).setChatType(callType);
                if (members != null && members.size() > 0) {
                    List list = new ArrayList();
                    for (int i = 1; i < members.size(); i++) {
                        list.add(members.get(i));
                    }
                    // With a single member nothing is left to invite, so the invite layout is
                    // hidden, and the column rule below then passes 0.
                    if (list.size() == 0) {
                        VoiceActivity.getGroupVoiceInviteLayout(activity).setVisibility(View.GONE);
                    } else {
                        VoiceActivity.getGroupVoiceInviteLayout(activity).setVisibility(View.VISIBLE);
                    }
                    if (list.size() <= 3) {
                        VoiceActivity.getGroupVoiceInviteGrid(activity).setNumColumns(list.size());
                    } else {
                        VoiceActivity.getGroupVoiceInviteGrid(activity).setNumColumns(4);
                    }
                    VoiceActivity.getMemberAdapter(activity).setItems(list);
                    // An explicit notifyDataSetChanged follows setItems here and in type 33, but
                    // not in the other cases.
                    VoiceActivity.getMemberAdapter(activity).notifyDataSetChanged();
                }
                VoiceActivity.setCalling(activity, true);
                break;
            // Type 33 shows the member layout with the full list and both control bars, and sets
            // calling to false.
            case 33:
                VoiceActivity.getVideoLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getSingleVoiceLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getGroupVoiceLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVoiceMemberLayout(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupVoiceIncomingLayout(activity).setVisibility(View.GONE);
                VoiceActivity.getMemberAdapter(activity).setChatType(callType);
                VoiceActivity.getMemberAdapter(activity).setItems(members);
                VoiceActivity.getMemberAdapter(activity).notifyDataSetChanged();
                VoiceActivity.getControlBar(activity).setVisibility(View.VISIBLE);
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.VISIBLE);
                VoiceActivity.setCalling(activity, false);
                break;
            // Any other chat type leaves every layout unchanged, and only the two refreshes below
            // run.
            default:
                break;
        }
        // The refreshes run after every case, so the call info and buttons match the layout just
        // set.
        VoiceActivity.refreshCallInfo(activity);
        VoiceActivity.refreshCallButtons(activity);
    }
}
