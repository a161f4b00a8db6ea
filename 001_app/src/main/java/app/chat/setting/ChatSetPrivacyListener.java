/*
 * Handles user taps on the chat auto-translate switch by reporting one of two fixed codes, chosen
 * by the new state. Turning the switch on shows loading and asks the presenter to run
 * checkAutoTranslate. Turning it off saves false at once, with no loading shown.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.ChatSetActivity;

public class ChatSetPrivacyListener implements CompoundButton.OnCheckedChangeListener {
    public final ChatSetActivity activity;

    public ChatSetPrivacyListener(ChatSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        if (isChecked) {
            ChatSetActivity.access$400("01060301");
        } else {
            ChatSetActivity.reportEventLog("01060302");
        }
        if (isChecked) {
            activity.showLoading(true);
            activity.getPresenter().checkAutoTranslate();
        } else {
            activity.getPresenter().setAutoTranslate(ChatSetActivity.getFriendName(activity), isChecked);
        }
    }
}
