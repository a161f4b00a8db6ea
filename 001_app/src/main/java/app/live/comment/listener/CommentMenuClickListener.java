/*
 * Handles taps in the long-press menu for one comment on the reply screen. The switch treats each
 * item id as a string resource id and picks the matching action. Report opens a second list dialog
 * whose ReplyItemClickListener2 reads activity and commentId back from this object. Copy puts
 * content on the clipboard. Translate and original change the presenter's shared TranslateBean and
 * then ask the activity to redraw. Delete hands the comment id to the presenter.
 */
package app.live.comment.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.pelvobex.R;

import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.ui.util.IntentUtils;
import app.parse.util.ToastUtil;
import app.translate.Translator;

public class CommentMenuClickListener implements AdapterView.OnItemClickListener {
    public final VideoCommentMoreReplyActivity activity;

    /**
     * Text of the comment; it is what gets copied or sent for translation.
     */
    public final String content;
    /**
     * Used for the translation cache key, for delete and, through ReplyItemClickListener2, for
     * report.
     */
    public final long commentId;

    public CommentMenuClickListener(VideoCommentMoreReplyActivity activity, String content, long commentId) {
        this.activity = activity;
        this.content = content;
        this.commentId = commentId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Narrowed to int so it can be compared with the int resource constants in the case
        // labels.
        int itemId = (int) id;
        switch (itemId) {
            case R.string.common_btn_report:
                // ReportData supplies parallel title and type-id arrays to the adapter; the tapped
                // entry's id later becomes the report type.
                final ReportData mReportData = new ReportData(activity, 1);
                ItemListAdapter adapter = new ItemListAdapter(activity, mReportData.strArrTitle, mReportData.typeIds);
                Dialog dialog = DialogFactory.createListDialog(activity, activity.getString(R.string.friend_profile_menu_txt_report), adapter,
                        new ReplyItemClickListener2(this));

                dialog.show();
                break;
            case R.string.moment_copy_translate_cancel_copy:
                IntentUtils.copyToClipboard(activity, content);
                ToastUtil.showShort(activity.getString(R.string.chat_link_post_succeed_txt));
                break;
            case R.string.moment_copy_translate_cancel_translate:
                // The key derived from commentId identifies this translation request to
                // Translator.
                final String key = VideoCommentMoreReplyActivity.getCacheKey(commentId);
                TranslateBean mTranslateBean = activity.getPresenter().getTranslateBean();
                // With no bean yet, a placeholder holding the waiting text at position 0 is made
                // and stored on the presenter, so the header has text to show and the translation
                // callbacks find a bean to update.
                if (mTranslateBean == null) {
                    mTranslateBean = new TranslateBean();
                    mTranslateBean.content = activity.getString(R.string.message_chat_ms_waittrans);
                    mTranslateBean.position = 0;
                    activity.getPresenter().setTranslateBean(mTranslateBean);
                }
                // The flag is set before the redraw so the translation area appears at once,
                // showing the placeholder or an earlier result.
                mTranslateBean.showTranslate = true;
                VideoCommentMoreReplyActivity.triggerUpdateTranslate(activity);
                // The result is delivered to the listener returned by getCommentListener and
                // tagged with the activity's translate tag.
                Translator.getInstance().translate(key, content, true, false, null, VideoCommentMoreReplyActivity.getCommentListener(activity), activity.getTranslateTag());
                break;
            case R.string.message_chat_btn_txtoriginal:
                //原文
                TranslateBean mTranslateBean2 = activity.getPresenter().getTranslateBean();
                // Nothing was ever translated, so there is nothing to hide and the screen stays as
                // it is.
                if (mTranslateBean2 == null) {
                    return;
                }
                // Only the flag is cleared; the translated text stays in the bean.
                mTranslateBean2.showTranslate = false;
                VideoCommentMoreReplyActivity.triggerUpdateTranslate(activity);
                break;
            case R.string.moment_del_delete:
                // Room and video ids come from the activity; only this menu's commentId is passed
                // as the comment.
                activity.getPresenter().deleteComment(VideoCommentMoreReplyActivity.getRoomId(activity), VideoCommentMoreReplyActivity.getVideoId(activity), commentId);
                break;
            default:
                break;
        }
    }
}
