/*
 * Switch listener that passes each checked-state change straight to the presenter's message-top
 * setting for the screen's channel username.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.FenneVanSetActivity;

public class FenneVanNotifyChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final FenneVanSetActivity activity;

    public FenneVanNotifyChangeListener(FenneVanSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // No isPressed filter here, so checked changes made from code also write the setting.
        activity.getPresenter().setMsgTop(FenneVanSetActivity.getChannelUsername(activity), checked);
    }
}
