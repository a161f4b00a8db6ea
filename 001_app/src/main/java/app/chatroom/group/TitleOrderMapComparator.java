package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders members by the priority their title type maps to in titleOrder, ascending.
 */
public class TitleOrderMapComparator implements Comparator<GameRoomMemberInfo> {
    private final GroupRoomManager manager;
    private final HashMap titleOrder;

    public TitleOrderMapComparator(GroupRoomManager manager, HashMap map) {
        this.manager = manager;
        this.titleOrder = map;
    }

    /**
     * If either member is null or its title type has no entry, the result is -1, which puts left
     * first.
     */
    @Override
    public int compare(GameRoomMemberInfo left, GameRoomMemberInfo right) {
        if (left == null || right == null || this.titleOrder.get(left.getITitleType()) == null || this.titleOrder.get(right.getITitleType()) == null) {
            return -1;
        }
        return ((Integer)this.titleOrder.get(left.getITitleType())) - ((Integer)this.titleOrder.get(right.getITitleType()));
    }
}
