/*
 * Orders member statistics by join count, highest first. For counts 5 and 3 it returns -1, so 5
 * sorts ahead, and equal counts return 0. The explicit comparisons, unlike subtraction, cannot
 * overflow for extreme counts.
 */
package app.activity.union.listener;

import com.syvitia.android.fenbevo.ui.activities.UnionActivityDataRankActivity;
import com.syvitia.android.im.core.model.AcMemberStatInfo;

import java.util.Comparator;

public class MemberJoinCountComparator implements Comparator<AcMemberStatInfo> {
    public final UnionActivityDataRankActivity activity;

    public MemberJoinCountComparator(UnionActivityDataRankActivity activity) {
        this.activity = activity;
    }
    @Override
    public int compare(AcMemberStatInfo v1, AcMemberStatInfo v2) {
        if (v1.iJoinCount > v2.iJoinCount) {
            return -1;
        } else if (v1.iJoinCount < v2.iJoinCount) {
            return 1;
        } else {
            return 0;
        }
    }

}
