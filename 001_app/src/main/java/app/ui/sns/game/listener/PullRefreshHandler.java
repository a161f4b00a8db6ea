/*
 * Pull-to-refresh handler that starts the fragment's refreshList when a pull begins. Whether a
 * pull may start is left to PtrDefaultHandler's default check.
 */
package app.ui.sns.game.listener;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PullRefreshHandler extends PtrDefaultHandler {
    public final BaseGameMonentFragment fragment;

    public PullRefreshHandler(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refreshList();
    }

}
