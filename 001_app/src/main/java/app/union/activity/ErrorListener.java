/*
 * Extends the URL config listener. After the base handling, a reply of result type 101 with an
 * attached view re-checks union membership and then asks the view to refresh.
 */
package app.union.activity;

import app.listener.urlconfig.UrlConfigListenerImpl;

public class ErrorListener extends UrlConfigListenerImpl {
    public final UnionActivityPresenter presenter;

    public ErrorListener(UnionActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUrlConfigReply(int resultType, String error_code) {
        // The base handling runs first, for every result type.
        super.onUrlConfigReply(resultType, error_code);
        if (resultType == 101 && UnionActivityPresenter.getView(this.presenter) != null) {
            this.presenter.checkUnionMember(UnionActivityPresenter.readUnionId(this.presenter));
            UnionActivityPresenter.getView(this.presenter).onRefresh();
        }
    }
}
