/*
 * Turns a user's tap on the chat notification switch into a no-disturb request for the current
 * friend, first showing loading and passing a fixed code to ChatSetActivity.access$000.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.ChatSetActivity;

public class ChatNotifySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ChatSetActivity activity;

    public ChatNotifySwitchListener(ChatSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user presses count, so changes made in code, such as setChecked, send no request.
        if (!buttonView.isPressed()) {
            return;
        }
        activity.showLoading(true);
        ChatSetActivity.access$000("01010033");
        // The value is inverted: switch on means no-disturb off.
        activity.getPresenter().setNoDisturb(ChatSetActivity.getFriend(activity).getUserName(), !isChecked);
    }
}
