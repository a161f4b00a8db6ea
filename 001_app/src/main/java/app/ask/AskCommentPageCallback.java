/*
 * Forwards a page of comments fetched by AskPresenter.cancelCollect to the presenter's view, along
 * with a flag saying whether more pages exist.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.GetAskCommentPageResponse;

public class AskCommentPageCallback extends CacheHolder<GetAskCommentPageResponse> {

        public final AskPresenter presenter;

        public AskCommentPageCallback(AskPresenter presenter, RefTracker tracker) {
            super(tracker);
            this.presenter = presenter;
        }

        @Override
        public void onResponse(int errCode, GetAskCommentPageResponse result) {
            if (AskPresenter.getView(presenter) != null) {
                if (result != null) {
                    // More pages are assumed whenever the next skip differs from this page's skip:
                    // iSkip 0 with iNextSkip 20 gives true, and equal values give false.
                    AskPresenter.getView(presenter).onCommentsLoaded(errCode, result.ptCommentList,
                            result.iNextSkip != result.iSkip);
                } else {
                    // A null response still notifies the view, with no list and no further pages.
                    AskPresenter.getView(presenter).onCommentsLoaded(errCode, null, false);
                }
            }
        }
    }
