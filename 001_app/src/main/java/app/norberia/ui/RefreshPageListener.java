package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaFragment;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class RefreshPageListener implements d_2 {

    public final NorbeRiaFragment fragment;

    public RefreshPageListener(NorbeRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a_2 source) {
        // Retries loading only after the login check passes; otherwise the complete state is set
        // with false and nothing loads.
        if (NorbeRiaFragment.checkLogin(fragment, false)) {
            NorbeRiaFragment.retryLoadOf(fragment);
        }
        else {
            NorbeRiaFragment.setLoadCompleteState(fragment, false);
        }
    }

}
