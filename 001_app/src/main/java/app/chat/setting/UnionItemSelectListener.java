/*
 * Saves the position picked in NoticeTypeDialog as the union's notice type, with the parent
 * UnionNoticeSwitchListener supplying the activity. The position indexes
 * R.array.group_notice_type, the same array UnionSettingCallback.showNoticeType reads to show the
 * name.
 */
package app.chat.setting;

import com.syvitia.android.pelvobex.R;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;

public class UnionItemSelectListener implements NoticeTypeDialog.ItemSelectListener {
    public final UnionNoticeSwitchListener parent;

    public UnionItemSelectListener(UnionNoticeSwitchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int position) {
        parent.activity.getPresenter().setNoticeType(UnionChatSetActivity.getUnionName(parent.activity), position);
    }
}
