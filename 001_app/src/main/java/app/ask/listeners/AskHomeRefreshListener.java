/*
 * Refreshes the ask home screen on pull-to-refresh.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskHomePageActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class AskHomeRefreshListener extends PtrDefaultHandler {

    private final AskHomePageActivity activity;

    public AskHomeRefreshListener(final AskHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The list is reloaded from the start with false, and the rest of the home data is then
        // reloaded too.
        activity.getAskView().loadAsks(false);
        activity.getAskView().reloadHomeData();
    }
}
