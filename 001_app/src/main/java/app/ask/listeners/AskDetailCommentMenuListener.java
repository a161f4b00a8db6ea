/*
 * Handles the comment menu on the question detail page by position: 0 switches a comment between
 * translated and original text, 1 opens reporting. The activity's translation cache maps
 * translateKey to the comment's original text, so the key being present means the comment
 * currently shows a translation.
 */
package app.ask.listeners;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.translate.Translator;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.im.core.model.AskCommentInfo;

public class AskDetailCommentMenuListener implements AdapterView.OnItemClickListener {

    private final String askId;
    private final long commentId;
    private final AskCommentInfo commentInfo;
    private final String translateKey;

    private final AskDetailActivity activity;

    public AskDetailCommentMenuListener(AskDetailActivity activity, AskCommentInfo commentInfo,
                                        String translateKey, String askId, long commentId) {
        this.activity = activity;
        this.commentInfo = commentInfo;
        this.translateKey = translateKey;
        this.askId = askId;
        this.commentId = commentId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions other than 0 and 1, and a null comment, do nothing.
        if (position == 0) {
            AskCommentInfo comment = commentInfo;
            if (comment != null) {
                // Key present: the original text is put back, the adapter restores and redraws,
                // and the key is removed so the next tap translates again.
                if (AskDetailActivity.getTranslationCache(activity) != null && AskDetailActivity.getTranslationCache(activity).containsKey(translateKey)) {
                    comment.tContent.pcContent = (String) AskDetailActivity.getTranslationCache(activity).get(translateKey);
                    AskDetailActivity.getCommentAdapter(activity).restoreOriginal(comment.iCommentId);
                    AskDetailActivity.getCommentAdapter(activity).notifyDataSetChanged();
                    AskDetailActivity.getTranslationCache(activity).remove(translateKey);
                } else {
                    // An analytics event is logged for each translate request.
                    IGGAgent.getInstance().onEvent("04020615");
                    // The original is saved before the request; with a null cache nothing is
                    // saved, so later taps translate again instead of restoring.
                    if (AskDetailActivity.getTranslationCache(activity) != null && !AskDetailActivity.getTranslationCache(activity).containsKey(translateKey)) {
                        AskDetailActivity.getTranslationCache(activity).put(translateKey, comment.tContent.pcContent);
                    }
                    // Empty content sends no request, but its key is already cached, so the next
                    // tap restores the empty original.
                    if (!TextUtils.isEmpty(comment.tContent.pcContent))
                        Translator.getInstance().translate(translateKey, comment.tContent.pcContent, true, false, null,
                                AskDetailActivity.getTranslateListener(activity), activity.getRequestTag());
                }
            }
        } else if (position == 1) {
            AskDetailActivity.forwardReport(activity, askId, commentId);
        }
    }

}
