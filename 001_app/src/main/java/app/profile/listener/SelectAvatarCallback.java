/*
 * Load-more handler for SelectGameAvatarActivity. Each time the container asks for more, it calls
 * the presenter's loadAvatarList with the activity's avatar type, read at call time so a changed
 * type applies to the next load.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

/**
 * Listener that requests the avatars of SelectGameAvatarActivity's current avatar type.
 */

public class SelectAvatarCallback implements LoadMoreHandler {

    private final SelectGameAvatarActivity activity;

    public SelectAvatarCallback(SelectGameAvatarActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.getPresenter()
                .loadAvatarList(SelectGameAvatarActivity.getAvatarType(activity));
    }
}
