/*
 * Presenter for linking a PC session. setLinkId stores the id and asks the link module to link it.
 * clearRecent adds a PcLinkCallback, which on refresh reads linkId back through getLinkId.
 */
package app.account.binding;

import app.resources.strings.CoreProvider;

public class PcLinkPresenter extends BasePresenter {
    public String linkId;
    public PcLinkView view;

    public PcLinkPresenter(PcLinkView view) {
        super();
        this.view = view;
    }

    public static String getLinkId(PcLinkPresenter presenter) {
        return presenter.linkId;
    }

    @Override
    public void clearRecent() {
        addRequest(CoreProvider.getInstance().getLinkModule(),
                new PcLinkCallback(this));
    }

    public void setSyncEnabled() {
        CoreProvider.getInstance().getAccountModule().setFlag256(true);
    }

    public void setLinkId(String linkId) {
        // linkId is stored before link() is called, so it is already set when the callback reads
        // it.
        this.linkId = linkId;
        CoreProvider.getInstance().getLinkModule().link(linkId);
    }

    public interface PcLinkView {
        void onLinkError(int nCod, String message);

        void onLinked();
    }
}
