/*
 * Renders an image message row. inflateView builds the row from its layout, caches the parent,
 * time and image views, tags the root with this holder and pads the parent. bind then sizes the
 * image from the message's width and height, loads the url fit-centered with the skin placeholder,
 * attaches a click that opens the photo browser, and finally sets the time. inflateView must run
 * before bind, because bind uses the cached views.
 */
package app.chat.pubuser.history.msg;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.imageshow.glide.ViewTags;
import app.skin3.SkinManager;
import album.media.ChatTextHelper;

/** 
 * Public HistoryMsg
 */
public class ImageMsgViewHolder extends BaseMsgViewHolder {
    
	/** Parent View */
    public View parentView;
    /** Content */
    public GlideImageView imageView;
    
    public ImageMsgViewHolder(Context context) {
        super(context);
    }
    
    @Override
    public void bind(ChatMsg chatMsg) {
    	//Get Scaled size.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // ChatTextHelper derives the display size from the message's stored width and height. The
        // existing layout params are edited in place and set back so the view lays out again.
        Point size = ChatTextHelper.getImageDisplaySize(mActivity, chatMsg.getWidth(), chatMsg.getHeight());
        params.height = size.y;
        params.width = size.x;
        imageView.setLayoutParams(params);
        
        //Load Image.
        ImageShow.getInstance().displayImageScaledWithDrawable(mActivity, 
        		chatMsg.getUrl(), 
        		ImageShow.ImageScaleType.SCALETYPE_FITCENTER, 
        		imageView, 
        		SkinManager.getPlaceholder(mActivity));
        // A new listener is created on every bind, so a row reused for another message opens that
        // message's image.
        parentView.setOnClickListener(new ImageMsgClickListener(this, chatMsg));
        
        super.bind(chatMsg);
    }
    
    public View inflateView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.pubuser_history_img_msg, parent, false);

        parentView = view.findViewById(R.id.pubuser_msg_system_parent);
        timeText = (TextView) view.findViewById(R.id.pubuser_msg_system_send_time);
        imageView = (GlideImageView) view.findViewById(R.id.pubuser_msg_system_spread_image);
        // ViewTags stores this holder on the root view, so code holding only the view can get back
        // to its holder.
        ViewTags.setDefaultTag(view, this);
        
        setItemPadding(parentView, 
        		R.dimen.chat_bubbles_padding3_left, 
        		R.dimen.chat_bubbles_padding3_top, 
        		R.dimen.chat_bubbles_padding3_right, 
        		R.dimen.chat_bubbles_padding3_bottom);
        
        return view;
    }

}
