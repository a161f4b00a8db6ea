package app.info.reply;

import com.syvitia.android.im.core.model.InformationObject;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import news.info.view.InfoDetailObjectView;

/**
 * Presenter for an information detail screen that loads the item and posts comments and replies
 * through the information module, each request with its own callback holding this presenter.
 * InfoObjectCallback fills infoObject, CommentCountCallback updates the comment count stored on
 * it, and InfoUpdateListener compares incoming updates against it, so infoObject is the state they
 * share.
 */
public class InformationPresenter extends ActivityDelegateImpl implements InfoDetailObjectView {

    public InformationObject infoObject;
    public final InfoDetailObjectCallback listener;

    public InformationPresenter(InfoDetailObjectCallback listener) {
        this.listener = listener;
    }

    @Override
    public InformationObject getInfoObject() {
        return infoObject;
    }

    @Override
    public void loadInfo(String infoId) {
        CoreProvider.getInstance().getInformationModule().getInformationDetail(infoId,
                new InfoObjectCallback(this, getRouter()));
    }

    @Override
    public void editInfo(String infoId, String comment) {
        // infoObject must be loaded first, because CommentCountCallback writes the new count into
        // it.
        CoreProvider.getInstance().getInformationModule().comment(infoId, comment,
                new CommentCountCallback(this, getRouter()));
    }

    @Override
    public void replyInfo(String infoId, long toCommentId, String nickName, String replyMsg) {
        CoreProvider.getInstance().getInformationModule().replyComment(infoId, toCommentId, replyMsg, nickName,
                new ReplyCallback(this, getRouter()));
    }

    /**
     * Turns off resume handling, then registers InfoUpdateListener with the information module so
     * that later updates about the loaded item reach the listener.
     */
    @Override
    public void clearRecent() {
        setResumeEnabled(false);
        addRequest(CoreProvider.getInstance().getInformationModule(), new InfoUpdateListener(this));
    }
}
