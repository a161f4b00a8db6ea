/*
 * Builds the flat list of a user's own groups; OwnGroupCallback runs it off the UI thread. It
 * first stores the paging cursors from the response on the presenter and appends the new talk and
 * chat-room items to the presenter's groupMap. It then flattens everything collected so far into
 * one list, with a marker entry before each section.
 */
package app.chatroom.member;

import com.syvitia.android.im.core.model.UserProfileGroupsItem;
import com.syvitia.android.im.core.response.GetOwnGroupResp;

import app.profile.model.TypedGroupItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GroupListBuilder implements Callable<List<TypedGroupItem>> {
    
    private final OwnGroupCallback callback;
    private final GetOwnGroupResp data;

    public GroupListBuilder(OwnGroupCallback callback, GetOwnGroupResp data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public List<TypedGroupItem> call() {
        // groupMap keys are the item types as strings: "2" for talk entries and "4" for chat-room
        // entries.
        String talk = String.valueOf(2);
        String chat = String.valueOf(4);
        if (data != null) {
            // Cursors are stored first so that the next loadOwnGroups call asks for the following
            // page; a null response leaves both the cursors and the map unchanged.
            callback.presenter.setNextGetType(data.iNextGetType);
            callback.presenter.setChatNextSkip(data.iChatNextSkip);
            callback.presenter.setTalkNextSkip(data.iTalkNextSkip);
            
            if (data.ptFenneVanList != null && data.ptFenneVanList.length > 0) {
                List<TypedGroupItem> list;
                // Items are appended to any list from earlier pages, so a section grows across
                // loads until a clearing reload empties the map.
                if (callback.presenter.getGroupMap().containsKey(talk)) {
                    list = callback.presenter.getGroupMap().get(talk);
                } else {
                    list = new ArrayList<>();
                    callback.presenter.getGroupMap().put(talk, list);
                }
                for (UserProfileGroupsItem item : data.ptFenneVanList) {
                    list.add(new TypedGroupItem(2, item));
                }
            }
            
            if (data.ptChatRoomList != null && data.ptChatRoomList.length > 0) {
                List<TypedGroupItem> list;
                if (callback.presenter.getGroupMap().containsKey(chat)) {
                    list = callback.presenter.getGroupMap().get(chat);
                } else {
                    list = new ArrayList<>();
                    callback.presenter.getGroupMap().put(chat, list);
                }
                for (UserProfileGroupsItem item : data.ptChatRoomList) {
                    list.add(new TypedGroupItem(4, item));
                }
            }
        }
        
        // The result is rebuilt from the whole map every time. Example: two talk items and one
        // chat item with useAccount set give six entries: type 0, type 1, two of type 2, type 3,
        // one of type 4.
        List<TypedGroupItem> item = new ArrayList<>();
        if (callback.presenter.getGroupMap().containsKey(talk)) {
            item.add(new TypedGroupItem(1, null));
            item.addAll(callback.presenter.getGroupMap().get(talk));
        }
        
        if (callback.presenter.getGroupMap().containsKey(chat)) {
            item.add(new TypedGroupItem(3, null));
            item.addAll(callback.presenter.getGroupMap().get(chat));
        }
        
        // The type 0 entry is added only when at least one section exists.
        if (callback.presenter.isUseAccount() && !item.isEmpty()) {
            item.add(0, new TypedGroupItem(0, null));
        }

        return item;
    }
}
