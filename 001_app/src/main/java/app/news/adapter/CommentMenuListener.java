/*
 * Acts on the choice made in a comment's menu: copy the text, start or show a translation, return
 * to the original, delete, or open a report dialog. The row id carries the string resource of the
 * chosen label, so the switch matches it against those resources and ignores any other.
 * Translation state lives in the parent adapter's TranslateBean map under the comment's key. Each
 * change refreshes the row whose position that bean recorded.
 */
package app.news.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

import app.parse.util.ToastUtil;
import app.ui.util.IntentUtils;
import app.translate.Translator;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;

public class CommentMenuListener implements AdapterView.OnItemClickListener {

    public final NewsCommentAdapter commentAdapter;

    private final NewsCommentAdapter.CommentViewHolder holder;

    final InformationComment comment;

    public CommentMenuListener(NewsCommentAdapter commentAdapter, InformationComment comment, NewsCommentAdapter.CommentViewHolder holder) {
        this.commentAdapter = commentAdapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long position) {
        // The long id is cast to int to match the int resource ids in the cases.
        switch ((int) position) {
            case R.string.moment_copy_translate_cancel_copy:
                IntentUtils.copyToClipboard(commentAdapter.mContext, comment.pcContent);
                ToastUtil.showShort(commentAdapter.mContext.getString(R.string.chat_link_post_succeed_txt));
                break;
            case R.string.moment_copy_translate_cancel_translate:
                String content = comment.pcContent;
                String cid = NewsCommentAdapter.getCommentKey(comment.iCommentId);
                TranslateBean bean = commentAdapter.getTranslateBeans().get(cid);
                // The first request creates a bean showing the waiting text at this row's
                // position; later requests reuse the bean and its stored position.
                if (bean == null) {
                    bean = new TranslateBean();
                    bean.content = commentAdapter.mContext.getString(R.string.message_chat_ms_waittrans);
                    bean.position = holder.position;
                    commentAdapter.getTranslateBeans().put(cid, bean);
                }
                bean.showTranslate = true;
                commentAdapter.refreshItem(bean.position);
                // The comment key passed here is also the map key, so a listener handed the key
                // back can find this bean. The context must be a BaseActivity for the lifecycle
                // tag cast.
                Translator.getInstance().translate(cid, content, true, false, null, commentAdapter.getAnimationListener()
                        , ((BaseActivity) commentAdapter.mContext).getLifecycleTag());
                break;
            case R.string.message_chat_btn_txtoriginal:
                String cid1 = NewsCommentAdapter.getCommentKey(comment.iCommentId);
                TranslateBean bean1 = commentAdapter.getTranslateBeans().get(cid1);
                // No bean means no translation was ever requested, so there is nothing to hide.
                if (bean1 == null) {
                    return;
                }
                bean1.showTranslate = false;
                commentAdapter.refreshItem(bean1.position);
                break;
            case R.string.moment_del_delete:
                if (commentAdapter.getCallback() != null) {
                    commentAdapter.getCallback().onDeleteComment(comment.iCommentId);
                }
                break;
            case R.string.common_btn_report:
                // The ReportData titles and type ids fill the dialog; the chosen row goes to
                // CommentReportListener, which reads this listener's comment.
                ReportData rd = new ReportData(commentAdapter.mContext, 1);
                ItemListAdapter listAdapter = new ItemListAdapter(commentAdapter.mContext, rd.strArrTitle, rd.typeIds);
                DialogFactory.createListDialog(commentAdapter.mContext, commentAdapter.mContext.getString(R.string.friend_profile_menu_txt_report), listAdapter, new CommentReportListener(this)).show();
                break;
        }
    }
}
