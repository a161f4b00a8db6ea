package app.account.binding;

import c.j_2;
import c.q;

public class ResultStringContinuation implements j_2<String, Void> {
    private final SettingsPresenter presenter;

    public ResultStringContinuation(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(q<String> task) throws Exception {
        if (SettingsPresenter.getView(presenter) != null) {
            SettingsPresenter.getView(presenter).onCacheSize(task.getResult());
        }
        return null;
    }
}
