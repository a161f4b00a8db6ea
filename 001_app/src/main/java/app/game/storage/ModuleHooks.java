/*
 * Runs upgrade and startup hooks. applyPatch resets the sync key and patches room members only
 * when the given version is below their thresholds, then always runs the sync key migration and
 * version patches with it. onInitCore starts old-data migration; onStart and onStop do nothing.
 */
package app.game.storage;

import app.presenter.PresenterBase;
import app.upgrade.OldDataMigrator;
import app.upgrade.RoomMemberPatcher;
import app.upgrade.SyncKeyMigrator;
import app.upgrade.SyncKeyResetter;
import app.upgrade.VersionPatchRunner;

public class ModuleHooks extends PresenterBase {
    public void applyPatch(int version) {
        if (version < 1000000008) {
            SyncKeyResetter.resetSyncKey();
        }
        if (version < 1000000042) {
            RoomMemberPatcher.patchRoomMembers();
        }
        SyncKeyMigrator.migrateSyncKey(version);
        VersionPatchRunner.applyVersionPatches(version);
    }

    public void onInitCore() {
        OldDataMigrator.startMigrationIfNeeded();
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
