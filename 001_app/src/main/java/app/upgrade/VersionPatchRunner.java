/*
 * Runs data patches by app version, with each threshold inclusive. For example, version 1000000118
 * resets the sync key twice and also clears the file mappings.
 */
package app.upgrade;

import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;

public class VersionPatchRunner {
    public static void applyVersionPatches(int version) {
        if (version <= 1000000118) {
            SyncKeyResetter.resetSyncKey();
        }
        if (version <= 1000000138) {
            CoreHolder.getOrCreate().getDaoMaster().getDaoSession().getFileMappingDao().deleteAll();
        }
        if (version <= 1000000185) {
            SyncKeyResetter.resetSyncKey();
        }
    }
}
