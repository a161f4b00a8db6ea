/*
 * Contract for group privacy. Callers refresh groups, set one item's visibility or the overall
 * flag, and ask whether groups are private. The listener gets game rooms and unions, plus per-item
 * privacy results with a code and a success flag.
 */
package app.profile.view;

import com.syvitia.android.fenbevo.model.GroupPrivacyBean;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface GroupPrivacyView extends ActivityDelegate {

    interface GroupPrivacyListener {

        void onPrivacyUpdated(int code, GroupPrivacyBean item, boolean success);

        void onGroupsLoaded(List<GameRoomInfo> rooms, List<UnionInfo> guilds);
    }

    void refreshGroups();

    void setPrivacy(GroupPrivacyBean item, boolean visible);

    void setPrivacyEnabled(boolean enabled);

    boolean isGroupPrivate();
}
