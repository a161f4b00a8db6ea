/*
 * Sends a new moment comment in the background and reports the outcome to the detail view.
 * doInBackground sends the comment through the sns service, then loads the local moment and, when
 * one is found, fills in the comment's account and union info. onResult hands the comment, the
 * send status and that moment to onCommentSent when a view exists.
 */
package app.sns.detail.presenter;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

public class AddCommentTask extends SimpleBackgroundTask<MomentComment, Integer> {

    /**
     * Set by doInBackground for onResult to pass on; it stays null when no local moment matches
     * the comment's moment id.
     */
    public Moment moment;
    public final SnsDetailPresenter presenter;

    public AddCommentTask(SnsDetailPresenter presenter, MomentComment param) {
        super(param);
        this.presenter = presenter;
    }

    @Override
    public void onResult(Integer result) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onCommentSent(param, result.intValue(), moment);
        }
    }

    @Override
    public Integer doInBackground(MomentComment param) {
        int status = SnsDetailPresenter.getSnsService().sendComment(param);
        moment = presenter.getLocalMoment(param.getMomentId());
        if (moment != null) {
            SnsDetailPresenter.getSnsService().getStore().fillCommentInfo(param, CoreProvider.getInstance().getAccountInfo(),
                    moment.getUnionId());
        }
        return status;
    }
}
