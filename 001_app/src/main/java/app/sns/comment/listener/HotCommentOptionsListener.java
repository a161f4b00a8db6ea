package app.sns.comment.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.im.core.dao.model.MomentComment;
import app.error.ErrorMessages;
import app.util.DeviceUtils;

public class HotCommentOptionsListener implements AdapterView.OnItemClickListener {

    private final SnsHotCommentActivity activity;
    private final int type;
    private final MomentComment comment;
    private final int position;

    public HotCommentOptionsListener(SnsHotCommentActivity activity, int type, MomentComment comment, int position) {
        this.activity = activity;
        this.type = type;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Types 13 and 15 get two rows: resend first, then delete. Resend passes the comment back
        // with empty text, or shows the network error when offline. All other types have delete
        // only, at row 0.
        if (type == 13 || type == 15) {
            if (pos == 0) {
                if (DeviceUtils.isNetworkConnected(activity)) {
                    activity.getPresenter().addCommentReply(comment, "");
                } else {
                    ErrorMessages.toastNetErrorIfStale();
                }
            } else if (pos == 1) {
                SnsHotCommentActivity.deleteComment(activity, comment, position);
            }

        } else {
            if (pos == 0) {
                SnsHotCommentActivity.deleteComment(activity, comment, position);
            }
        }
    }
}
