/*
 * Handles the reply to InformationPresenter.replyInfo. When code is 0 and a response arrived, it
 * first shows a short toast; in every case it then passes the code to the listener's onError, so a
 * success arrives there as code 0.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.pelvobex.R;

public class ReplyCallback extends CacheHolder<InformationCommentResp> {

    private final InformationPresenter presenter;

    public ReplyCallback(InformationPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, InformationCommentResp resp) {
        if (code == 0 && resp != null) {
            ToastUtil.showResShort(R.string.news_err_reply);
            if (presenter.listener != null) {
                presenter.listener.onError(code);
            }
        } else {
            if (presenter.listener != null) {
                presenter.listener.onError(code);
            }
        }
    }
}
