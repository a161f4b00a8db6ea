/*
 * Handles a choice from a reply's popup menu, switching on the item id, which carries a string
 * resource id. Report and delete go to the reply adapter's listener, with the reply and its parent
 * comment. Copy puts the reply text on the clipboard and shows a toast. Translate and original
 * toggle a TranslateBean, stored in the adapter's map under the reply's key, and redraw that row.
 */
package app.moment.comment.detail;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

import app.parse.util.ToastUtil;
import app.translate.Translator;
import app.ui.util.IntentUtils;

/**
 * 回复弹出菜单选项事件监听器
 */
public class ReplyMenuClickListener implements AdapterView.OnItemClickListener {
    private final ReplyCommentAdapter adapter;
    private final ReplyCommentAdapter.ReplyViewHolder holder;
    private final SnsReplyCommentInfo replyInfo;

    public ReplyMenuClickListener(ReplyCommentAdapter adapter, SnsReplyCommentInfo replyInfo, ReplyCommentAdapter.ReplyViewHolder holder) {
        this.adapter = adapter;
        this.replyInfo = replyInfo;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item id is cast to int and compared with string resource ids. An id that matches no
        // case does nothing.
        switch ((int) id) {
            case R.string.common_btn_report:
                // When no listener is set, report and delete do nothing.
                if (ReplyCommentAdapter.getListener(adapter) != null) {
                    ReplyCommentAdapter.getListener(adapter).onReport(replyInfo, ReplyCommentAdapter.getComment(adapter));
                }
                break;
            case R.string.moment_del_delete:
                if (ReplyCommentAdapter.getListener(adapter) != null) {
                    ReplyCommentAdapter.getListener(adapter).onReplyDelete(replyInfo, ReplyCommentAdapter.getComment(adapter));
                }
                break;
            case R.string.moment_copy_translate_cancel_copy: {
                IntentUtils.copyToClipboard(adapter.mContext, replyInfo.pcContent);
                ToastUtil.showShort(adapter.mContext.getString(R.string.chat_link_post_succeed_txt));
                break;
            }
            case R.string.moment_copy_translate_cancel_translate: {
                // The first translate request for a reply creates a bean with a waiting text and
                // the holder's current position, and stores it under the reply key. Later requests
                // reuse that bean and its stored position.
                final String key = ReplyCommentAdapter.getReplyKey(replyInfo.iReplyCommentId);
                TranslateBean mTranslateBean = ReplyCommentAdapter.getTranslateBeans(adapter).get(key);
                if (mTranslateBean == null) {
                    mTranslateBean = new TranslateBean();
                    mTranslateBean.content = adapter.mContext.getString(R.string.message_chat_ms_waittrans);
                    mTranslateBean.position = holder.position;
                    ReplyCommentAdapter.getTranslateBeans(adapter).put(key, mTranslateBean);
                }
                mTranslateBean.showTranslate = true;
                mTranslateBean.isTranslateIng = true;
                // Redraws the row at once so it shows the in-progress state before the translation
                // result comes back.
                adapter.notifyItemChanged(mTranslateBean.position);

                // 执行翻译
                Translator.getInstance().translate(key, replyInfo.pcContent, false, false, null,
                        ReplyCommentAdapter.getTranslateCallback(adapter), ((BaseActivity) adapter.mContext).getRefTracker());
                break;
            }
            case R.string.message_chat_btn_txtoriginal: {
                final String key = ReplyCommentAdapter.getReplyKey(replyInfo.iReplyCommentId);
                TranslateBean mTranslateBean = ReplyCommentAdapter.getTranslateBeans(adapter).get(key);
                // A reply with no bean has never been translated, so there is nothing to switch
                // back.
                if (mTranslateBean == null) {
                    return;
                }
                mTranslateBean.showTranslate = false;
                mTranslateBean.isTranslateIng = false;
                adapter.notifyItemChanged(mTranslateBean.position);
                break;
            }
        }
    }
}
