/*
 * Receives translation results for replies and writes them into the presenter's shared
 * TranslateBean. That is the same bean the translate menu action prepares. onTranslated stores the
 * item's t text and marks it as shown. onError hides the translation. Both then give the bean back
 * to the presenter and refresh the list; onStart does nothing.
 */
package app.sns.comment.listener;

import app.translate.Translator;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.im.core.module.chat.model.Translation;

public final class TranslateCallback implements Translator.TranslateListener {

    private final MomentCommentReplyActivity activity;

    public TranslateCallback(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String key) {
    }

    @Override
    public void onTranslated(String key, Translation.Item item, String language) {
        // A TranslateBean must already exist when a result arrives; the translate menu action
        // creates one before it starts a request.
        final TranslateBean tranBean = activity.getPresenter().getTranslateBean();
        tranBean.content = item.t;
        tranBean.showTranslate = true;
        // Clearing isTranslateIng ends the waiting state set by the menu action.
        tranBean.isTranslateIng = false;
        activity.getPresenter().showTranslation(tranBean);
        MomentCommentReplyActivity.refreshList(activity);
    }

    @Override
    public void onError(String key, String error) {
        final TranslateBean tranBean = activity.getPresenter().getTranslateBean();
        // The content is left as it was, for example the waiting text, but it is hidden and marked
        // as no longer translating.
        tranBean.showTranslate = false;
        tranBean.isTranslateIng = false;
        activity.getPresenter().showTranslation(tranBean);
        MomentCommentReplyActivity.refreshList(activity);
    }
}
