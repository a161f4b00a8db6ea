/*
 * Inflates the war alarm tip when it is first needed, makes the fragment the click listener for
 * its text and delete views, and makes it visible. The view is stored on the fragment, so a later
 * run finds it non-null and does nothing.
 */
package app.chat.forward;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.pelvobex.R;

import app.skin.SkinUtils;

public class ChatGroupWarAlarmRunnable implements Runnable{
    private final ChatGroupFragment chatGroupFragment;

    public ChatGroupWarAlarmRunnable(ChatGroupFragment chatGroupFragment) {
        this.chatGroupFragment = chatGroupFragment;
    }

    @Override
    public void run() {
        // Inflation happens only when no tip view exists yet and the stub is present; if
        // inflateStub returns null, the wiring and visibility steps are skipped and a later run
        // tries again.
        if (ChatGroupFragment.getWarAlarmTipView(chatGroupFragment) == null && ChatGroupFragment.getWarAlarmTipStub(chatGroupFragment) != null) {
            ChatGroupFragment.setWarAlarmTipView(chatGroupFragment, SkinUtils.inflateStub(ChatGroupFragment.getWarAlarmTipStub(chatGroupFragment)));
            if (ChatGroupFragment.getWarAlarmTipView(chatGroupFragment) != null) {
                // Both clicks go to the fragment's own onClick, so the fragment must implement
                // View.OnClickListener.
                ChatGroupFragment.getWarAlarmTipView(chatGroupFragment).findViewById(R.id.tv_war_alarm_tip).setOnClickListener(chatGroupFragment);
                ChatGroupFragment.getWarAlarmTipView(chatGroupFragment).findViewById(R.id.iv_war_alarm_tip_delete).setOnClickListener(chatGroupFragment);
                ChatGroupFragment.getWarAlarmTipView(chatGroupFragment).setVisibility(View.VISIBLE);
            }
        }
    }
}
