/*
 * Handles a choice from the menu shown for one reply comment in NewsReplyAdapter, branching on the
 * item id, which is compared with the string resource of each menu label. Copy and translate act
 * directly on the comment text, while delete and report are handed to the adapter's callback when
 * one is set. Translation state lives in the adapter's translate map, keyed by the reply id, and
 * that map is shared with CommentTranslateListener.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

import app.chat.room.ConvertUtil;
import app.parse.util.ToastUtil;
import app.translate.Translator;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.ui.util.IntentUtils;

public class CommentMenuClickListener implements AdapterView.OnItemClickListener {

    public final NewsReplyAdapter adapter;
    public final AskReplyCommentInfo commentInfo;
    public final NewsReplyAdapter.CommentViewHolder viewHolder;

    public CommentMenuClickListener(NewsReplyAdapter adapter, AskReplyCommentInfo commentInfo, NewsReplyAdapter.CommentViewHolder viewHolder){

        this.adapter = adapter;
        this.commentInfo = commentInfo;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The long id is narrowed to int so it can match the R.string constants; an id that
        // matches no case does nothing.
        switch ((int) id){
            case R.string.moment_copy_translate_cancel_copy:
            {
                // 复制
                IntentUtils.copyToClipboard(NewsReplyAdapter.getHostContext(adapter), commentInfo.tContent.pcContent);
                ToastUtil.showShort(NewsReplyAdapter.getViewContext(adapter).getString(R.string.chat_link_post_succeed_txt));
            }
            break;

            case R.string.moment_copy_translate_cancel_translate:
            {
                // 翻译
                String key = NewsReplyAdapter.getReplyKey(commentInfo.iReplyCommentId);
                // An existing bean is reused, so a repeated translate tap keeps its first stored
                // position and only switches the translation back on.
                TranslateBean translateBean = (TranslateBean) NewsReplyAdapter.getTranslateMap(adapter).get(key);
                if (translateBean == null) {
                    translateBean = new TranslateBean();
                    translateBean.content = NewsReplyAdapter.getTextContext(adapter).getString(R.string.message_chat_ms_waittrans);
                    // The row position is stored now so that later translate callbacks can refresh
                    // this same row by position.
                    translateBean.position = NewsReplyAdapter.CommentViewHolder.getPosition(viewHolder);

                    NewsReplyAdapter.getTranslateMap(adapter).put(key, translateBean);
                }
                // For a new bean the row is redrawn with the waiting text before the request is
                // even sent.
                translateBean.showTranslate = true;
                adapter.notifyItemChanged(translateBean.position);

                // The same key is passed as the request id so the translate listener can find this
                // bean in the map. The host context is cast to BaseActivity to supply its
                // lifecycle provider, so any other context type throws ClassCastException.
                Translator.getInstance().translate(key, commentInfo.tContent.pcContent, true, false, null, NewsReplyAdapter.getTranslateListener(adapter), ((BaseActivity) NewsReplyAdapter.getBubbleContext(adapter)).getLifecycleProvider());
            }
            break;

            case R.string.moment_del_delete:
            {
                // 删除
                if(NewsReplyAdapter.getCallback(adapter) != null){
                    NewsReplyAdapter.getCallback(adapter).onDelete(commentInfo);
                }
            }
            break;

            case R.string.message_chat_btn_txtoriginal: {
                String key = NewsReplyAdapter.getReplyKey(commentInfo.iReplyCommentId);
                TranslateBean translateBean = (TranslateBean) NewsReplyAdapter.getTranslateMap(adapter).get(key);
                // Show original only hides the translation; the bean and its translated text stay
                // in the map. A comment that was never translated has no bean, so nothing changes.
                if (translateBean != null) {
                    translateBean.showTranslate = false;
                    adapter.notifyItemChanged(translateBean.position);
                }
                return;
            }

            case R.string.common_btn_report: {
                // ReportData is built with type 1 and supplies the titles and ids listed in the
                // report dialog.
                ReportData report = new ReportData(NewsReplyAdapter.getItemContext(adapter), 1);
                ItemListAdapter adapter1 = new ItemListAdapter(NewsReplyAdapter.getCommentContext(adapter), report.strArrTitle, report.typeIds);
                DialogFactory.createListDialog(NewsReplyAdapter.getListContext(adapter), NewsReplyAdapter.getResContext(adapter).getString(R.string.friend_profile_menu_txt_report), adapter1,
                        (listView, itemView, itemPosition, reportId) -> {
                            if(NewsReplyAdapter.getCallback(adapter) != null){
                                // The dialog's fourth argument is the chosen row id, converted to
                                // int and passed to the callback along with the comment.
                                NewsReplyAdapter.getCallback(adapter).onReport(commentInfo, ConvertUtil.toInt(reportId));
                            }
                        }).show();
                return;
            }
        }
    }
}
