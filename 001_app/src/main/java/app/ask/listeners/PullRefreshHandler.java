package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import e.a.a.a.b.f_2;

public class PullRefreshHandler extends f_2 {
    public final AskCommentMoreReplyActivity activity;

    public PullRefreshHandler(AskCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        activity.getReplyCommentView().loadReplies(AskCommentMoreReplyActivity.getContentId(activity), AskCommentMoreReplyActivity.getCommentId(activity), true);
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        List<AskReplyCommentInfo> list = AskCommentMoreReplyActivity.getAdapter(activity).getItems();
        if (list == null || list.isEmpty()) {
            return true;
        } else {
            return super.a(frame, content, header);
        }
    }
}
