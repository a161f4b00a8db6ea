/*
 * Clears the cache module and then the file module through CoreProvider in the background, and
 * returns true once both calls come back.
 */
package app.account.binding;

import app.resources.strings.CoreProvider;

import java.util.concurrent.Callable;

public class CacheClearTask implements Callable<Boolean> {
    private final SettingsPresenter presenter;

    public CacheClearTask(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call() throws Exception {
        CoreProvider.getInstance().cacheModule().clearCache();
        CoreProvider.getInstance().fileModule().clearFiles();

        return true;
    }
}
