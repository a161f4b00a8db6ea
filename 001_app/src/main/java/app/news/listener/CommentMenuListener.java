/*
 * Handles the row chosen in a comment's pop-up menu on the reply screen, where each row's id is
 * the string resource of its label. The listener carries the comment id and text it was built for.
 * The chosen row deletes the comment, hides or requests its translation, copies its text, or opens
 * a report dialog. Translation state lives in a TranslateBean held by the presenter and is redrawn
 * through refreshTranslateOf. Unmatched ids do nothing.
 */
package app.news.listener;

import android.view.View;
import android.widget.AdapterView;

import app.parse.util.ToastUtil;
import app.translate.Translator;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.ui.util.IntentUtils;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.pelvobex.R;

public class CommentMenuListener implements AdapterView.OnItemClickListener {
    public final long commentId;
    public final NewsCommentMoreReplyActivity activity;
    public final String content;

    public CommentMenuListener(NewsCommentMoreReplyActivity activity, String content, long lCommentId) {
        this.activity = activity;
        this.content = content;
        this.commentId = lCommentId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The long item id is narrowed to int so it can be matched against the resource constants.
        switch ((int)id) {
            case R.string.moment_del_delete:
                // The news id and info type come from the activity; only the comment id is carried
                // by this listener.
                activity.getPresenter().deleteComment(NewsCommentMoreReplyActivity.getNewsId(activity),
                        NewsCommentMoreReplyActivity.getInfoType(activity), commentId);
                break;
            case R.string.message_chat_btn_txtoriginal: {
                TranslateBean bean = activity.getPresenter().getTranslateBean();
                // With no translation bean there is nothing to hide.
                if (bean == null) {
                    return;
                }
                bean.showTranslate = false;
                NewsCommentMoreReplyActivity.refreshTranslateOf(activity);
                break;
            }
            case R.string.moment_copy_translate_cancel_translate: {
                // The key ties the translation result to this comment's reply.
                final String key = NewsCommentMoreReplyActivity.replyKey(commentId);
                TranslateBean bean = activity.getPresenter().getTranslateBean();
                if (bean == null) {
                    // A first translation gets a placeholder bean holding the waiting text at
                    // position 0. It is stored on the presenter and the view is refreshed before
                    // the request starts, so the placeholder shows while the translation runs.
                    bean = new TranslateBean();
                    bean.content = activity.getString(R.string.message_chat_ms_waittrans);
                    bean.position = 0;
                    activity.getPresenter().setTranslateBean(bean);
                }
                bean.showTranslate = true;
                NewsCommentMoreReplyActivity.refreshTranslateOf(activity);
                // The result is delivered to the activity's reply listener.
                Translator.getInstance().translate(key, content, true, false, null,
                        NewsCommentMoreReplyActivity.getReplyListener(activity), activity.getRefTracker());
                break;
            }
            case R.string.moment_copy_translate_cancel_copy: {
                IntentUtils.copyToClipboard(activity, content);
                ToastUtil.showShort(activity.getString(R.string.chat_link_post_succeed_txt));
                break;
            }
            case R.string.common_btn_report: {
                // The report reasons come from ReportData built with type 1. The picked reason is
                // handled by a ReplyItemClickListener that receives this listener.
                final ReportData reportData = new ReportData(activity, 1);

                ItemListAdapter infoDialogAdapter = new ItemListAdapter(activity, reportData.strArrTitle, reportData.typeIds);
                DialogFactory.createListDialog(activity, activity.getString(R.string.friend_profile_menu_txt_report), infoDialogAdapter, new ReplyItemClickListener(this)).show();
                break;
            }
            default:
                break;
        }
    }
}
