package app.special.list;

import com.syvitia.android.fenbevo.ui.special.SpecialListActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class SpecialListListener implements d_2 {

    private final SpecialListActivity activity;

    public SpecialListListener(SpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        // Any event reloads the initial data, and the event itself is not read.
        SpecialListActivity.loadInitialData(activity);
    }

}
