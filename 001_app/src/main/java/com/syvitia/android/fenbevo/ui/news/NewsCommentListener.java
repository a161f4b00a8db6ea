/*
 * Base comment callback: sendComment forwards the id and text to the CommentActionView in sender
 * when one is set, and the hint, count-loaded and express hooks do nothing until a subclass
 * overrides them.
 */
package com.syvitia.android.fenbevo.ui.news;

import com.syvitia.android.fenbevo.ui.news.mvp.CommentActionView;
import com.syvitia.android.im.core.response.InformationCommentResp;

public class NewsCommentListener {
    CommentActionView sender;

    public void sendComment(String id, String content) {
        if (sender != null) {
            sender.replyComment(id, content);
        }
    }

    public String getHint() {
        return null;
    }

    public void onCommentCountLoaded(int error, InformationCommentResp data) {
    }

    public void onExpressArticle(int errorCode, String errorMessage, long dataCount, int val) {}
}
