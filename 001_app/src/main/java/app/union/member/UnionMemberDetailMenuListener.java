/*
 * Option menu callback for the member detail screen that acts only on long clicks. Option 4 opens
 * a confirm dialog naming the current member. Its OK button goes to ExcludeConfirmListener, which
 * reaches the activity through this listener.
 */
package app.union.member;

import android.app.Activity;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.union.member2.UnionMemberView;
import app.ui.dialog.DialogFactory;

public class UnionMemberDetailMenuListener implements OptionDialogHelper.OptionClickCallback {
    public final UnionMemberDetailActivity activity;

    public UnionMemberDetailMenuListener(UnionMemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionLongClick(int optionId, View optionView) {
        // Option 0 returns before the member view is fetched, and ids without a case fall through
        // the switch and do nothing.
        if (optionId == 0) {
            return;
        }
        UnionMemberView memberView = activity.getMemberView();
        switch (optionId) {
            case 4: //踢人
                Activity a = activity;
                DialogFactory.createNoticeDialog(a, a.getString(R.string.group_profile_gcard_txt_excludetips, memberView.getNickName()),
                        R.string.btn_ok, R.string.btn_cancel, new ExcludeConfirmListener(this, memberView), null).show();
                break;
        }
    }

    @Override
    public void onOptionClick(int optionId, View optionView) {
    }
}
