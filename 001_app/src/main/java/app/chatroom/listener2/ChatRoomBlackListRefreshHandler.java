/*
 * Drives pull-to-refresh for the black-list fragment. Refresh is blocked while a search is active.
 * An allowed refresh reloads the member list from the first page for the fragment's room id and
 * current keyword.
 */
package app.chatroom.listener2;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomBlackListFragment;

import app.chatroom.view.BigRoomActionView;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler for the chat room black list; a refresh reloads the black list data.
 */
public class ChatRoomBlackListRefreshHandler extends PtrDefaultHandler {

    public final ChatRoomBlackListFragment fragment;

    public ChatRoomBlackListRefreshHandler(ChatRoomBlackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // While a search is active, returning false stops the pull gesture before the default
        // check from the base class is consulted.
        if (ChatRoomBlackListFragment.isSearching(fragment)) {
            return false;
        }
        return super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The loading view appears only over an empty list, so existing rows stay visible during a
        // reload.
        if (ChatRoomBlackListFragment.getMemberAdapter(fragment).getItemCount() == 0) {
            ChatRoomBlackListFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
            fragment.setEmptyVisible(false);
        }
        fragment.getPresenter().loadMemberList(
                true,
                ChatRoomBlackListFragment.getRoomId(fragment),
                ChatRoomBlackListFragment.getKeyWord(fragment)
        );
    }
}
