/*
 * Looks up a moment by client id in doInBackground and handles it according to its status. A
 * status 11 moment has its media upload tasks cancelled, is marked status 16 locally, and has its
 * media rows and temp-directory files removed. Any other moment has its comments synced with
 * arguments 1 and 0. onPostResult asks the view to start a refresh only when the removable branch
 * returned true.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.system.WebProxyManager;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.FileUtils;

import java.util.List;

public final class MomentDeleteTask extends ResultTask {
    final MomentPresenter presenter;

    public MomentDeleteTask(MomentPresenter presenter, String arg) {
        super(arg);
        this.presenter = presenter;
    }

    @Override
    protected Object doInBackground(Object arg) {
        String clientId = (String) arg;
        Moment moment = presenter.getMomentByClientId(clientId);
        // An unknown client id returns null, and onPostResult treats null as nothing to do.
        if (moment == null) {
            return null;
        }
        boolean success = false;
        if (moment.getStatus() == 11) {
            List<MomentMedia> medias = presenter.snsManager.getMomentMedias(moment.getMomentId());
            if (medias != null && medias.isEmpty() == false) {
                int len = medias.size();
                for (int i = 0; i < len; i++) {
                    // Each media upload is cancelled by its own client id before the local data is
                    // removed.
                    WebProxyManager.cancelTask(medias.get(i).getClientId());
                }
            }
            deleteMoment(moment);
        } else if(MomentUtils.isMomentRemovable(moment)){
            String momentId = moment.getMomentId();
            // A removable moment without a server moment id is synced by client id instead: an
            // empty moment id with client id "c1" syncs "c1".
            if(TextUtils.isEmpty(momentId)){
                momentId = moment.getClientId();
            }
            MomentPresenter.syncComments(momentId, 1, 0L);
            // Only this branch reports success; the status 11 path and the final fallback both
            // return false.
            success = true;
        }else{
            MomentPresenter.syncComments(moment.getMomentId(), 1, 0L);
        }
        return success;
    }

    /**
     * Sets status 16 first and then removes the media rows and the video and thumbnail files. A
     * file is deleted only if it exists and its path contains the temp directory, so files stored
     * elsewhere are kept.
     */
    private static void deleteMoment(Moment item) {
        int size;
        int index;
        String tempDir;
        SnsModule mod = MomentPresenter.getSnsModule();
        if (item != null) {
            String momentId = item.getMomentId();
            mod.momentDb.updateMomentStatus(momentId, 16);
            // Media rows are read before deleteMomentMedias runs, so their file paths are still
            // available for cleanup.
            List<MomentMedia> detailBacks = mod.momentDb.getMomentMedias(momentId);
            if (detailBacks != null && detailBacks.size() > 0) {
                index = 0;
                size = detailBacks.size();
                tempDir = FileStorage.getTempDir();
                while (index < size) {
                    MomentMedia momentMedia = detailBacks.get(index);
                    if (FileUtils.existsByPath(momentMedia.getFilePath())
                                && momentMedia.getFilePath().contains(tempDir)) {
                            FileUtils.deleteFileOrDirByPath(momentMedia.getFilePath());
                        }
                    index++;
                }
            }
            mod.momentDb.deleteMomentMedias(momentId);
            // Only the video's files are deleted here; the video row itself is left in place.
            MomentVideo momentVideo = mod.momentDb.getMomentVideo(momentId);
            if (momentVideo != null) {
                tempDir = FileStorage.getTempDir();
                if (FileUtils.existsByPath(momentVideo.getFilepath())
                        && momentVideo.getFilepath().contains(tempDir)) {
                    FileUtils.deleteFileOrDirByPath(momentVideo.getFilepath());
                }
                if (FileUtils.existsByPath(momentVideo.getThumbpath())
                        && momentVideo.getThumbpath().contains(tempDir)) {
                    FileUtils.deleteFileOrDirByPath(momentVideo.getThumbpath());
                }
            }
        }
    }

    @Override
    protected void onPostResult(Object result) {
        Boolean finished = (Boolean) result;
        // The superclass call runs before the null check, so it also sees null results.
        super.onPostResult(result);
        if (finished == null) return;
        if (finished && presenter.view != null) {
            presenter.view.onRefreshStart();
        }
    }

}
