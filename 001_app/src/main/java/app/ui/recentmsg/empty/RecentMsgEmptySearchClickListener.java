/*
 * Handles the search click on the empty recent-messages layout by logging an analytics event and
 * handing the listener the search field's text, converted to a long by ConvertUtil.
 */
package app.ui.recentmsg.empty;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.msg.RecentMsgEmptyLayout;

import app.chat.room.ConvertUtil;

public class RecentMsgEmptySearchClickListener implements View.OnClickListener {
    public final RecentMsgEmptyLayout layout;

    public RecentMsgEmptySearchClickListener(RecentMsgEmptyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing and no event is logged.
        if (RecentMsgEmptyLayout.getListener(layout) != null) {
            IGGAgent.getInstance().onEvent("05010101");
            RecentMsgEmptyLayout.getListener(layout).onSearch(v, ConvertUtil.toLong(RecentMsgEmptyLayout.getSearchEdit(layout).getText().toString()));
        }
    }
}
