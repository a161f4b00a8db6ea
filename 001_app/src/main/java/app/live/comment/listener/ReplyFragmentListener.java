/*
 * Bridges the bottom comment bar's send and cancel events to the fragment's reply listener, which
 * posts the reply for the fragment's room and video.
 */
package app.live.comment.listener;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.ask.AskCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentBottomFragment;

public class ReplyFragmentListener implements AskCommentBottomFragment.CommentListener {

    public final VideoCommentBottomFragment fragment;

    public ReplyFragmentListener(VideoCommentBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSend(String content) {
        // The event is reported before the listener check, so every send is counted, even one that
        // no listener posts.
        IGGAgent.getInstance().onEvent("08010020");
        if (VideoCommentBottomFragment.getListener(fragment) != null) {
            fragment.showProgress(true);
            VideoCommentBottomFragment.getListener(fragment).addReply(VideoCommentBottomFragment.getRoomId(fragment), VideoCommentBottomFragment.getVideoId(fragment), content);
        }
        // The bar closes whether or not a listener took the reply.
        fragment.closeCommentBar();
    }

    /**
     * Cancel needs no action here.
     */
    @Override
    public void onCancel() {
    }
}
