/*
 * Pushes new audience and mic lists into the activity's two adapters and updates their count
 * labels. It then shows the close text and has the presenter refresh its voip controls.
 */
package war.channel.ui.listeners;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

import java.util.List;

public class RefreshMemberCountsRunnable implements Runnable {
    public final WarVoiceActivity activity;
    public final List memberList;
    public final List otherList;

    public RefreshMemberCountsRunnable(WarVoiceActivity activity, List memberList, List otherList) {
        this.activity = activity;
        this.memberList = memberList;
        this.otherList = otherList;
    }

    @Override
    public void run() {
        WarVoiceActivity.getAudienceAdapter(activity).setMemberType(WarVoiceActivity.getPresenter(activity).getGroupFlag());
        WarVoiceActivity.getAudienceAdapter(activity).setItems(memberList);
        WarVoiceActivity.getMicAdapter(activity).setItems(otherList);
        if (memberList != null && memberList.size() > 0) {
            // The audience label shows the presenter's online count rather than the list size; for
            // example, a list of 3 entries with an online count of 5 shows "5".
            WarVoiceActivity.getAudienceNumText(activity).setText(String.valueOf(WarVoiceActivity.getPresenter(activity).getOnlineCount()));
            // 0 is View.VISIBLE and 8 is View.GONE, so a null or empty list removes the label from
            // layout rather than showing zero.
            WarVoiceActivity.getAudienceNumText(activity).setVisibility(0);
        } else {
            WarVoiceActivity.getAudienceNumText(activity).setVisibility(8);
        }
        if (otherList != null && otherList.size() > 0) {
            // The mic label shows the list size itself; for example, 2 entries show "2".
            WarVoiceActivity.getMicNumText(activity).setText(String.valueOf(otherList.size()));
            WarVoiceActivity.getMicNumText(activity).setVisibility(0);
        } else {
            WarVoiceActivity.getMicNumText(activity).setVisibility(8);
        }
        WarVoiceActivity.getCloseText(activity).setVisibility(0);
        WarVoiceActivity.getPresenter(activity).updateVoipControls();
    }
}
