/*
 * Deletes a moment, found by its client id, on a background thread, choosing the path by the
 * moment's state. A moment in status 11 has the upload task of each of its media cancelled and its
 * files removed. Any other moment is sent option 1 through the presenter's setMomentStatus.
 */
package app.sns.moment;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;

import java.util.List;

import app.chat.room.MomentUtils;
import app.game.storage.WebProxyManager;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

class DeleteMomentTask extends SimpleBackgroundTask<String, Boolean> {
    private final MomentActionPresenter presenter;

    public DeleteMomentTask(MomentActionPresenter presenter, String localId) {
        super(localId);
        this.presenter = presenter;
    }

    @Override
    public void onResult(Boolean finished) {
        super.onResult(finished);
        if (Boolean.FALSE.equals(finished)) {
        }
    }

    /**
     * Returns null when no moment matches the client id, false on the status-11 and not-hidden
     * paths, and true only when a hidden moment is sent option 1.
     */
    @Override
    public Boolean doInBackground(String clientId) {
        Moment moment = presenter.findMomentByLocalId(clientId);
        if (moment == null) {
            return null;
        }
        // status 11: media of the moment is still uploading
        if (moment.getStatus() == 11) {
            List<MomentMedia> medias = presenter.getMomentStore().getMomentMedias(moment.getMomentId());
            if (medias != null && !medias.isEmpty()) {
                for (int i = 0; i < medias.size(); i++) {
                    WebProxyManager.cancelTaskById(medias.get(i).getClientId());
                }
            }
            CoreProvider.getInstance().getSnsService().deleteMomentFiles(moment);
            return false;
        }
        // For a hidden moment, an empty server id falls back to the client id; a visible moment is
        // sent with getMomentId() as it is.
        if (!MomentUtils.isMomentHidden(moment)) {
            presenter.setMomentStatus(moment.getMomentId(), 1, 0L);
            return false;
        }
        String momentId = moment.getMomentId();
        if (TextUtils.isEmpty(momentId)) {
            momentId = moment.getClientId();
        }
        presenter.setMomentStatus(momentId, 1, 0L);
        return true;
    }

}
