/*
 * Sends a toggle request for the union's status after a user press, with loading shown. No event
 * is reported, and only the union name is passed, not the switch's new value.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionPrivilegeManageSetActivity;

public class UnionPrivilegeStatusListener implements CompoundButton.OnCheckedChangeListener {
    public final UnionPrivilegeManageSetActivity activity;

    public UnionPrivilegeStatusListener(UnionPrivilegeManageSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        activity.showLoading(true);
        activity.getPresenter().toggleStatus(UnionPrivilegeManageSetActivity.getUnionName(activity));
    }
}
