/*
 * Contract for game avatars. The presenter side takes an avatar state. Its listener receives a
 * code with a GameAvatarBean list and a set of ints, or a failure code.
 */
package app.profile.view;

import com.syvitia.android.fenbevo.model.GameAvatarBean;

import java.util.HashSet;
import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface GameAvatarView extends ActivityDelegate {

    interface GameAvatarListener {

        void onAvatarsLoaded(int code, List<GameAvatarBean> list, HashSet<Integer> hashSet);

        void onAvatarLoadFailed(int code);
    }

    void setAvatarState(int state);
}
