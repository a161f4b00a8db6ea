/*
 * Sends the union message switch state to the presenter for the union name after a user press,
 * first passing a fixed code to UnionChatSetActivity.access$100; changes made in code are skipped.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;

public class UnionMessageSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final UnionChatSetActivity activity;

    public UnionMessageSwitchListener(UnionChatSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        UnionChatSetActivity.access$100("01010044");
        activity.getPresenter().setMessageSwitch(UnionChatSetActivity.getUnionName(activity), isChecked);
    }
}
