/*
 * Option menu callback for the union member list screen, handled on long clicks. Option 1 logs an
 * event and, unless the union is open, launches the multi-choice picker. Option 8 logs an event
 * and opens the action page.
 */
package app.union.member;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.union.member2.UnionMemberManageView;

import java.util.ArrayList;

public class UnionMemberMenuListener implements OptionDialogHelper.OptionClickCallback {
    public final UnionMemberActivity activity;

    public UnionMemberMenuListener(UnionMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionLongClick(int optionId, View optionView) {
        if (optionId == 0) {
            return;
        }

        UnionMemberManageView model = activity.getManageView();
        int count = model.getUnionMemberCount();
        // isAdmin is true only for a member count of 1 or 2. For example, a count of 2 gives true
        // and a count of 3 gives false.
        boolean isAdmin = (count == 1) || (count == 2);
        switch (optionId) {
            case 1:
                UnionMemberActivity.logEvent("05040101");
                // An open union shows a limit toast and nothing is launched.
                if (model.isUnionOpen()) {
                    ToastUtil.showResShort(R.string.group_profile_txt_glimitedtips);
                    return;
                }
                ArrayList<String> filterList = model.getUnionNames();
                // The current union names are passed along as filterList, together with list type
                // 0, the room id and the isAdmin value computed above.
                MutiChoiceUnionMemberActivity.start(activity, filterList, null,
                        0,
                        model.getRoomId(), isAdmin);
                break;
            case 8:
                IGGAgent.getInstance().onEvent("04020560");
                UnionMemberActivity.openActionPage(activity);
                break;
        }
    }

    @Override
    public void onOptionClick(int optionId, View optionView) {
    }
}
