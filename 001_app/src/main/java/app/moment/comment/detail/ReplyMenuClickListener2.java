/*
 * Handles clicks in the reply menu that MoreCommentAdapter.showMenu opens, switching on the
 * clicked row's id, which is expected to be the string resource id the menu was built from.
 * Translate creates or reuses a TranslateBean in the adapter's translateMap, marks it as
 * translating, refreshes the row so the animation shows, and asks Translator for the text.
 * ReplyTranslateCallback later completes that bean. Showing the original clears both flags, and
 * copy puts the original reply text on the clipboard. Delete and the report entry forward to the
 * adapter's MoreCommentCallback when one is set.
 */
package app.moment.comment.detail;

import android.view.View;
import android.widget.AdapterView;

import app.parse.util.ToastUtil;
import app.translate.Translator;
import app.ui.util.IntentUtils;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

public class ReplyMenuClickListener2 implements AdapterView.OnItemClickListener {

    public final MoreCommentAdapter adapter;
    public final SnsReplyCommentInfo info;
    /**
     * Captured when the menu opens; its position at that moment becomes the row to refresh.
     */
    public final MoreCommentAdapter.MoreCommentViewHolder holder;

    public ReplyMenuClickListener2(MoreCommentAdapter adapter, SnsReplyCommentInfo info, MoreCommentAdapter.MoreCommentViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch ((int) id) {
            case R.string.common_btn_report: {
                if (MoreCommentAdapter.getCallback(adapter) != null) {
                    MoreCommentAdapter.getCallback(adapter).onReply(info);
                }
                break;
            }
            case R.string.moment_copy_translate_cancel_translate: {
                // translate
                String key = MoreCommentAdapter.replyKey(info.iReplyCommentId);
                TranslateBean translateBean = (TranslateBean) MoreCommentAdapter.getTranslateMap(adapter).get(key);
                // A new bean gets waiting text and the holder's current position. A repeated
                // request reuses the existing bean and the position stored the first time.
                if (translateBean == null) {
                    translateBean = new TranslateBean();
                    translateBean.content = MoreCommentAdapter.getWaitContext(adapter).getString(R.string.message_chat_ms_waittrans);
                    translateBean.position = holder.position;
                    MoreCommentAdapter.getTranslateMap(adapter).put(key, translateBean);
                }

                // Both flags are set before the refresh so that bindContent shows the animation
                // and keeps the original text while the request runs.
                translateBean.showTranslate = true;
                translateBean.isTranslateIng = true;
                adapter.refreshItem(translateBean.position);

                // The key is passed so that the callback can find this bean again. The adapter's
                // context must be a BaseActivity or the cast throws.
                Translator.getInstance().translate(key, info.pcContent, false, false, null,
                        MoreCommentAdapter.getTranslateListener(adapter), ((BaseActivity) MoreCommentAdapter.getBaseContext(adapter)).getRefTracker());
                break;
            }
            case R.string.message_chat_btn_txtoriginal: {
                // hide translate
                String key = MoreCommentAdapter.replyKey(info.iReplyCommentId);
                TranslateBean translateBean = (TranslateBean) MoreCommentAdapter.getTranslateMap(adapter).get(key);
                if (translateBean != null) {
                    translateBean.showTranslate = false;
                    translateBean.isTranslateIng = false;
                    adapter.refreshItem(translateBean.position);
                } else {
                    // With no bean there is no translation to hide, so the method returns without
                    // refreshing.
                    return;
                }
                break;
            }
            case R.string.moment_copy_translate_cancel_copy: {
                // copy content
                IntentUtils.copyToClipboard(MoreCommentAdapter.getCopyContext(adapter), info.pcContent);
                ToastUtil.showShort(MoreCommentAdapter.getToastContext(adapter).getString(R.string.chat_link_post_succeed_txt));
                break;
            }
            case R.string.moment_del_delete: {
                if (MoreCommentAdapter.getCallback(adapter) != null) {
                    MoreCommentAdapter.getCallback(adapter).onDelete(info);
                 }
                break;
            }
        }
    }

}
