/*
 * Builds the flat row list for a game's chat-room page from a group query reply. Up to three
 * sections are added in a fixed order: official rooms, top-gamer rooms, then recommended rooms.
 * Each section is a title row, its item rows and a bottom row, and a section whose array is null
 * or empty is left out entirely. The finished list, which may be empty, goes to the listener's
 * onMembersLoaded; a non-zero code goes to onSearchError.
 */
package app.game.profile;

import com.syvitia.android.fenbevo.ui.game.model.GameProfileChatRoomBean;
import com.syvitia.android.im.core.response.QueryGroupsByGameResponse;
import com.syvitia.android.pelvobex.R;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.community.game.moment.GroupSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取游戏群
 */
public class GameChatRoomListCallback extends CacheHolder<QueryGroupsByGameResponse> {
    public final GameChatRoomPresenter owner;

    public GameChatRoomListCallback(GameChatRoomPresenter presenter, RefTracker holder) {
        super(holder);
        this.owner = presenter;
    }

    @Override
    public void onEvent2(int errCode, QueryGroupsByGameResponse resp) {
        // The listener is read once up front; with none set, the reply is dropped before any rows
        // are built.
        GroupSearchView.GroupSearchListener presenter = GameChatRoomPresenter.getPresenter(owner);
        if (presenter == null)
            return;

        if (errCode == 0) {
            List<GameProfileChatRoomBean> groupList = new ArrayList<>();
            // 官方Chat room
            if (resp.ptBigRoomList != null && resp.ptBigRoomList.length > 0) {
                boolean isMore = false;
                int length = resp.ptBigRoomList.length;
                // At most eight rows are shown per room section, and a longer array sets isMore on
                // the title row. For example, 11 rooms give 8 item rows with isMore true, while
                // exactly 8 rooms give 8 rows with isMore false.
                if (length > 8) {
                    length = 8;
                    isMore = true;
                }
                // Title row types 0, 2 and 4 pair with item row types 1, 3 and 5 for the three
                // sections. The title text comes from the activity's string resources, so owner
                // must still have an activity when the reply arrives.
                GameProfileChatRoomBean bean = GameProfileChatRoomBean.getTitleBean(
                        0,
                        owner.getActivity().getString(R.string.chatroom_listname_offical), isMore);
                groupList.add(bean);
                for (int i = 0; i < length; i++) {
                    GameProfileChatRoomBean groupBean = new GameProfileChatRoomBean();
                    groupBean.type = 1;
                    groupBean.bigRoomItem = resp.ptBigRoomList[i];
                    // The position within a group of four, cycling 0, 1, 2, 3, 0; for example, the
                    // sixth room, i = 5, gets index 1.
                    groupBean.bigRoomItemIndex = i % 4;
                    groupList.add(groupBean);
                }
                groupList.add(GameProfileChatRoomBean.getBottomBean());
            }

            // gamer Chat room
            if (resp.ptTopGamerBigRoomList != null && resp.ptTopGamerBigRoomList.length > 0) {
                boolean isMore = false;
                int length = resp.ptTopGamerBigRoomList.length;
                if (length > 8) {
                    length = 8;
                    isMore = true;
                }
                GameProfileChatRoomBean bean = GameProfileChatRoomBean.getTitleBean(
                        2,
                        owner.getActivity().getString(R.string.chatroom_listname), isMore);
                groupList.add(bean);
                for (int i = 0; i < length; i++) {
                    GameProfileChatRoomBean groupBean = new GameProfileChatRoomBean();
                    groupBean.type = 3;
                    groupBean.bigRoomItem = resp.ptTopGamerBigRoomList[i];
                    groupBean.bigRoomItemIndex = i % 4;
                    groupList.add(groupBean);
                }

                groupList.add(GameProfileChatRoomBean.getBottomBean());
            }

            // 推荐群聊
            if (resp.ptRecommentChatRoomList != null && resp.ptRecommentChatRoomList.length > 0) {
                boolean isMore = false;
                int length = resp.ptRecommentChatRoomList.length;
                // Recommended groups are capped at three rows instead of eight and fill
                // searchGroupsItem rather than bigRoomItem.
                if (length > 3) {
                    length = 3;
                    isMore = true;
                }
                GameProfileChatRoomBean bean = GameProfileChatRoomBean.getTitleBean(4,
                        owner.getActivity().getString(R.string.contacts_txt_recomgroup), isMore);
                groupList.add(bean);
                for (int i = 0; i < length; i++) {
                    GameProfileChatRoomBean groupBean = new GameProfileChatRoomBean();
                    groupBean.type = 5;
                    groupBean.searchGroupsItem = resp.ptRecommentChatRoomList[i];
                    groupList.add(groupBean);
                }

                groupList.add(GameProfileChatRoomBean.getBottomBean());
            }

            GameChatRoomPresenter.getPresenter(owner).onMembersLoaded(groupList);
        } else {
            GameChatRoomPresenter.getPresenter(owner).onSearchError(errCode);
        }
    }
}
