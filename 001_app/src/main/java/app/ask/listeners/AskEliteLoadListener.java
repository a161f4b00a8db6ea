package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskEliteActivity;

import e.a.a.a.a.a_2;

/**
 * Loads more elite asks.
 */
public class AskEliteLoadListener implements e.a.a.a.a.d_2 {

    private final AskEliteActivity activity;

    public AskEliteLoadListener(final AskEliteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        activity.getAskView().loadEliteAsks(true);
    }
}
