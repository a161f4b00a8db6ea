/*
 * Acts on the entry chosen from a reply's action menu by switching on the item id, which is the
 * string resource id used as that entry's title. Copy puts the content on the clipboard and shows
 * a toast. Report opens a second list of reasons built from ReportData. Translate and show
 * original flip the cached TranslateBean and refresh its row. Delete hands the reply to the
 * adapter's callback.
 */
package app.news.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

import app.parse.util.ToastUtil;
import app.translate.Translator;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.ui.util.IntentUtils;

public class ReplyMenuItemListener implements AdapterView.OnItemClickListener {

    public ReplyMenuItemListener(ReplyCommentAdapter adapter, InformationReplyCommentInfo comment, ReplyCommentAdapter.ReplyViewHolder holder) {
        innerClass = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    /**
     * Captured when the menu opened, so every action applies to that reply.
     */
    final InformationReplyCommentInfo comment;
    final ReplyCommentAdapter.ReplyViewHolder holder;
    final ReplyCommentAdapter innerClass;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch ((int) id) {
            case R.string.moment_copy_translate_cancel_copy: {   //复制文本
                IntentUtils.copyToClipboard(ReplyCommentAdapter.getCopyContext(innerClass), comment.pcContent);
                ToastUtil.showShort(ReplyCommentAdapter.getResourceContext(innerClass).getString(R.string.chat_link_post_succeed_txt));
                break;
            }
            case R.string.common_btn_report: {   //举报
                ReportData reportData = new ReportData(ReplyCommentAdapter.getReportContext(innerClass), 1);
                ItemListAdapter reportAdapter = new ItemListAdapter(ReplyCommentAdapter.getReportDialogContext(innerClass), reportData.strArrTitle, reportData.typeIds);
                DialogFactory.createListDialog(ReplyCommentAdapter.getDialogContext(innerClass), ReplyCommentAdapter.getResContext(innerClass).getString(R.string.friend_profile_menu_txt_report)
                        , reportAdapter, new ListItemClickListener(this)).show();
                break;
            }
            case R.string.moment_copy_translate_cancel_translate: { // 开始翻译
                String key = ReplyCommentAdapter.getReplyKey(comment.iReplyCommentId);
                TranslateBean bean = ReplyCommentAdapter.getTranslateCache(innerClass).get(key);
                // The first request creates a bean holding the waiting text and the holder's
                // current position; later requests reuse that bean and keep its first position.
                if (bean == null) {
                    bean = new TranslateBean();
                    bean.content = ReplyCommentAdapter.getStringContext(innerClass).getString(R.string.message_chat_ms_waittrans);
                    bean.position = ReplyCommentAdapter.ReplyViewHolder.positionOf(holder);
                    ReplyCommentAdapter.getTranslateCache(innerClass).put(key, bean);
                }
                // The row is refreshed before translate is called, so the waiting text or an
                // earlier result shows while the request runs; ReplyTranslateListener later fills
                // in the content under the same key.
                bean.showTranslate = true;
                innerClass.refreshItem(bean.position);
                // The adapter context is cast to BaseActivity to get its ref tracker, so the
                // adapter must be built with such an activity.
                Translator.getInstance().translate(key, comment.pcContent, true, false, null, ReplyCommentAdapter.getTranslateListener(innerClass), ((BaseActivity) ReplyCommentAdapter.getDateContext(innerClass)).getRefTracker());
                break;
            }
            case R.string.message_chat_btn_txtoriginal: {  //显示原文
                String key = ReplyCommentAdapter.getReplyKey(comment.iReplyCommentId);
                TranslateBean bean = ReplyCommentAdapter.getTranslateCache(innerClass).get(key);
                // Without a cached bean there is no translation to hide.
                if (bean == null) {
                    return;
                }
                bean.showTranslate = false;
                innerClass.refreshItem(bean.position);
                break;
            }
            case R.string.moment_del_delete: {// 删除
                // Without a callback, delete does nothing.
                if (ReplyCommentAdapter.getCallback(innerClass) != null) {
                    ReplyCommentAdapter.getCallback(innerClass).onReplyClick(comment);
                }
                break;
            }
        }
    }
}
