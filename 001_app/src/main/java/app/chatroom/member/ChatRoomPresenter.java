/*
 * Searches chat rooms by a search string through the union module, and RoomSearchCallback hands
 * the result to the view; when no user is logged in, the view gets onRoomsFinished and no request
 * is sent.
 */
package app.chatroom.member;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member2.ChatRoomListView;
import app.union.member2.ChatRoomListView.ChatRoomListCallback;

public class ChatRoomPresenter extends ActivityDelegateImpl implements ChatRoomListView {
    
    public ChatRoomListCallback view;
    
    public ChatRoomPresenter(ChatRoomListCallback view) {
        this.view = view;
    }

    @Override
    public void searchRooms(String search) {
        // A null search first reports a null room list, but the login check and the search below
        // still run.
        if (search == null && view != null) {
            view.onRoomsLoaded(null);
        }

        if (isUserLoggedIn(false)) {
            CoreProvider.getInstance().getUnionModule().searchChatRooms(search, new RoomSearchCallback(this, getRouter()));
            
        } else {
            if (view != null) {
                view.onRoomsFinished();
            }
        }
    }
}
