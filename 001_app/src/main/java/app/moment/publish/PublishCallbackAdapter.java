/*
 * Connects SNS module callbacks to the publish presenter. Save results go to the view, with a
 * tracking event on success. Flag changes update the presenter's submitting state.
 */
package app.moment.publish;

import app.analytics.AppsFlyerHelper;
import app.listener.sns.SnsListenerImpl;

import com.syvitia.im.core.dao.model.Moment;

public class PublishCallbackAdapter extends SnsListenerImpl {

    public final MomentPublishPresenter presenter;

    public PublishCallbackAdapter(final MomentPublishPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSnsMomentSaved(boolean isSave, int type, Moment input, long costTime, String exception) {
        // With no view, neither the tracking event nor the result is sent.
        if (MomentPublishPresenter.getView(presenter) != null) {
            if (isSave) {
                // report the successful publish
                AppsFlyerHelper.trackInnerActionEvent(String.valueOf(input.getIGameId()), "1", costTime);
            }
            MomentPublishPresenter.getView(presenter).onPublishResult(isSave, type, input, exception);
        }
    }

    @Override
    public void onSnsFlagChanged(final String sessionId, final boolean isOK, final boolean blocked) {
        // Only blocked is used as the submitting flag. sessionId and isOK are ignored.
        MomentPublishPresenter.setSubmitting(presenter, blocked);
    }
}
