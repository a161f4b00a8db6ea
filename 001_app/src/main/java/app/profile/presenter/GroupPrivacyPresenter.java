/*
 * Presenter for group privacy settings. It keeps a boolean switch in local preferences and loads
 * game rooms and unions for the listener. It also sends per-group privacy changes to the room or
 * union manager, whose callbacks report back through getView.
 */
package app.profile.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitia.android.fenbevo.model.GroupPrivacyBean;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.profile.view.GroupPrivacyView;
import app.resources.strings.CoreProvider;

import java.util.List;

public class GroupPrivacyPresenter extends ActivityDelegateImpl implements GroupPrivacyView {

    public GroupPrivacyListener view;
    public GroupPrivacyPresenter(GroupPrivacyListener v) {
        this.view = v;
    }

    public static GroupPrivacyListener getView(GroupPrivacyPresenter presenter) {
        return presenter.view;
    }

    @Override
    public boolean isGroupPrivate() {
        // Reads the "status" flag from the "invisible_group_tip" preferences file, and gives false
        // when it is unset.
        SharedPreferences sp = getAppContext().getSharedPreferences("invisible_group_tip", Context.MODE_PRIVATE);
        if (sp != null) {
            return sp.getBoolean("status", false);
        }
        return false;
    }

    @Override
    public void refreshGroups() {
        List<GameRoomInfo> roomList = CoreProvider.getInstance().getRoomManager().getGameRoomInfo();
        List<UnionInfo> unionInfos = CoreProvider.getInstance().getUnionManager().getUnionList();
        if (view != null) {
            view.onGroupsLoaded(roomList, unionInfos);
        }
    }

    @Override
    public void setPrivacyEnabled(boolean status) {
        SharedPreferences sp = getAppContext().getSharedPreferences("invisible_group_tip", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("status", status);
        // commit writes synchronously, so a later isGroupPrivate call reads the new value at once.
        editor.commit();
    }

    @Override
    public void setPrivacy(GroupPrivacyBean bean, boolean isPublic) {
        if (isUserLoggedIn(false) && bean != null) {
            // Bean type 0 routes to the room manager and type 1 to the union manager; each result
            // arrives later through its own callback class.
            if (bean.getBeanType() == 0) {
                GameRoomInfo roomInfo = bean.getGameRoomInfo();
                if (roomInfo != null) {
                    CoreProvider.getInstance().getRoomManager().setGameRoomPrivacy(roomInfo.getRoomId(), isPublic, new GameRoomPrivacyCallback(this, getRouter(), bean, isPublic));
                }
                // Returning here means a type 0 bean without room info gets no reply at all,
                // unlike the fallback below.
                return;
            } else if (bean.getBeanType() == 1){
                UnionInfo unionInfo = bean.getUnionInfo();
                if (unionInfo != null) {
                    CoreProvider.getInstance().getUnionManager().setUnionPrivacy(unionInfo.getUnionId(), isPublic, new UnionPrivacyCallback(this, getRouter(), bean, isPublic));
                }
                return;
            }
        }
        // Reached when the user is not logged in, the bean is null, or its type is neither 0 nor
        // 1; the view gets -65535 as the result code.
        if (view != null) {
            view.onPrivacyUpdated(-65535, bean, isPublic);
        }
    }
}
