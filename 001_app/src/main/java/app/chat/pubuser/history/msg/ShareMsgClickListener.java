/*
 * Handles taps on a shared-article row and picks a destination from the message's destroy
 * duration. With no usable url and a type that ChatMsgUtil does not support, the tap does nothing.
 * A duration of 0 opens the browser share page. Any other value routes through ActivityRouter,
 * using ids parsed from the md5 field.
 */
package app.chat.pubuser.history.msg;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.msgxml.ChatMsgUtil;
import app.route.ActivityRouter;

/**
 * Share Clicked
 *
 */
public class ShareMsgClickListener implements View.OnClickListener {

	public final ImageTextMsgViewHolder viewHolder;
	
	public final ChatMsg message;
	
	public final String[] parts;
	
	public ShareMsgClickListener(ImageTextMsgViewHolder viewHolder, ChatMsg message, String[] parts) {
		this.viewHolder = viewHolder;
		this.message = message;
		this.parts = parts;
	}
	
	@Override
	public void onClick(View v) {
        if ((TextUtils.isEmpty(message.getUrl()) || message.getUrl().equals("http://"))
                && !ChatMsgUtil.isSupportedMsgType(message.getDestroyDuration())) {
            return;
        } else {
            if (message.getDestroyDuration() == 0) {
            	String title = "";
            	// The title comes from parts[0] only when the content had at least two parts, the
            	// same rule LinkClickListener uses.
            	if (parts != null && parts.length >= 2) {
            		title = parts[0];
            	}
	            BrowserWebActivity.startWithShare(viewHolder.mActivity,
	            		title,
	            		message.getUrl(),
	            		message.getChatFriend(),
	            		message.getClientMsgID(),
	            		message.getFilePath(),
	            		message.getOtherRead());
            } else {
            	
            	// The md5 value is split on "|||" into the chatroom id and the username, and
            	// missing pieces stay null. For example, "r1" yields chatroomId "r1" and a null
            	// username.
            	String[] ids = message.getMd5() != null ? message.getMd5().split("\\|\\|\\|") : null;
            	String chatroomId = null;
            	String username = null;
            	if (ids != null) {
            		if (ids.length > 0) {
            			chatroomId = ids[0];
            		}
            		if (ids.length > 1) {
            			username = ids[1];
            		}
            	}
            	// For duration 8000, the last argument is the chat friend instead of the parsed
            	// username.
            	if (message.getDestroyDuration() == 8000) {
                    // The cast requires the holder to have been built with an Activity context.
                    ActivityRouter.routeWithIds((Activity)viewHolder.mActivity,
                            message.getDestroyDuration(),
                            chatroomId,
                            message.getChatFriend());
            	} else {
	                ActivityRouter.routeWithIds((Activity)viewHolder.mActivity,
	                        message.getDestroyDuration(),
	                        chatroomId,
	                        username);
            	}
            }
        }
	}

}
