/*
 * Reloads the elite list on pull-to-refresh, passing false where AskEliteLoadListener passes true
 * for the next page.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskEliteActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class AskElitePullListener extends PtrDefaultHandler {

    private final AskEliteActivity activity;

    public AskElitePullListener(final AskEliteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.getAskView().loadEliteAsks(false);
    }
}
