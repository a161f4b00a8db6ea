/*
 * Reports the outcome of an object operation started by AskObjectOpPresenter.deleteBeCommented
 * back to that presenter's view.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.AskObjectOpResponse;

public class AskObjectOpCallback extends CacheHolder<AskObjectOpResponse> {


    public final AskObjectOpPresenter presenter;

    /**
     * Holds the objId given to deleteBeCommented. It is returned with the result so the view can
     * tell which entry the result belongs to.
     */
    public final long opValue;
    public final String objectId;

    public AskObjectOpCallback(AskObjectOpPresenter presenter, RefTracker tracker, String objectId, long opValue) {
        super(tracker);
        this.presenter = presenter;
        this.opValue = opValue;
        this.objectId = objectId;
    }


    @Override
    public void onEvent2(int errCode, AskObjectOpResponse askObjectOpResponse) {
        // The response body is not read. Only the error code, the object id and the value go to
        // onBeCommentedDeleted, and they are skipped if there is no view.
        if (AskObjectOpPresenter.getView(presenter) != null) {
            AskObjectOpPresenter.getView(presenter).onBeCommentedDeleted(errCode, objectId, opValue);
        }
    }
}
