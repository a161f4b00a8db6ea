/*
 * Delegate that loads game packs by id and size. Its callback gets either the pack list or a
 * failing task id.
 */
package app.game.points.mvp;

import com.syvitia.android.im.core.response.GetGamePackListResp;

import app.lifecycle.delegate.ActivityDelegate;

public interface GamePackView extends ActivityDelegate {
    void loadPacks(long id, long size);

    interface GamePackCallback {
        void onSuccess(GetGamePackListResp gamePackListResp);

        void onError(int taskId);
    }
}
