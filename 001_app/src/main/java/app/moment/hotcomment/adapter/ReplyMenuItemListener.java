/*
 * Handles a choice from the reply menu that showMenu builds, switching on the item id, which
 * carries the caption's string resource ID. Translate adds or reuses a bean in the adapter's
 * translations map and starts a Translator request under the same key; TranslateCallback later
 * fills in the result. Copy puts the raw content on the clipboard, original hides the translation,
 * and delete hands the reply and its parent comment to the comment action listener.
 */
package app.moment.hotcomment.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

import app.translate.Translator;
import app.ui.util.IntentUtils;
import app.parse.util.ToastUtil;

public class ReplyMenuItemListener implements AdapterView.OnItemClickListener {

    public final ReplyAdapter adapter;
    public final SnsReplyCommentInfo replyInfo;
    public final ReplyAdapter.ReplyViewHolder holder;

    public ReplyMenuItemListener(ReplyAdapter adapter, SnsReplyCommentInfo replyInfo, ReplyAdapter.ReplyViewHolder holder) {
        this.adapter = adapter;
        this.replyInfo = replyInfo;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is narrowed to int so it can be matched against the R.string resource IDs.
        switch ((int) id) {
            case R.string.moment_copy_translate_cancel_translate:
                String key = ReplyAdapter.getReplyKey(replyInfo.iReplyCommentId);
                TranslateBean translateBean = ReplyAdapter.getTranslations(this.adapter).get(key);
                // On the first request the bean starts with the "waiting" text and the holder's
                // current position. Later requests reuse the stored bean, keeping its earlier
                // content and position.
                if (translateBean == null) {
                    translateBean = new TranslateBean();
                    translateBean.content = ReplyAdapter.getTranslateContext(adapter).getString(R.string.message_chat_ms_waittrans);
                    translateBean.position = this.holder.position;
                    ReplyAdapter.getTranslations(adapter).put(key, translateBean);
                }
                // The flag is set and the row refreshed before the request, so the placeholder
                // appears at once.
                translateBean.showTranslate = true;
                adapter.refreshItem(translateBean.position);
                // The dialog context is cast to BaseActivity, so this menu must be shown from such
                // an activity or the cast throws.
                Translator.getInstance().translate(key, replyInfo.pcContent, true, false, null, ReplyAdapter.getTranslateListener(adapter),
                        ((BaseActivity) ReplyAdapter.getDialogContext(adapter)).getConfig());
                break;
            case R.string.moment_copy_translate_cancel_copy:
                IntentUtils.copyToClipboard(ReplyAdapter.getClipboardContext(adapter), replyInfo.pcContent);
                ToastUtil.showShort(ReplyAdapter.getResourcesContext(this.adapter).getString(R.string.chat_link_post_succeed_txt));
                break;
            case R.string.message_chat_btn_txtoriginal:
                key = ReplyAdapter.getReplyKey(replyInfo.iReplyCommentId);
                translateBean = ReplyAdapter.getTranslations(adapter).get(key);
                // With no bean, nothing has been translated, so there is no row to change.
                if (translateBean == null) {
                    return;
                }
                // The bean is kept rather than removed, so choosing translate again later reuses
                // it.
                translateBean.showTranslate = false;
                adapter.refreshItem(translateBean.position);
                break;
            case R.string.moment_del_delete:
                // Delete only works when a listener was supplied to the adapter; the listener also
                // receives the parent comment.
                if (ReplyAdapter.getListener(adapter) != null) {
                    ReplyAdapter.getListener(this.adapter).onReplyLongClick(this.replyInfo, ReplyAdapter.getComment(adapter));
                }
                break;
            case R.string.common_btn_report:
                break;
        }
    }
}
