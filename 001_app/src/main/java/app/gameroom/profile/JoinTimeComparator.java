/*
 * Orders room members by join time, newest first.
 */
package app.gameroom.profile;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.Comparator;

public class JoinTimeComparator implements Comparator<GameRoomMemberInfo> {
    public final GameRoomProfileActivity activity;

    public JoinTimeComparator(GameRoomProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(GameRoomMemberInfo m1, GameRoomMemberInfo m2) {
        // Example: join times 5 and 3 return -1, placing the member who joined at 5 first; equal
        // times return 0.
        if (m1.getIJoinTime() > m2.getIJoinTime()) {
            return -1;
        } else {
            return m1.getIJoinTime() < m2.getIJoinTime() ? 1 : 0;
        }
    }
}
