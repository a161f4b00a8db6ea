package app.chat.forward;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatBaseFragment;

import chat.message.adapter.BaseChatMsgAdapter;
import app.chat.msgxml.ChatSettings;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;

public class ChatScrollListener extends RecyclerView.OnScrollListener {
  public final ChatBaseFragment fragment;

  public ChatScrollListener(ChatBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    LogUtils.debugLink("=onScrolled=");
    try {
      int visibleSize = fragment.recyclerView.computeVerticalScrollExtent();
      if (ChatBaseFragment.getCurDataCount(fragment) == 0) {
        fragment.mHandler.post(() -> {
          BaseChatMsgAdapter adapter = fragment.getAdapter();
          if (adapter == null || fragment.getSafeActivity() == null) {
            return;
          }
          adapter.checkSetStackFromEnd();
        });
      }
      int curDataCount = ChatBaseFragment.getCurDataCount(fragment);
      if (curDataCount != 0 && curDataCount > visibleSize + DisplayUtils.dpToPx(120.0f)) {
        BaseChatMsgAdapter adapter = fragment.getAdapter();
        if (adapter != null) {
          adapter.checkSetStackFromEnd();
        }
        int range = fragment.recyclerView.computeVerticalScrollRange();
        LogUtils.debugLink("=onScrolled= range = " + range);
        fragment.recyclerView.scrollBy(0, range);
      }
      ChatBaseFragment.setCurDataCount(fragment, fragment.recyclerView.computeVerticalScrollExtent());
      if (fragment.recyclerView.isAtBottom()) {
        fragment.unreadCountView.setVisibility(View.GONE);
        fragment.newMsgCount = 0;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      if (fragment.recyclerView.isAtTop()) {
        fragment.loadMoreDownAction();
      }

      // 加载最新消息
      if (fragment.getParamBean().id != -1
          && fragment.getAdapter() != null
          && fragment.recyclerView.isAtBottom()
          && !fragment.loadingMore) {
        fragment.loadNewerMessagesAtBottom();
      }
      if (!fragment.headView.isProgressShowing()) {
        boolean autoTranslate = ChatSettings.isAutoTranslate(fragment.getParamBean().chatFriendName);
        fragment.getAdapter().applyScrollState(autoTranslate, true);
      }
    }
    else {
      fragment.getAdapter().setFastScrolling(false);
    }
  }
}
