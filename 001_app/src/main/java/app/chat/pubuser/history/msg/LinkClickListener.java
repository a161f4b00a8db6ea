/*
 * Opens a text message's url in the in-app browser, using an optional title taken from the
 * content. It does nothing when the message has no url.
 */
package app.chat.pubuser.history.msg;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import album.media.ChatTextHelper;

import java.util.HashMap;

/**
 * Text Link Clicked
 *
 */
public class LinkClickListener implements View.OnClickListener {

	public final TextMsgViewHolder viewHolder;
	
	public final ChatMsg message;
	
	public LinkClickListener(TextMsgViewHolder viewHolder, ChatMsg message) {
		this.viewHolder = viewHolder;
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
        if (TextUtils.isEmpty(message.getUrl())) {
            return;
        }
        
        // title stays null when the content is null. Otherwise it defaults to "" and takes the
        // first "|||" part only when there are at least two parts. For example, "T|||body" gives
        // "T", and plain "body" gives "".
        String title = null;
        if (message.getContent() != null) {
            title = "";
            String[] contenstr = message.getContent().split("\\|\\|\\|");
            if (contenstr != null && contenstr.length >= 2) {
                title = contenstr[0];
            }
        }
        
        // A message width of exactly 1 adds web parameters built by ChatTextHelper; any other
        // width passes null.
        HashMap extraMap = message.getWidth() == 1 ? ChatTextHelper.buildWebParams(viewHolder.mActivity) : null;
        BrowserWebActivity.startWithParams(viewHolder.mActivity, title, message.getUrl(), extraMap, true, 
        		message.getChatFriend(), message.getClientMsgID(), "", false);
	}

}
