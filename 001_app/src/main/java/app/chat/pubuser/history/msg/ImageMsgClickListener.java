/*
 * Opens the photo browser for one image message. It passes index 0, single-element arrays holding
 * the message's remote url and local file path, and the source "chat". The context comes from the
 * holder.
 */
package app.chat.pubuser.history.msg;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Image Click
 *
 */
public class ImageMsgClickListener implements View.OnClickListener {

	public final ImageMsgViewHolder viewHolder;
	
	public final ChatMsg message;
	
	public ImageMsgClickListener(ImageMsgViewHolder viewHolder, ChatMsg message) {
		this.viewHolder = viewHolder;
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
		PhotoBrowserActivity.launchWithPicType(viewHolder.mActivity, 0, 
    			new String[] { message.getUrl() },
    			new String[] { message.getFilePath() }, true,
                "chat");
	}

}
