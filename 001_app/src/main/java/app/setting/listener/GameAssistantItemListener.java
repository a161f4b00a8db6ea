/*
 * Handles clicks in the game assistant list. A tap reports an event with the assistant's id, then
 * opens the assistant's PC name and URL in the in-app browser. Long clicks are left unhandled.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.model.GameAssistantBean;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.setting.GameAssistantActivity;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class GameAssistantItemListener implements BaseListAdapter.ItemClickListener {
    public final GameAssistantActivity activity;

    public GameAssistantItemListener(GameAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The item is read from the adapter's list by position, so the position must be within
        // that list.
        GameAssistantBean gameAssistantBean = GameAssistantActivity.getMyAdapter(activity).getItems().get(position);
        // A null entry skips both the event and the browser.
        if (gameAssistantBean != null) {
            // The event id is the fixed prefix plus the assistant id, so id 12 gives
            // "04040002-12".
            GameAssistantActivity.reportEvent("04040002-" + gameAssistantBean.gameAssistantInfo.getAssistantId());
            BrowserWebActivity.startBrowser(activity, gameAssistantBean.gameAssistantInfo.getPcName(), gameAssistantBean.gameAssistantInfo.getPcUrl());
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
