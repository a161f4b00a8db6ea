/*
 * Holds the flattened avatar list and the header positions that SysHeadImgCallback fills in.
 * setAvatarState asks the game manager for one page of system head images at the given index, and
 * the callback then hands the updated shared list to the listener.
 */
package app.profile.presenter;

import com.syvitia.android.fenbevo.model.GameAvatarBean;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.profile.view.GameAvatarView;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GameAvatarPresenter extends ActivityDelegateImpl implements GameAvatarView {

    public GameAvatarListener view;
    public List<GameAvatarBean> avatars = new ArrayList<>();
    public HashSet<Integer> selectedPositions = new HashSet<>();

    public GameAvatarPresenter(GameAvatarListener view) {
        this.view = view;
    }

    // Accessors used by the callback classes.
    public static List getAvatars(GameAvatarPresenter presenter) {
        return presenter.avatars;
    }

    public static HashSet getSelectedPositions(GameAvatarPresenter presenter) {
        return presenter.selectedPositions;
    }

    public static GameAvatarListener getView(GameAvatarPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void setAvatarState(int index) {
        CoreProvider.getInstance().getGameManager().getSysHeadImg(index, new SysHeadImgCallback(this, getRouter(), index));
    }
}
