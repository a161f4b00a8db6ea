/*
 * Orders FloatListBean items by recentMsgTime with the arguments to
 * AssistWarVideoFloatView.compareIds swapped, which reverses that helper's order.
 */
package app.assist.floatwindow;

import com.syvitia.android.fenbevo.model.FloatListBean;

import java.util.Comparator;

public class RecentMsgTimeComparator implements Comparator<FloatListBean> {
    public final AssistWarVideoFloatView floatView;

    public RecentMsgTimeComparator(AssistWarVideoFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public int compare(FloatListBean o1, FloatListBean o2) {
        return AssistWarVideoFloatView.compareIds(o2.recentMsgTime, o1.recentMsgTime);
    }
}
