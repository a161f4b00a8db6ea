/*
 * Switch listener that sends user-made toggles to the presenter as member-remind updates for the
 * screen's channel, with a waiting indicator shown until the result callback arrives.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.FenneVanSetActivity;

public class FenneVanTopChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final FenneVanSetActivity activity;

    public FenneVanTopChangeListener(FenneVanSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Ignore changes that were not made by the user
        if (!compoundButton.isPressed()) {
            return;
        }
        // Hidden again by onSuccess or onMemberRemindChanged in the screen callback.
        activity.showWaiting(true);
        activity.getPresenter().setMemberRemind(FenneVanSetActivity.getChannelUsername(activity), checked);
    }
}
