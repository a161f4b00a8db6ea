/*
 * Sends a report for one comment when a row of a report menu is clicked. It shows the loading
 * indicator, checks connectivity, and then hands the choice to the presenter.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.im.core.dao.model.MomentComment;

import app.error.ErrorMessages;
import app.util.DeviceUtils;
import app.chat.room.ConvertUtil;

public class CommentItemClickListener2 implements AdapterView.OnItemClickListener {
    public final SnsDetailActivity activity;
    public final MomentComment comment;

    public CommentItemClickListener2(SnsDetailActivity activity, MomentComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loading indicator is turned on before the connectivity check, so the offline path
        // hides it again before returning.
        activity.showLoading(true);
        if (!DeviceUtils.isNetworkConnected(activity)) {
            ErrorMessages.toastNetErrorIfStale();
            activity.showLoading(false);
            return;
        }
        // The clicked row's id, narrowed to int, is passed as the first argument, followed by the
        // comment's moment id, its comment id as a string, its text and its image URL field. On
        // this path the loading indicator is left on.
        activity.getPresenter().reportComment(ConvertUtil.toInt(Long.valueOf(id)), comment.getMomentId(), String.valueOf(comment.getCommentId()), comment.getContent(), comment.imgShowUrl);
    }
}
