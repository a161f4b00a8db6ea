/*
 * Resends a moment that the presenter has cached under the given id. Status 11 takes a separate
 * path from every other status. For status 11, pending media tasks are cancelled and the SNS
 * service resends the moment. Any other status is resent as a moment operation with op 1. Only the
 * hidden-moment case returns true, which alone triggers the view's onMomentResent.
 */
package app.sns.detail.presenter;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;

import app.chat.room.MomentUtils;
import app.game.storage.WebProxyManager;
import app.task.async.SimpleBackgroundTask;

import java.util.List;

public class MomentResendTask extends SimpleBackgroundTask<String, Boolean> {
    private final SnsDetailPresenter presenter;

    public MomentResendTask(SnsDetailPresenter presenter, String momentId) {
        super(momentId);
        this.presenter = presenter;
    }

    @Override
    public void onResult(Boolean result) {
        // The base result handling runs first, then null and false results stop here.
        super.onResult(result);
        if (result == null || !result) {
            return;
        }

        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onMomentResent();
        }
    }

    @Override
    public Boolean doInBackground(String momentId) {
        Moment moment = presenter.getCachedMoment(momentId);
        if (moment == null) {
            // A moment that is not cached gives null, which onResult treats the same as false.
            return null;
        }

        if (moment.getStatus().intValue() != 11) {
            if (MomentUtils.isMomentHidden(moment)) {
                String tempMomentId = moment.getMomentId();
                // Fall back to the client id when the moment has no server id yet
                if (TextUtils.isEmpty(tempMomentId)) {
                    tempMomentId = moment.getClientId();
                }
                presenter.sendMomentOp(tempMomentId, 1, 0L);
                return true;
            } else {
                // This path returns false, so the view is not notified.
                presenter.sendMomentOp(moment.getMomentId(), 1, 0L);
            }
        } else {
            // Status 11: cancel the pending media tasks before handing the moment back
            List<MomentMedia> list = SnsDetailPresenter.getDataManager(presenter).getMomentMedias(moment.getMomentId());
            // Example: a moment with two media entries cancels two proxy tasks by their client ids
            // before the resend. A null or empty list skips straight to the resend.
            int size = list == null ? 0 : list.size();
            if (size != 0) {
                for (int j = 0; j < list.size(); j++) {
                    MomentMedia media = list.get(j);
                    WebProxyManager.cancelTaskById(media.getClientId());
                }
            }

            SnsDetailPresenter.getSnsService().resendMoment(moment);
        }
        return false;
    }
}
