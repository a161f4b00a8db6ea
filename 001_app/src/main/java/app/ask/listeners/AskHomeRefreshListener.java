package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskHomePageActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh for the ask home page.
 */
public class AskHomeRefreshListener extends e.a.a.a.b.f_2 {

    private final AskHomePageActivity activity;

    public AskHomeRefreshListener(final AskHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(PtrFrameLayout ptrFrameLayout) {
        // Refresh calls both loadAsks(false) and reloadHomeData, while AskHomeLoadListener calls
        // only loadAsks(true).
        activity.getAskView().loadAsks(false);
        activity.getAskView().reloadHomeData();
    }
}
