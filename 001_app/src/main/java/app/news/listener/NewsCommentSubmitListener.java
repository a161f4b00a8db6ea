/*
 * Handles send and cancel from the comment bar of a news comment fragment. On send it marks the
 * fragment as sending and passes the text with the news id to the fragment's listener, if there is
 * one; the bar is closed either way, and cancel does nothing.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.ask.AskCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;

public class NewsCommentSubmitListener implements AskCommentBottomFragment.CommentListener {

    public final NewsCommentBottomFragment fragment;

    public NewsCommentSubmitListener(NewsCommentBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSend(String content) {
        if (NewsCommentBottomFragment.getListener(fragment) != null) {
            fragment.setSending(true);
            NewsCommentBottomFragment.getListener(fragment).onCommentSent(NewsCommentBottomFragment.getNewsId(fragment), content);
        }
        fragment.closeCommentBar();
    }

    @Override
    public void onCancel() {

    }
}
