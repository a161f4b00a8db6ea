package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.DiscussionGroupSettingActivity;

import app.analytics.AnalyticsAgent;

public class DiscussionGroupNotifyListener implements CompoundButton.OnCheckedChangeListener {
    public final DiscussionGroupSettingActivity activity;

    public DiscussionGroupNotifyListener(DiscussionGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        if (isChecked) {
            // Only enabling is logged.
            AnalyticsAgent.getInstance().onEvent("01040108");
        }
        activity.showLoading(true);
        // The checked value is sent as is, unlike the single-chat switch which sends its inverse.
        activity.getPresenter().setGroupNotify(DiscussionGroupSettingActivity.getGroupInfo(activity).getGroupUserName(), isChecked);
    }
}
