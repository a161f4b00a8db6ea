/*
 * Reacts to the animations of the chat list head view for a ChatBaseFragment. After expanding, it
 * asks the fragment to load older messages. After collapsing, it inserts the fragment's pending
 * messages at the top and scrolls by the visible span. It hides the load-more header for small
 * batches outside big rooms, then reapplies the adapter's scroll state with the auto-translate
 * setting.
 */
package app.chat.forward;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.syvitia.android.fenbevo.ui.chat.ChatBaseFragment;
import com.syvitia.android.fenbevo.ui.widget.ChatListHeadView;

import app.chat.msgxml.ChatSettings;
import app.chat.room.ChatRoomUtils;
import com.syvitia.util2.LogUtils;

public class ChatHeadListener implements ChatListHeadView.AnimationListener {
  public final ChatBaseFragment fragment;
  public final boolean loadMore;

  public ChatHeadListener(ChatBaseFragment fragment, boolean loadMore) {
    this.fragment = fragment;
    this.loadMore = loadMore;
  }

  @Override
  public void onExpandFinished() {
    fragment.loadMoreUp(loadMore);
  }

  @Override
  public void onCollapseFinished() {
    try {
      int newMsgCount = fragment.pendingMsgs != null ? fragment.pendingMsgs.size() : 0;
      if (fragment.getAdapter() != null && fragment.pendingMsgs != null) {
        if (newMsgCount > 0) {
          LinearLayoutManager linearLayoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
          // Example: with rows 3 to 10 visible, position is 7, so inserting 5 pending messages
          // scrolls to row 12.
          int position = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition();
          fragment.getAdapter().addMessages(0, fragment.pendingMsgs);
          fragment.recyclerView.scrollToPosition(newMsgCount + position);
        }
      }
      // Example: 12 pending messages hide the header and 20 keep it. In a big room the header
      // always stays.
      if (newMsgCount < 20 && !ChatRoomUtils.isBigRoom(fragment.getParamBean().chatFriendName)) {
        fragment.headView.hideLoadMore();
      }
      // Stack-from-end is rechecked only when this batch added messages and the list now holds
      // more than 20 items.
      if (newMsgCount != 0 && fragment.getAdapter().getItemCount() > 20) {
        fragment.getAdapter().checkSetStackFromEnd();
      }

      boolean autoTranslate = ChatSettings.isAutoTranslate(fragment.getParamBean().chatFriendName);
      fragment.getAdapter().applyScrollState(autoTranslate, true);
      LogUtils.debugLink(" autoTranslate state " + autoTranslate);
    } catch (Exception e) {
      Log.e("ChatHeadListener", "onCollapseFinished failed", e);
    }
  }
}
