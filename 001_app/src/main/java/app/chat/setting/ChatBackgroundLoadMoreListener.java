/*
 * Requests the next page of chat backgrounds when the refresh view asks for more, using the
 * adapter's page key and next index as the position.
 */
package app.chat.setting;

import com.syvitia.android.fenbevo.ui.chat.setting.ChatBackGroundSetActivity;

import app.resources.strings.CoreProvider;

import widget.refresh.RefreshListener;
import widget.refresh.RefreshView;

public class ChatBackgroundLoadMoreListener implements RefreshListener {
    public final ChatBackGroundSetActivity activity;

    public ChatBackgroundLoadMoreListener(ChatBackGroundSetActivity activity) {
        this.activity = activity;
    }

    /**
     * The page size of 20 matches the threshold ChatBackgroundListCallback uses to decide whether
     * more pages remain.
     */
    @Override
    public void onRefresh(RefreshView refreshView) {
        // loads the next page of 20 backgrounds
        CoreProvider.getInstance().getChatBgModule().loadChatBgs(
                ChatBackGroundSetActivity.getChatBgAdapter(activity).getPageKey(),
                ChatBackGroundSetActivity.getChatBgAdapter(activity).getNextIndex(),20);
    }
}
