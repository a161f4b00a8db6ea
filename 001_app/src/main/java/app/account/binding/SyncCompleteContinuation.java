package app.account.binding;

import c.j_2;
import c.q;

public class SyncCompleteContinuation implements j_2<Void, Void> {
    private final SettingsPresenter presenter;

    public SyncCompleteContinuation(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(q<Void> task) throws Exception {
        if (SettingsPresenter.getView(presenter) != null) {
            SettingsPresenter.getView(presenter).onSyncComplete();
        }
        return null;
    }
}
