package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;

import ptr.ext.core.refresh.listener.PtrRefreshListener;
import ptr.ext.core.refresh.listener.RefreshEvent;

/**
 * Listener that requests the avatars of SelectGameAvatarActivity's current avatar type.
 */

public class SelectAvatarCallback implements PtrRefreshListener {

    private final SelectGameAvatarActivity activity;

    public SelectAvatarCallback(SelectGameAvatarActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshEvent event) {
        // Each refresh reads the avatar type from the activity at that moment, so a type change
        // takes effect on the next pull.
        activity.getPresenter()
                .loadAvatarList(SelectGameAvatarActivity.getAvatarType(activity));
    }
}
