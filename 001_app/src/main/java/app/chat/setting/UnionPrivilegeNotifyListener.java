/*
 * Sends a toggle request for the union's notify privilege after a user press, under a loading
 * indicator. One of two fixed codes is reported, chosen by the new state, and as with the other
 * toggles only the union name reaches the presenter.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionPrivilegeManageSetActivity;

public class UnionPrivilegeNotifyListener implements CompoundButton.OnCheckedChangeListener {
    public final UnionPrivilegeManageSetActivity activity;

    public UnionPrivilegeNotifyListener(UnionPrivilegeManageSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        if (isChecked) {
            UnionPrivilegeManageSetActivity.reportEvent("05080202");
        } else {
            UnionPrivilegeManageSetActivity.access$300("05080201");
        }
        activity.showLoading(true);
        activity.getPresenter().toggleNotify(UnionPrivilegeManageSetActivity.getUnionName(activity));
    }
}
