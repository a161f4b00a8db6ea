/*
 * Orders union members by join time, newest first.
 */
package app.union.profile.listener;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.Comparator;

public class JoinTimeComparator implements Comparator<UnionMemberInfo> {
    public final MyUnionProfileActivity activity;

    public JoinTimeComparator(MyUnionProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    // 按加入时间降序排列
    public int compare(UnionMemberInfo lhs, UnionMemberInfo rhs) {
        // Comparing instead of subtracting keeps the sign right for far-apart times. For times 200
        // and 100, lhs 200 gives -1 and sorts first; equal times give 0.
        if (lhs.getIJoinTime() > rhs.getIJoinTime()) {
            return -1;
        } else if (lhs.getIJoinTime() < rhs.getIJoinTime()) {
            return 1;
        }
        return 0;
    }
}
