/*
 * Renders a shared-article row with a title, an optional description, a 16:9 cover image and a
 * "more" footer. bind splits the content on "|||". The first part becomes the emoji-aware title,
 * and the second, when non-empty, becomes the description. It hides the footer and divider for
 * messages with no link, sizes and loads the image from the file path, and attaches
 * ShareMsgClickListener with the split parts.
 */
package app.chat.pubuser.history.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.imageshow.glide.ViewTags;
import album.media.ChatTextHelper;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;

/** 
 * Public HistoryMsg
 */
public class ImageTextMsgViewHolder extends BaseMsgViewHolder {
    
    /** Description */
    public TextView descriptionText;
    /** Title */
    public TextView titleText;
	/** Parent View */
	public View parentView;
    /** Divider view */
    public View dividerView;
    /** Content Image */
    public GlideImageView imageView;
    /** More View */
    public View moreTextView;
    
    /**
     * Computed once per holder as the screen width minus 40dp. For example, a 1080px screen at
     * density 3 gives 1080 - 120 = 960px.
     */
    public int mWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40.0F);

    public ImageTextMsgViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bind(ChatMsg chatMsg) {
        // Null content leaves parts null. Then neither the title nor the description is set from
        // the content, the description is hidden, and the click listener receives null.
        String[] parts = null;
        if (chatMsg.getContent() != null) {
            // "Hi|||Sub" gives ["Hi", "Sub"]. Content without the separator gives a single part,
            // which is used only as the title.
            parts = chatMsg.getContent().split("\\|\\|\\|");
        }

        // title holds the second part, and that part fills descriptionText, not titleText.
        String title = "";
        if (parts != null && parts.length >= 1) {
        	titleText.setText(EmojiUtils.toSpannableWithEmoji(mActivity, parts[0]));
            if (parts.length >= 2) {
                title = parts[1];
            }
        }
        if (!TextUtils.isEmpty(title)) {
        	descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(EmojiUtils.toSpannableWithEmoji(mActivity, title));
        } else {
        	descriptionText.setVisibility(View.GONE);
        }
        
        if ((TextUtils.isEmpty(chatMsg.getUrl()) && chatMsg.getDestroyDuration() == 0)
                || "http://".equals(chatMsg.getUrl())) {
            moreTextView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            moreTextView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
        
        // Integer 16:9 height, for example 960 * 9 / 16 = 540.
        int height = mWidth * 9 / 16;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = mWidth;
        lp.height = height;
        imageView.setLayoutParams(lp);
        // The image is tagged with, and loaded from, the local file path rather than the url.
        imageView.setMyTag(chatMsg.getFilePath());
        imageView.setVisibility(View.VISIBLE);
        ImageShow.getInstance().displayImageWithListener(imageView.getContext(), chatMsg.getFilePath(), imageView, ChatTextHelper.getDefaultGlideOptions(imageView));
        
        parentView.setOnClickListener(new ShareMsgClickListener(this, chatMsg, parts));

        super.bind(chatMsg);
    }

    public View inflateView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.pubuser_history_txtimg_msg, parent, false);

        parentView = view.findViewById(R.id.pubuser_msg_system_parent);
        timeText = (TextView) view.findViewById(R.id.pubuser_msg_system_send_time);
        titleText = (TextView) view.findViewById(R.id.pubuser_msg_system_spread_title);
        descriptionText = (TextView) view.findViewById(R.id.pubuser_msg_system_spread_description);
        imageView = (GlideImageView) view.findViewById(R.id.pubuser_msg_system_spread_image);
        dividerView = view.findViewById(R.id.pubuser_msg_system_spread_devider);
        moreTextView = view.findViewById(R.id.pubuser_msg_system_spread_moretxt);
        
        ViewTags.setDefaultTag(view, this);
        
        // The bottom padding uses the padding2 dimension, while the top and sides use padding3.
        setItemPadding(parentView, 
        		R.dimen.chat_bubbles_padding3_left, 
        		R.dimen.chat_bubbles_padding3_top, 
        		R.dimen.chat_bubbles_padding3_right, 
        		R.dimen.chat_bubbles_padding2_bottom);
        
        return view;
    }

}
