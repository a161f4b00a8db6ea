package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders members by the priority their title type maps to in titleOrder, ascending.
 */
public class TitleOrderStrictComparator implements Comparator<GameRoomMemberInfo> {
    private final GroupRoomManager manager;
    private final Map titleOrder;

    public TitleOrderStrictComparator(GroupRoomManager manager, Map map) {
        this.manager = manager;
        this.titleOrder = map;
    }

    /**
     * A member that is null or whose title type has no entry sorts before mapped members;
     * such members compare as equal to each other.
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
