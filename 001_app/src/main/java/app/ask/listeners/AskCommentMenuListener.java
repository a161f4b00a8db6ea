/*
 * Handles taps in a comment's action menu on the reply page, choosing the action by the clicked
 * item's id, which holds a string resource id. Report opens a second list dialog whose choice goes
 * to ReplyItemClickListener, which reads this object's public activity and commentId. Copy puts
 * the comment text on the clipboard. Translate and original switch the presenter's TranslateBean
 * on or off and refresh the view.
 */
package app.ask.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.parse.util.ToastUtil;
import app.translate.Translator;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.ui.util.IntentUtils;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.pelvobex.R;

public class AskCommentMenuListener implements AdapterView.OnItemClickListener {

    /**
     * Public because ReplyItemClickListener reads commentId and activity when a report reason is
     * picked.
     */
    public final long commentId;
    public final String content;
    public final AskCommentMoreReplyActivity activity;

    public AskCommentMenuListener(AskCommentMoreReplyActivity askCommentMoreReplyActivity, String content, long commentId) {
        this.activity = askCommentMoreReplyActivity;
        this.content = content;
        this.commentId = commentId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is cast to int and matched against string resource ids, so menu items must carry
        // their label resource as id; any other id does nothing.
        switch ((int) id) {
            case R.string.common_btn_report:
                // The report adapter gets the reasons' titles and their type ids; the dialog's
                // choice is passed to ReplyItemClickListener.
                ReportData reportData = new ReportData(activity, 1);
                ItemListAdapter adapter2 = new ItemListAdapter(activity, reportData.strArrTitle, reportData.typeIds);
                DialogFactory.createListDialog(activity, activity.getString(R.string.friend_profile_menu_txt_report), adapter2,
                        new ReplyItemClickListener(AskCommentMenuListener.this)).show();
                break;
            case R.string.moment_copy_translate_cancel_copy:
                IntentUtils.copyToClipboard(activity, content);
                ToastUtil.showShort(activity.getString(R.string.chat_link_post_succeed_txt));
                break;
            case R.string.moment_copy_translate_cancel_translate:
                String translateKey = AskCommentMoreReplyActivity.getReplyMoreKey(commentId);
                TranslateBean translation = activity.getPresenter().getTranslation();
                // With no translation yet, a placeholder bean holding the waiting message at
                // position 0 is made and given to the presenter, so the refresh below has text to
                // show before the result arrives.
                if (translation == null) {
                    translation = new TranslateBean();
                    translation.content = activity.getString(R.string.message_chat_ms_waittrans);
                    translation.position = 0;
                    activity.getPresenter().showTranslation(translation);
                }
                // Set before the refresh so the view shows the translated or waiting text; the
                // result is then reported to the activity's comment listener under the activity's
                // request tag.
                translation.showTranslate = true;
                AskCommentMoreReplyActivity.refreshTranslateOf(activity);
                Translator.getInstance().translate(translateKey, content, true, false, null,
                        AskCommentMoreReplyActivity.getCommentListener(activity), activity.getRequestTag());
                break;
            case R.string.message_chat_btn_txtoriginal:
                TranslateBean translation2 = activity.getPresenter().getTranslation();
                // Showing the original with no translation returns early without a refresh.
                if (translation2 == null) {
                    return;
                }
                translation2.showTranslate = false;
                AskCommentMoreReplyActivity.refreshTranslateOf(activity);
                break;
        }
    }
}
