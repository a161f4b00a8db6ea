/*
 * Forwards a click on the empty recent-messages layout to that layout's listener as an
 * onEmptyClick call, passing the clicked view through unchanged.
 */
package app.ui.recentmsg.empty;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.msg.RecentMsgEmptyLayout;

public class RecentMsgEmptyClickHandler implements View.OnClickListener {
    public final RecentMsgEmptyLayout layout;

    public RecentMsgEmptyClickHandler(RecentMsgEmptyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        RecentMsgEmptyLayout.getListener(layout).onEmptyClick(v);
    }
}
