/*
 * Receives ChatRoomPresenter results and applies them to the chat room fragment's header, info
 * holder, mute state and media bars. Most header updates are guarded by a null check, so results
 * that arrive while the header is absent still show their toasts. Following a game goes through
 * onGameDetailsLoaded: zero or one detail follows at once, and more than one opens a picker whose
 * choice then calls followGame. Loading is closed in onGameSelected, onRoomSearched and
 * onLoadFinished.
 */
package app.chatroom.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;
import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;
import com.syvitia.android.im.core.model.SimpleGameInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.chat.model.MomentInfo;

import app.chat.presenter.ChatRoomPresenter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.profile.listener.SelectGameDialog;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomGameCallback implements ChatRoomPresenter.ChatRoomCallback {
    private final ChatRoomFragment fragment;

    public ChatRoomGameCallback(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameSelected(int result) {
        // Hides loading, then shows the toast mapped to the result code.
        fragment.showLoading(false);
        ErrorMessages.showErrorToast(result);
    }

    @Override
    public void onGameRemoved(int result) {
        // The header may be null; the toast is shown either way.
        if (ChatRoomFragment.getRoomHeaderView(fragment) != null) {
            ChatRoomFragment.getRoomHeaderView(fragment).showNetworkError();
        }
        ToastUtil.showShort(ErrorMessages.get(result));
    }

    @Override
    public void onCategorySelected(int result) {
        // Follow status 1 is set whatever the result was; only the toast depends on it.
        ErrorMessages.tryShowErrorToast(result);
        if (ChatRoomFragment.getRoomHeaderView(fragment) != null) {
            ChatRoomFragment.getRoomHeaderView(fragment).setFollowStatus(1);
        }
    }

    @Override
    public void onRoomInfoLoaded(ChatRoomInfo roomInfo) {
        if (ChatRoomFragment.getRoomInfoHolder(fragment) != null) {
            ChatRoomFragment.getRoomInfoHolder(fragment).setChatRoomInfo(roomInfo);
        }
        // roomInfo must not be null, because its member count is read even when the holder is
        // absent; the count is stored first and the title is refreshed after.
        ChatRoomFragment.setMemberCount(fragment, (long) roomInfo.getIRoomMemberCount());
        ChatRoomFragment.refreshRoomTitle(fragment);
    }

    @Override
    public void onRoomListLoaded(List<ChatRoomListBean> rooms, boolean canViewMore, boolean isVisible) {
        if (ChatRoomFragment.getRoomHeaderView(fragment) != null) {
            ChatRoomFragment.getRoomHeaderView(fragment).setListData(rooms, canViewMore, isVisible);
        }
    }

    @Override
    public void onRoomsEmpty() {
        // Reads both flags for this room and hands them to the fragment together: the mute-all
        // state first, then the muted state.
        boolean elseToMe = fragment.getPresenter().isMuteAll(fragment.getChatParams().chatFriendName);
        boolean mute = fragment.getPresenter().isMuted(fragment.getChatParams().chatFriendName);
        ChatRoomFragment.updateMuteState(fragment, elseToMe, mute);
        if (ChatRoomFragment.getMediaBar(fragment) != null) {
            ChatRoomFragment.getMediaBarView(fragment).refreshMediaChat();
        }
    }

    @Override
    public void onRoomSearched(String message) {
        fragment.showLoading(false);
        // A null or empty message falls back to the stock submit string; otherwise the given text
        // is shown as is.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showResShort(R.string.report_post_txt_submit);
        } else {
            ToastUtil.showShort(message);
        }
    }

    @Override
    public void onLoadFinished() {
        fragment.showLoading(false);
        if (ChatRoomFragment.getVoiceBar(fragment) != null) {
            ChatRoomFragment.getVoiceBarView(fragment).refreshMediaChat();
        }
    }

    @Override
    public void onLoadStarted() {
        // Shows the alattention toast and sets follow status 5 on the header when it exists.
        ToastUtil.showResShort(R.string.me_game_txt_alattention);
        if (ChatRoomFragment.getRoomHeaderView(fragment) != null) {
            ChatRoomFragment.getRoomHeaderView(fragment).setFollowStatus(5);
        }
    }

    @Override
    public void onMomentLoaded(MomentInfo moment) {
        // Passes the moment to the fragment's opener with the constant 70012.
        ChatRoomFragment.openMoment(fragment, moment, 70012);
    }

    @Override
    public void onGameInfoLoaded(SimpleGameInfo game) {
        if (ChatRoomFragment.getRoomHeaderView(fragment) != null) {
            ChatRoomFragment.getRoomHeaderView(fragment).bindGameInfo(game);
        }
    }

    @Override
    public void onGameDetailsLoaded(long gameId, ArrayList<SelectGameDetail> selectGameDetailList) {
        // Three cases by detail count. An empty list follows with an empty pc game id and flag 1.
        // A single entry follows with its own pc game id and flag 0. Two or more open the picker.
        // Each path sets follow status 2 first.
        if (selectGameDetailList.isEmpty()) {
            if (ChatRoomFragment.getRoomHeaderView(fragment) != null) {
                ChatRoomFragment.getRoomHeaderView(fragment).setFollowStatus(2);
            }
            fragment.getPresenter().followGame(gameId, "", (long) 1);
        } else if (selectGameDetailList.size() == 1) {
            if (ChatRoomFragment.getRoomHeaderView(fragment) != null) {
                ChatRoomFragment.getRoomHeaderView(fragment).setFollowStatus(2);
            }
            fragment.getPresenter().followGame(gameId, selectGameDetailList.get(0).getPcGameId(), (long) 0);
        } else {
            // The picker gets its own list, filled from the given details in a fresh
            // SelectGameBean.
            SelectGameBean bean = new SelectGameBean();
            bean.mGameDetails = new ArrayList<>();
            bean.mGameDetails.addAll(selectGameDetailList);
            // The dialog is created lazily and stored on the fragment, so later calls reuse the
            // same instance.
            if (ChatRoomFragment.getSelectGameDialog(fragment) == null) {
                ChatRoomFragment.setSelectGameDialog(fragment, new SelectGameDialog());
            }
            ChatRoomFragment.getSelectGameDialog(fragment).show(fragment.getActivity(), bean, true, (bean1, index) -> {
                // index selects from the bean handed back to the listener; the follow request is
                // sent only when checkCanFollow passes, with status 2 set just before it as in the
                // other branches.
                SelectGameDetail selectGameBean = bean1.mGameDetails.get(index);
                if (ChatRoomFragment.checkCanFollow(fragment, true)) {
                    if (ChatRoomFragment.getRoomHeaderView(fragment) != null) {
                        ChatRoomFragment.getRoomHeaderView(fragment).setFollowStatus(2);
                    }
                    fragment.getPresenter().followGame(gameId, selectGameBean.getPcGameId(), (long) 0);
                }
            });
        }
    }
}
