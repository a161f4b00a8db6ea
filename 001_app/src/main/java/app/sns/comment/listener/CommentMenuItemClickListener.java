/*
 * Runs the action picked from a reply's popup menu: translate, copy, report, delete or show the
 * original text. The text, ids and comment type are captured when the listener is built, so each
 * menu instance acts on one reply. Translate and show-original both change the presenter's shared
 * TranslateBean and then refresh the list. Report opens a second list dialog that is handled by
 * ReplyItemClickListener.
 */
package app.sns.comment.listener;

import android.view.View;
import android.widget.AdapterView;

import app.analytics.event.ClientCommentEvent;
import app.moment.ui.ReasonCodeMapper;
import app.parse.util.ToastUtil;
import app.translate.Translator;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.ui.util.IntentUtils;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.pelvobex.R;

public final class CommentMenuItemClickListener implements AdapterView.OnItemClickListener {

    public final MomentCommentReplyActivity activity;
    private final String text;
    public final long momentId;
    private final long replyId;
    private final String clientId;
    private final int commentType;

    public CommentMenuItemClickListener(MomentCommentReplyActivity activity, String text, long momentId, long replyId, String clientId, int commentType) {
        this.activity = activity;
        this.text = text;
        this.momentId = momentId;
        this.replyId = replyId;
        this.clientId = clientId;
        this.commentType = commentType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each case is a string resource id, so the menu items' ids must be those resource ids.
        switch ((int) id) {
            case R.string.moment_copy_translate_cancel_translate: {
                // The translation key is derived from momentId, so results can be matched to this
                // reply.
                final String mid = MomentCommentReplyActivity.getReplyMoreKey(momentId);
                TranslateBean translate = activity.getPresenter().getTranslateBean();
                // With no bean yet, a placeholder is created that shows the waiting text at
                // position 0. It is given to the presenter before its flags are set, so later
                // reads find it.
                if (translate == null) {
                    translate = new TranslateBean();
                    translate.content = activity.getString(R.string.message_chat_ms_waittrans);
                    translate.position = 0;
                    activity.getPresenter().showTranslation(translate);
                }
                // The flags are set and the list refreshed before the request starts, so the
                // waiting state is visible while the translation runs.
                translate.isTranslateIng = true;
                translate.showTranslate = true;
                MomentCommentReplyActivity.refreshList(activity);
                Translator.getInstance().translate(mid, text, true, false, null, MomentCommentReplyActivity.getReplyListener(activity), activity.getRefTracker());
                break;
            }
            case R.string.moment_copy_translate_cancel_copy:
                // Copies the captured text and then confirms with a short toast.
                IntentUtils.copyToClipboard(activity, text);
                ToastUtil.showShort(activity.getString(R.string.chat_link_post_succeed_txt));
                break;
            case R.string.common_btn_report: {
                // The report data supplies the titles and type ids for the list of report reasons.
                ReportData reportData = new ReportData(activity, 1);
                ItemListAdapter adapter = new ItemListAdapter(activity, reportData.strArrTitle, reportData.typeIds);

                DialogFactory.createListDialog(activity, activity.getString(R.string.friend_profile_menu_txt_report), adapter, new ReplyItemClickListener(this)).show();
                break;
            }
            case R.string.moment_del_delete:
                // Analytics are reported only when a moment is loaded; the delete request below is
                // sent in every case.
                if (MomentCommentReplyActivity.getMoment(activity) != null) {
                    ClientCommentEvent.reportClientComment("delete", "comment", MomentCommentReplyActivity.getMoment(activity).getUnionId(), MomentCommentReplyActivity.getMoment(activity).getMomentId(), MomentCommentReplyActivity.getMoment(activity).getIGameId(), MomentCommentReplyActivity.getMoment(activity).getUserName(), ReasonCodeMapper.toReasonCode(MomentCommentReplyActivity.getSourceType(activity)), MomentCommentReplyActivity.getMoment(activity).getPllTagId(), MomentCommentReplyActivity.getMoment(activity).getTagActivitIds(), MomentCommentReplyActivity.getMoment(activity).getIAuthorFollowed());
                }
                // Sends the captured ids and comment type to the presenter's sendComment.
                activity.getPresenter().sendComment(MomentCommentReplyActivity.getContentId(activity), momentId, replyId, clientId, commentType);
                break;
            case R.string.message_chat_btn_txtoriginal:
                final TranslateBean translate = activity.getPresenter().getTranslateBean();
                // With no bean there is no translation to hide, so the method returns without
                // refreshing.
                if (translate == null ) {
                    return;
                }

                // Only the flag is cleared; the translated content stays in the bean.
                translate.showTranslate = false;
                MomentCommentReplyActivity.refreshList(activity);
                break;
            default:
                break;
        }
    }
}
