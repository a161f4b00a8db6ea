/*
 * Loads ask-line items for an info id and a mention id through the ask-line module;
 * InfoListLoadCallback writes the offset back into iSkip.
 */
package app.info.reply;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import news.info.view.InfoDetailView;

public class InfoListPresenter extends ActivityDelegateImpl implements InfoDetailView {
    /**
     * Set by InfoListLoadCallback from each successful response.
     */
    public int iSkip;

    public final InfoDetailView.CommentsCallback listener;

    public InfoListPresenter(InfoDetailView.CommentsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void loadComments(long infoId, String mentionId, boolean refresh) {
        // iSkip is reset to 0 only when refresh is false; when refresh is true, the stored offset
        // is sent.
        if (false == refresh) {
            iSkip = 0;
        }
        CoreProvider.getInstance().getAskLineModule().loadAskLines(4, iSkip, 0, infoId, mentionId, new InfoListLoadCallback(this, getRouter(), refresh));
    }

}
