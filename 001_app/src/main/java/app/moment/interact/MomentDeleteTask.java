/*
 * Background task that handles deleting a moment by id. doInBackground loads a snapshot. For any
 * status other than 11 it sets status 1 through updateMomentStatus and returns true only for
 * hidden moments. For status 11 it cancels the media tasks and deletes the moment's files,
 * returning false. onResult calls the listener's onSendFinished only for a true result.
 */
package app.moment.interact;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;

import app.chat.room.MomentUtils;
import app.game.storage.WebProxyManager;
import app.task.async.SimpleBackgroundTask;

import java.util.List;

public class MomentDeleteTask extends SimpleBackgroundTask<String, Boolean> {
    public final MomentPresenter presenter;

    public MomentDeleteTask(MomentPresenter momentPresenter, String momentId) {
        super(momentId);
        presenter = momentPresenter;
    }

    @Override
    public Boolean doInBackground(String momentId) {
        Moment moment = presenter.getMomentSnapshot(momentId);
        if (moment == null) {
            // An unknown id gives null, which onResult treats the same as false.
            return null;
        }

        // getStatus() is unboxed, so a null status throws here.
        if (moment.getStatus().intValue() != 11) {
            if (MomentUtils.isMomentHidden(moment)) {
                String processedId = moment.getMomentId();
                // When the moment id is empty, the client id identifies the moment instead.
                if (TextUtils.isEmpty(processedId)) {
                    processedId = moment.getClientId();
                }
                presenter.updateMomentStatus(processedId, 1, 0L);

                return true;
            } else {
                // Non-hidden moments are updated by moment id only, and they report false, so the
                // listener is not notified.
                presenter.updateMomentStatus(moment.getMomentId(), 1, 0L);
            }
            return false;
        }

        // status 11: cancel the pending media tasks before the moment is removed
        List<MomentMedia> medias = presenter.momentStore.getMomentMedias(moment.getMomentId());
        if (medias != null && !medias.isEmpty()) {
            for (int count=0;count<medias.size();count++) {
                // The media's client id is the key passed to cancelTaskById.
                String srcFilePath = medias.get(count).getClientId();
                WebProxyManager.cancelTaskById(srcFilePath);
            }
        }
        MomentPresenter.getSnsService().deleteMomentFiles(moment);
        return false;
    }

    @Override
    public void onResult(Boolean isLocalDelete) {
        super.onResult(isLocalDelete);

        // Both null and false stop here, so only a hidden moment with a status other than 11
        // reaches the listener.
        if (isLocalDelete == null || !isLocalDelete) {
            return;
        }

        if (presenter.listener != null) {
            presenter.listener.onSendFinished();
        }
    }
}
