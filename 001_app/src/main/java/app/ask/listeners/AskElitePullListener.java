package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskEliteActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh for the elite list.
 */
public class AskElitePullListener extends e.a.a.a.b.f_2 {

    private final AskEliteActivity activity;

    public AskElitePullListener(final AskEliteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        // This passes false, while AskEliteLoadListener passes true for the same call.
        activity.getAskView().loadEliteAsks(false);
    }
}
