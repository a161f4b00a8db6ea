/*
 * Orders FloatListBean items by joinTime, passing the two values to
 * AssistWarVideoFloatView.compareIds in argument order, so the result follows that helper's
 * ordering.
 */
package app.assist.floatwindow;

import com.syvitia.android.fenbevo.model.FloatListBean;

import java.util.Comparator;

public class JoinTimeComparator implements Comparator<FloatListBean> {
    public final AssistWarVideoFloatView floatView;

    public JoinTimeComparator(AssistWarVideoFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public int compare(FloatListBean o1, FloatListBean o2) {
        return AssistWarVideoFloatView.compareIds(o1.joinTime, o2.joinTime);
    }
}
