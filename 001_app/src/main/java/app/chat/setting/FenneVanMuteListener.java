/*
 * Handles user presses on this channel switch as an auto-translate toggle. Turning it on shows
 * loading and asks the presenter to run checkAutoTranslate; turning it off saves false for the
 * channel user name at once. Unlike ChatSetPrivacyListener, it reports no event code.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.FenneVanSetActivity;

public class FenneVanMuteListener implements CompoundButton.OnCheckedChangeListener {
    public final FenneVanSetActivity activity;

    public FenneVanMuteListener(FenneVanSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        if (isChecked) {
            activity.showLoading(true);
            activity.getPresenter().checkAutoTranslate();
        } else {
            activity.getPresenter().setAutoTranslate(FenneVanSetActivity.getChannelUsername(activity), isChecked);
        }
    }
}
