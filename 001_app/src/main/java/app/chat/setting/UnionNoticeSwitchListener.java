/*
 * Handles user presses on the union notice switch. Turning it on shows NoticeTypeDialog, and the
 * picked position is saved through UnionItemSelectListener. Turning it off saves a notice type of
 * -1 at once.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;

public class UnionNoticeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final UnionChatSetActivity activity;

    public UnionNoticeSwitchListener(UnionChatSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        if (isChecked) {
            // 设置通知方式

            NoticeTypeDialog.showNoticeTypeDialog(activity, new UnionItemSelectListener(this));
        } else {
            // UnionSettingCallback.showNoticeType treats -1, like any negative type, as none and
            // hides the tip.
            activity.getPresenter().setNoticeType(UnionChatSetActivity.getUnionName(activity), -1);
        }
    }
}
