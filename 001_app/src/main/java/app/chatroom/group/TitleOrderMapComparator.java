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
     * A member that is null or whose title type has no entry sorts before mapped members; two such
     * members compare equal.
     */
    @Override
    public int compare(GameRoomMemberInfo left, GameRoomMemberInfo right) {
        Integer leftOrder = left == null ? null : (Integer) this.titleOrder.get(left.getITitleType());
        Integer rightOrder = right == null ? null : (Integer) this.titleOrder.get(right.getITitleType());
        if (leftOrder == null || rightOrder == null) {
            return leftOrder == null ? (rightOrder == null ? 0 : -1) : 1;
        }
        return leftOrder - rightOrder;
    }
}
