/*
 * Sends a toggle request for the union's access privilege after a user press, with a loading
 * indicator. Only the union name is passed, not isChecked, so the presenter decides the new state.
 * An event code is reported only when the switch is turned on.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionPrivilegeManageSetActivity;

public class UnionPrivilegeAccessListener implements CompoundButton.OnCheckedChangeListener {
    public final UnionPrivilegeManageSetActivity activity;

    public UnionPrivilegeAccessListener(UnionPrivilegeManageSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        if (isChecked) {
            UnionPrivilegeManageSetActivity.access$000("01040101");
        }
        activity.showLoading(true);
        activity.getPresenter().toggleAccess(UnionPrivilegeManageSetActivity.getUnionName(activity));
    }
}
