/*
 * Handles comment actions for a reply row, where only an avatar tap does anything: it opens the
 * profile of the reply's author. Reply and content taps are ignored, and long clicks return false.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.pelvobex.appres.view.CommonComment1;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class ReplyCommentActionListener implements CommonComment1.OnCommentActionListener {
    public final NewsReplyAdapter adapter;
    public final NewsReplyAdapter.CommentViewHolder holder;
    
    public ReplyCommentActionListener(NewsReplyAdapter.CommentViewHolder holder, NewsReplyAdapter host) { 
        this.holder = holder; 
        this.adapter = host; 
    }
    
    @Override
    public void onReplyClick() { 
    }

    @Override
    public void onAvatarClick(){ 
        // The reply is looked up through the holder's adapter at the holder's current position, so
        // the tap follows whichever row the holder now shows.
        AskReplyCommentInfo replyInfo = holder.adapter.getItems().get(  
                NewsReplyAdapter.CommentViewHolder.getPosition(  
                        this.holder)  
        );  
        ProfileRouter.openProfile(  
                NewsReplyAdapter.getCardContext(  
                        this.holder.adapter  
                ),  
                replyInfo.pcUserName,  
                125,
                ""  
        );  
    }
    
    @Override
    public void onContentClick(View view) { 
    }

    @Override
    public boolean onLongClick(View v)
    {
        return false;
    }
}
