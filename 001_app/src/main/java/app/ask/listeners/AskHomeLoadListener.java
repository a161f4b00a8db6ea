package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskHomePageActivity;

import e.a.a.a.a.a_2;

/**
 * Loads more asks on the home page.
 */
public class AskHomeLoadListener implements e.a.a.a.a.d_2 {

    private final AskHomePageActivity activity;

    public AskHomeLoadListener(final AskHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        activity.getAskView().loadAsks(true);
    }
}
