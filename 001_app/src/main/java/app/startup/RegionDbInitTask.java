/*
 * Callable that copies the region.db asset through AssetDatabaseCopier; AppController.initRegionDb
 * submits it on a background thread and ignores its null result.
 */
package app.startup;

import android.app.Application;

import app.database.asset.AssetDatabaseCopier;

import java.util.concurrent.Callable;

public final class RegionDbInitTask implements Callable<Void> {
    public final Application application;

    public RegionDbInitTask(Application application) {
        this.application = application;
    }

    @Override
    public Void call() throws Exception {
        AssetDatabaseCopier.copyDatabaseFromAssets(application, "region.db");
        return null;
    }
}
