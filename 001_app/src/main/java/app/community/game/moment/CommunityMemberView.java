/*
 * Declares a delegate that loads one member's info by id and adds members; its listener hears when
 * loading starts, each member result, and when all members are ready.
 */
package app.community.game.moment;

import app.game.community.AdminItem;
import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface CommunityMemberView extends ActivityDelegate {

    interface CommunityMemberListener {
        void onLoadStarted();

        void onMemberInfo(int errCode, AdminItem item);

        void onMembersReady(List<AdminItem> members);
    }

    void loadMemberInfo(long l);

    void addChild(AdminItem item);

}
