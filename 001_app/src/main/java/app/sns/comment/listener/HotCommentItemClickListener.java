/*
 * Handles a choice from a hot comment's menu. Each item's id is a string resource id that selects
 * the action: delete, copy, translate, show original or report. The comment text, comment id,
 * moment id and reply position are fixed when the listener is built. Translation state is one
 * TranslateBean held by the presenter, which this class creates on first use and toggles.
 */
package app.sns.comment.listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.translate.Translator;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.ui.util.IntentUtils;

public class HotCommentItemClickListener implements AdapterView.OnItemClickListener {

    public final SnsHotCommentActivity activity;
    private final String text;
    public final long commentId;
    private final String momentId;
    private final int replyPosition;

    public HotCommentItemClickListener(SnsHotCommentActivity activity, String text, long commentId, String momentId, int replyPosition) {
        this.activity = activity;
        this.text = text;
        this.commentId = commentId;
        this.momentId = momentId;
        this.replyPosition = replyPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item id carries the R.string value of the chosen option, so casting it to int lets
        // the switch match resource ids.
        int eventId = (int) id;
        switch (eventId) {
            case R.string.moment_del_delete:
                // The presenter receives the activity's moment id along with this comment's id,
                // moment id and reply position.
                activity.getPresenter().deleteComment(SnsHotCommentActivity.getActivityMomentId(activity), commentId, momentId, replyPosition);
                break;

            case R.string.moment_copy_translate_cancel_copy:
                IntentUtils.copyToClipboard(activity, text);
                ToastUtil.showShort(activity.getString(R.string.chat_link_post_succeed_txt));
                break;

            case R.string.moment_copy_translate_cancel_translate: {
                String key = SnsHotCommentActivity.getTranslateKey(commentId);

                TranslateBean translateBean = activity.getPresenter().getTranslateBean();

                // The presenter holds a single TranslateBean. On the first translate, a
                // placeholder holding the waiting text is created at this comment's position.
                if (translateBean == null) {
                    translateBean = new TranslateBean();
                    translateBean.content = activity.getString(R.string.message_chat_ms_waittrans);
                    // A new placeholder records replyPosition, which marks the row the translation
                    // belongs to.
                    translateBean.position = replyPosition;
                    activity.getPresenter().showTranslation(translateBean);
                }
                // showTranslate is set on both new and reused beans, so refreshList shows the
                // waiting text, or an earlier result, before translation returns.
                translateBean.showTranslate = true;

                SnsHotCommentActivity.refreshList(activity);

                // The key from getTranslateKey ties the request to this comment, and the result
                // comes back through the activity's translate listener.
                Translator.getInstance().translate(key, text, true, false, null, SnsHotCommentActivity.getTranslateListener(activity), activity.getRefTracker());
                break;
            }
            case R.string.message_chat_btn_txtoriginal: {
                TranslateBean translateBean = activity.getPresenter().getTranslateBean();
                if (translateBean == null) {
                    // If no translation was ever started, there is nothing to hide, so the method
                    // returns without refreshing.
                    return;
                }
                translateBean.showTranslate = false;
                SnsHotCommentActivity.refreshList(activity);
                break;
            }
            case R.string.common_btn_report: {

                // Report opens a second list dialog built from ReportData's titles and type ids.
                // The choice in that dialog goes to HotCommentItemClickListener3, which is given
                // this listener.
                ReportData reportData = new ReportData(activity, 1);
                ItemListAdapter bottomAdapter = new ItemListAdapter(activity, reportData.strArrTitle, reportData.typeIds);
                Dialog dialog = DialogFactory.createListDialog(activity, activity.getString(R.string.friend_profile_menu_txt_report), bottomAdapter, new HotCommentItemClickListener3(this));
                dialog.show();

                break;
            }
            default:
                break;
        }
    }

}
