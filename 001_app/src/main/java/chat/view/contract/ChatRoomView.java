/*
 * Declares an ActivityDelegate view whose contract lives entirely in the nested ChatRoomCallback.
 * It covers game selection and details, category choice, room search, room and moment info, and
 * the start, end and empty states of room list loading.
 */
package chat.view.contract;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;
import com.syvitia.android.im.core.model.SimpleGameInfo;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.chat.model.MomentInfo;

import java.util.ArrayList;
import java.util.List;

public interface ChatRoomView extends ActivityDelegate {
    interface ChatRoomCallback {
        void onGameRemoved(int position);

        void onLoadStarted();

        void onRoomSearched(String keyWord);

        void onGameSelected(int position);

        void onGameDetailsLoaded(long gameId, ArrayList<SelectGameDetail> gameDetails);

        void onCategorySelected(int categoryId);

        void onGameInfoLoaded(SimpleGameInfo gameInfo);

        void onMomentLoaded(MomentInfo info);

        void onLoadFinished();

        void onRoomsEmpty();

        void onRoomInfoLoaded(ChatRoomInfo data);

        /**
         * One method carries both the loadMore and reload flags, so every room list delivery
         * arrives here and the implementer must tell the cases apart.
         */
        void onRoomListLoaded(List<ChatRoomListBean> listBeen, boolean loadMore, boolean reload);
    }
}
