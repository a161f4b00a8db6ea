/*
 * Handles a choice from a reply's menu in ReplyCommentAdapter2 by switching on the item id, which
 * is the string resource id of the chosen label. Delete goes to the adapter's listener with the
 * reply and its comment. Show-original clears showTranslate. Translate creates or reuses the
 * reply's TranslateBean and starts a request. Copy puts the reply text on the clipboard and shows
 * a toast. Translation state lives in the adapter's map keyed by buildReplyKey, which
 * TranslateCallback reads back when the request finishes.
 */
package app.moment.comment.detail;

import android.view.View;
import android.widget.AdapterView;

import app.translate.Translator;
import app.parse.util.ToastUtil;
import app.ui.util.IntentUtils;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

class ReplyMenuItemClickListener implements AdapterView.OnItemClickListener {
    private final SnsReplyCommentInfo replyInfo;
    private final ReplyCommentAdapter2.ReplyViewHolder holder;
    private final ReplyCommentAdapter2 owner;

    ReplyMenuItemClickListener(ReplyCommentAdapter2 owner, SnsReplyCommentInfo replyInfo, ReplyCommentAdapter2.ReplyViewHolder holder) {
        this.owner = owner;
        this.replyInfo = replyInfo;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ids are resource ids, so the narrowing cast keeps their value for the switch.
        int itemId = (int) id;
        switch (itemId){
            case R.string.moment_del_delete:
                if (ReplyCommentAdapter2.getListener(owner) != null) {
                    ReplyCommentAdapter2.getListener(owner).onReplyDelete(replyInfo, ReplyCommentAdapter2.getComment(owner));
                }
                break;
            case R.string.message_chat_btn_txtoriginal:
                String key = ReplyCommentAdapter2.buildReplyKey(replyInfo.iReplyCommentId);
                TranslateBean translateBean = ReplyCommentAdapter2.getTranslateMap(owner).get(key);
                // There is nothing to revert if the reply was never translated.
                if (translateBean == null) {
                    return;
                }

                translateBean.showTranslate = false;

                // Refreshes the row by the position stored in the bean when the bean was created.
                owner.refreshItem(translateBean.position);
                break;
            case R.string.moment_copy_translate_cancel_translate:
                String key2 = ReplyCommentAdapter2.buildReplyKey(replyInfo.iReplyCommentId);
                TranslateBean translateBean2 = ReplyCommentAdapter2.getTranslateMap(owner).get(key2);

                if (translateBean2 == null) {
                    // On the first translation of this reply, the bean is created with the waiting
                    // text as its content and the holder's current position. It is stored under
                    // key2 so the callback can find it.
                    translateBean2 = new TranslateBean();
                    translateBean2.content = owner.mContext.getString(R.string.message_chat_ms_waittrans);
                    translateBean2.position = holder.position;
                    ReplyCommentAdapter2.getTranslateMap(owner).put(key2, translateBean2);
                }
                translateBean2.showTranslate = true;

                owner.refreshItem(translateBean2.position);
                String text = replyInfo.pcContent;

                // The owner's context is cast to BaseActivity to get its ref tracker. The result
                // arrives through the adapter's shared translate callback under key2.
                Translator.getInstance().translate(key2, text, true, false, null, ReplyCommentAdapter2.getTranslateCallback(owner), ((BaseActivity) owner.mContext).getRefTracker());
                break;
            case R.string.moment_copy_translate_cancel_copy:
                IntentUtils.copyToClipboard(owner.mContext, replyInfo.pcContent);
                ToastUtil.showShort(owner.mContext.getString(R.string.chat_link_post_succeed_txt));
                break;
        }
    }
}
