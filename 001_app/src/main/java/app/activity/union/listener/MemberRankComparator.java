/*
 * Sorts member statistics beans by join count, highest first, and also records the creator's
 * display name on the rank screen as a side effect of comparing. While the group's creator flag is
 * 3 and no display name is stored yet, the lookup runs on each comparison. A compared bean whose
 * user name equals the creator name supplies its nickname, or its user name when the nickname is
 * empty.
 */
package app.activity.union.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.activities.UnionActivityDataRankSimpleActivity;
import com.syvitia.android.fenbevo.ui.chat.model.AcMemberStatInfoBean;

import java.util.Comparator;

public class MemberRankComparator implements Comparator<AcMemberStatInfoBean> {
    public final UnionActivityDataRankSimpleActivity activity;

    public MemberRankComparator(UnionActivityDataRankSimpleActivity activity) {
        this.activity = activity;
    }
    @Override
    public int compare(AcMemberStatInfoBean v1, AcMemberStatInfoBean v2) {
        // Once a name is stored, the empty-name check skips the lookup for every later comparison
        // in the sort.
        if (UnionActivityDataRankSimpleActivity.getGroupInfo(activity).iCreatorFlag == 3
                && TextUtils.isEmpty(UnionActivityDataRankSimpleActivity.getCreatorDisplayName(activity))) {
            if (UnionActivityDataRankSimpleActivity.getCreatorName(activity).equals(v1.tUserName)) {
                String nickName = v1.tNickName;
                if (!TextUtils.isEmpty(nickName)) {
                    UnionActivityDataRankSimpleActivity.setCreatorDisplayName(activity, nickName);
                } else {
                    UnionActivityDataRankSimpleActivity.setCreatorDisplayName(activity, v1.tUserName);
                }
            } else if (UnionActivityDataRankSimpleActivity.getCreatorName(activity).equals(v2.tUserName)) {
                String nickName = v2.tNickName;
                if (!TextUtils.isEmpty(nickName)) {
                    UnionActivityDataRankSimpleActivity.setCreatorDisplayName(activity, nickName);
                } else {
                    UnionActivityDataRankSimpleActivity.setCreatorDisplayName(activity, v2.tUserName);
                }
            }
        }

        // Example: join counts 2 and 7 return 1, which puts the member with 7 first; ties return
        // 0.
        if (v1.iJoinCount > v2.iJoinCount) {
            return -1;
        } else if (v1.iJoinCount < v2.iJoinCount) {
            return 1;
        } else {
            return 0;
        }
    }

}
