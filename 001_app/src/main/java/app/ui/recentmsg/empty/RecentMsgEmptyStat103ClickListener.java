/*
 * When the empty layout has a listener, logs a fixed analytics event through IGGAgent and then
 * calls the listener's onStat103Click with the clicked view.
 */
package app.ui.recentmsg.empty;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.msg.RecentMsgEmptyLayout;


public class RecentMsgEmptyStat103ClickListener implements View.OnClickListener {
    public final RecentMsgEmptyLayout layout;

    public RecentMsgEmptyStat103ClickListener(RecentMsgEmptyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The event is logged only when a listener exists, so clicks without one are not counted.
        if (RecentMsgEmptyLayout.getListener(layout) != null) {
            IGGAgent.getInstance().onEvent("05010103");
            RecentMsgEmptyLayout.getListener(layout).onStat103Click(v);
        }
    }
}
