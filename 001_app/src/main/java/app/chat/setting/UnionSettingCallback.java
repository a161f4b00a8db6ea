/*
 * Receives GroupChatSettingPresenter results for the union chat settings screen. It shows the
 * notice type under its switch, handles errors with a toast and a panel refresh, and ends loading
 * when users load; onNoticeTypeSaved does nothing.
 */
package app.chat.setting;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.setting.presenter.GroupChatSettingPresenter;
import app.error.ErrorMessages;

import java.util.List;

public class UnionSettingCallback implements GroupChatSettingPresenter.GroupChatSettingView {
    public final UnionChatSetActivity activity;

    public UnionSettingCallback(UnionChatSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeTypeSaved(int type) {

    }

    @Override
    public void showNoticeType(int type) {
        // A negative type, such as the -1 sent when the notice switch is turned off, hides the
        // tip. Otherwise the type indexes R.array.group_notice_type, so type 1 shows the array's
        // second name.
        if (type < 0) {
            UnionChatSetActivity.getNoticeTypeItem(activity).setBottomTipsVisibility(View.GONE);
        } else {
            UnionChatSetActivity.getNoticeTypeItem(activity).setBottomTipsVisibility(View.VISIBLE);
            String[] noticeTypeNames = activity.getResources().getStringArray(R.array.group_notice_type);
            UnionChatSetActivity.getNoticeTypeItem(activity).setBottomTips(noticeTypeNames[type]);
        }
    }

    @Override
    public void onError(int errCode) {
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(errCode);
        UnionChatSetActivity.refreshPanel(activity);
    }

    @Override
    public void onUsersLoaded(List<String> list) {
        activity.showLoading(false);
    }
}
