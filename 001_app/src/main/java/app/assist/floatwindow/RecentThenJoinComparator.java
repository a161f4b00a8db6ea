/*
 * Orders FloatListBean items by recentMsgTime in reverse compareIds order, then breaks ties by
 * joinTime, also in reverse order.
 */
package app.assist.floatwindow;

import com.syvitia.android.fenbevo.model.FloatListBean;

import java.util.Comparator;

public class RecentThenJoinComparator implements Comparator<FloatListBean> {
    public final AssistWarVideoFloatView floatView;

    public RecentThenJoinComparator(AssistWarVideoFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public int compare(FloatListBean o1, FloatListBean o2) {
        int result = AssistWarVideoFloatView.compareIds(o2.recentMsgTime, o1.recentMsgTime);
        // Only an exact tie, a result of 0, falls through to the joinTime comparison.
        if (result == 0) {
            return AssistWarVideoFloatView.compareIds(o2.joinTime, o1.joinTime);
        }
        return result;
    }
}
