/*
 * Sends the chat message switch state for the current friend to the presenter after a user press,
 * reporting a fixed code first; the isPressed check ignores changes made in code.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.ChatSetActivity;

public class ChatSetSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ChatSetActivity activity;

    public ChatSetSwitchListener(ChatSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        ChatSetActivity.reportEvent("01010035");
        activity.getPresenter().setMessageSwitch(ChatSetActivity.getFriendName(activity), isChecked);
    }
}
