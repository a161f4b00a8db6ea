/*
 * Handles the reply to a comment posted through InformationPresenter.editInfo. On success it shows
 * a short toast, writes the returned comment count into the presenter's cached info object and
 * reports that count to the listener; on failure it reports the code with a count of -1.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.pelvobex.R;

public class CommentCountCallback extends CacheHolder<InformationCommentResp> {

    private final InformationPresenter presenter;

    public CommentCountCallback(InformationPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, InformationCommentResp resp) {
        if (code == 0 && resp != null) {
            ToastUtil.showResShort(R.string.news_err_comment);
            // The info object must already be loaded, since the new count is written straight into
            // it.
            presenter.getInfoObject().iTotalCommentCount = resp.iCommentCount;
            if (presenter.listener != null) {
                presenter.listener.onLikeResult(code, resp.iCommentCount);
            }
        } else {
            if (presenter.listener != null) {
                // Every failure reports -1 as the count, including code 0 with a null response.
                presenter.listener.onLikeResult(code, -1);
            }
        }
    }
}
