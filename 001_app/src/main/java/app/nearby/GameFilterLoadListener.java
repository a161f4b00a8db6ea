package app.nearby;

import com.syvitia.android.fenbevo.ui.nearby.GameFilterActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * Load-more listener that fetches further categories, passing false where refresh passes true.
 */
public class GameFilterLoadListener implements d_2 {

    public final GameFilterActivity activity;

    public GameFilterLoadListener(GameFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        activity.getPresenter().loadCategories(false);
    }
}
