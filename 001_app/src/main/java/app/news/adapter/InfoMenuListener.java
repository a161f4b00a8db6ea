/*
 * Handles the copy, delete and report choices of a menu for an item named by infoId and extraId.
 * It matches row ids against the labels' string resources as CommentMenuListener does, but has no
 * translate entries.
 */
package app.news.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.ui.util.IntentUtils;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;

public class InfoMenuListener implements AdapterView.OnItemClickListener {

    public final NewsCommentAdapter commentAdapter;

    private final String content;

    /**
     * infoId and extraId are package-visible so InfoReportListener can pass both to the report
     * callback.
     */
    final long infoId;

    final long extraId;

    public InfoMenuListener(NewsCommentAdapter commentAdapter, String content, long infoId, long extraId) {
        this.commentAdapter = commentAdapter;
        this.content = content;
        this.infoId = infoId;
        this.extraId = extraId;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long position) {
        switch ((int) position) {
            case R.string.moment_copy_translate_cancel_copy:
                // Copies the text given to the constructor, then shows the success toast.
                IntentUtils.copyToClipboard(commentAdapter.mContext, content);
                ToastUtil.showShort(commentAdapter.mContext.getString(R.string.chat_link_post_succeed_txt));
                break;
            case R.string.moment_del_delete:
                if (commentAdapter.getCallback() != null) {
                    // Delete goes through getCallback and is skipped when it returns null.
                    commentAdapter.getCallback().onDeleteReply(infoId, extraId);
                }
                break;
            case R.string.common_btn_report:
                ReportData rd = new ReportData(commentAdapter.mContext, 1);
                ItemListAdapter listAdapter = new ItemListAdapter(commentAdapter.mContext, rd.strArrTitle, rd.typeIds);
                // The picked reason reaches InfoReportListener, which reads infoId and extraId
                // back from this listener.
                DialogFactory.createListDialog(commentAdapter.mContext, commentAdapter.mContext.getString(R.string.friend_profile_menu_txt_report), listAdapter, new InfoReportListener(this)).show();
                break;
        }
    }
}
