/*
 * Pull-to-refresh handler for the comment list. It always allows a pull when the adapter has no
 * comments and otherwise defers to the base handler's check. Starting a refresh asks the presenter
 * to reload comments for the activity's news id and info type.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsCommentActivity;
import com.syvitia.android.im.core.model.InformationComment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import widget.pull.refresh.list.header.PullRefreshHandler;

public class CommentPtrHandler extends PullRefreshHandler {
    private final NewsCommentActivity activity;

    public CommentPtrHandler(NewsCommentActivity newsCommentActivity) {
        this.activity = newsCommentActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        List<InformationComment> list = NewsCommentActivity.getAdapter(this.activity).getDataList();
        // A null data list is treated the same as an empty one.
        if (list == null || list.isEmpty()) {
            return true;
        }
        return super.checkCanDoRefresh(ptrFrameLayout, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The last argument is true here and false in CommentRefreshListener2, which is what
        // separates a refresh from a next-page load.
        this.activity.getPresenter().loadComments(NewsCommentActivity.getNewsId(this.activity), NewsCommentActivity.getInfoType(this.activity), true);
    }
}
