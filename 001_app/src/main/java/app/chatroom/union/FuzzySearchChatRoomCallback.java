/*
 * Copies the rooms from a fuzzy search response into a new list. An error code, a null response or
 * a count of zero or less gives an empty list, never null.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.model.SimpleChatRoomInfo;
import com.syvitia.android.im.core.response.FuzzySearchChatRoomResponse;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

import java.util.ArrayList;
import java.util.Collections;

public class FuzzySearchChatRoomCallback extends AbstractResultCallback<FuzzySearchChatRoomResponse, ArrayList<SimpleChatRoomInfo>> {
    private final UnionModule unionModule;

    public FuzzySearchChatRoomCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public ArrayList<SimpleChatRoomInfo> transform(int errCode, String msg, int reqId, FuzzySearchChatRoomResponse result) {
        ArrayList<SimpleChatRoomInfo> chatRoomInfoArrayList = new ArrayList<>();
        if (errCode == 0 && result != null && result.iChatRoomCount > 0) {
            // iChatRoomCount only decides whether to copy; every element of ptChatRooms is added,
            // whatever the array's length.
            Collections.addAll(chatRoomInfoArrayList, result.ptChatRooms);
        }
        return chatRoomInfoArrayList;
    }
}
