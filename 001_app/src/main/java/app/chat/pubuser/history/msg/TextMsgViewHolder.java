/*
 * Renders a plain text message row. inflateView caches the parent, time and content views, then
 * tags and pads the row. bind sets the content, replaces it with the linkified span from
 * ChatTextHelper, attaches LinkClickListener to the whole row, and then sets the time. inflateView
 * must come first, because bind uses the cached views.
 */
package app.chat.pubuser.history.msg;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.imageshow.glide.ViewTags;
import album.media.ChatTextHelper;

/** 
 * Public HistoryMsg
 */
public class TextMsgViewHolder extends BaseMsgViewHolder {
    
    /** Content */
    public TextView contentText;
	/** Parent View */
	public View parentView;
    
    public TextMsgViewHolder(Context context) {
        super(context);
    }
    
    @Override
    public void bind(ChatMsg chatMsg) {
        // The raw text is set before linkifyView, which receives both the view and the message.
        // Its returned span then replaces the text.
        contentText.setText(chatMsg.getContent());
        Spannable span = ChatTextHelper.linkifyView(mActivity, contentText, chatMsg, true, 0, true);
        contentText.setText(span);
        
        // The click is set on the whole row, not just the text. LinkClickListener does nothing
        // when the message has no url.
        parentView.setOnClickListener(new LinkClickListener(this, chatMsg));
        super.bind(chatMsg);
    }
    
    public View inflateView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.pubuser_history_txt_msg, parent, false);

        parentView = view.findViewById(R.id.pubuser_msg_system_parent);
        timeText = (TextView) view.findViewById(R.id.pubuser_msg_system_send_time);
        contentText = (TextView) view.findViewById(R.id.pubuser_msg_system_cotent);
        // Stores this holder on the root view, so code holding only the view can retrieve it.
        ViewTags.setDefaultTag(view, this);
        
        setItemPadding(parentView, 
        		R.dimen.chat_bubbles_padding3_left, 
        		R.dimen.chat_bubbles_padding3_top, 
        		R.dimen.chat_bubbles_padding3_right, 
        		R.dimen.chat_bubbles_padding3_bottom);
        
        return view;
    }

}
