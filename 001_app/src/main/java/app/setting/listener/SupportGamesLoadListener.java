package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.SupportForUninterruptedGamesAcitivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class SupportGamesLoadListener implements d_2 {
    public final SupportForUninterruptedGamesAcitivity activity;

    public SupportGamesLoadListener(SupportForUninterruptedGamesAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void a(a_2 event) {
        // Requests the next 20 games from the current skip. This listener never advances the skip
        // itself.
        activity.getPresenter().loadGames(SupportForUninterruptedGamesAcitivity.getSkip(activity), 20L);
    }
}
