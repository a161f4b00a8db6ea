/*
 * Scroll listener for the chat list that loads more history when scrolling stops at the top, tells
 * the adapter when scrolling goes idle or flings, and stores the visible window in fragment
 * fields.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.view.View;
import android.widget.AbsListView;

final class ChatGroupFragment$19 implements AbsListView.OnScrollListener {
    final ChatGroupFragment fragment;

    ChatGroupFragment$19(ChatGroupFragment chatGroupFragment) {
        this.fragment = chatGroupFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // History loads only when scrolling comes to rest with row 0 visible, so passing row 0
        // mid-fling does not trigger it.
        if (absListView.getFirstVisiblePosition() == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.fragment.onLoadMoreHistory();
        }
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                this.fragment.chatAdapter.onScrollIdle();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                this.fragment.chatAdapter.onFling();
                break;
            // SCROLL_STATE_TOUCH_SCROLL lands here and the adapter is not notified.
            default:
                break;
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // headerCount and lastCount hold the first visible index and the visible row count for the
        // fragment to read later.
        this.fragment.headerCount = firstVisibleItem;
        this.fragment.lastCount = visibleItemCount;
        // scrolled to the bottom: hide the new-message counter
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            // For example, a first visible row of 10 with 5 visible out of 15 total means the last
            // row is on screen.
            this.fragment.showCountText.setVisibility(View.GONE);
            this.fragment.newMsgCount = 0;
        }
        ChatGroupFragment.access$3100(this.fragment);
        ChatGroupFragment.access$3100(this.fragment);
    }
}
