/*
 * Orders room members by a priority looked up from each member's title type in the given map. A
 * missing entry counts as 0, and a null member on either side makes the pair compare equal.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.Comparator;
import java.util.Map;

public class TitleOrderComparator implements Comparator<GameRoomMemberInfo> {
    private final GroupRoomManager manager;
    /**
     * The looked-up priorities live in fields rather than locals, so one instance must not serve
     * two sorts at the same time.
     */
    Integer rightPriority;
    Integer leftPriority;
    private final Map titleOrder;

    public TitleOrderComparator(GroupRoomManager manager, Map map) {
        this.manager = manager;
        this.titleOrder = map;
    }

    @Override
    public int compare(GameRoomMemberInfo left, GameRoomMemberInfo right) {
        if (left != null && right != null) {
            this.leftPriority = (Integer) this.titleOrder.get(left.getITitleType());
            this.rightPriority = (Integer) this.titleOrder.get(right.getITitleType());
            if (this.leftPriority == null) {
                this.leftPriority = 0;
            }
            if (this.rightPriority == null) {
                this.rightPriority = 0;
            }
            // For example, priorities 3 and 1 give 2, so the left member sorts after the right
            // one.
            return this.leftPriority - this.rightPriority;
        }
        return 0;
    }
}
