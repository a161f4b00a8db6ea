/*
 * Binds a chat bubble that shows a title, an optional description and one image, and on tap opens
 * a browser page or sends an action to ChatActionRouter. createContentView looks up the child
 * views from rootView and stores them in fields. bindMessage then fills those fields from a
 * ChatMsg, so it must run after createContentView. The message content carries the title and
 * description separated by "|||". getMd5() carries the title and object that are passed to the
 * router.
 */
package com.syvitia.android.fenbevo.ui.chat.item.system.image;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatActionRouter;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 单图分享
 */
public class SystemSpreadImageItem extends MessageItemBase{
    /**
     * View handles filled by createContentView; bindMessage dereferences them, so they are null
     * until that lookup has run.
     */
    public LinearLayout readAllLayout;
    public ImageView imageView;
    public TextView titleView;
    public TextView descriptionView;
    public View dividerView;
    public TextView moreTextView;
    
    
    /**
     * Image width in pixels is the screen width less 40dp. On a 1080px screen at density 3 that is
     * 1080 - 120 = 960.
     */
    private int mWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(40.0F);
    /**
     * Loading listener handed to displayImage for this bubble's image.
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageOptions = ImageOptions.createDefaultListener();

    @Override
    public final View createContentView(boolean isLeft) {
        titleView = (TextView) rootView.findViewById(R.id.chatting_itme_system_spread_title);
        descriptionView = (TextView) rootView.findViewById(R.id.chatting_itme_system_spread_description);
        imageView = (ImageView) rootView.findViewById(R.id.chatting_itme_system_spread_image);
        readAllLayout = (LinearLayout)rootView.findViewById(R.id.chatting_system_spread_readall);
        dividerView = rootView.findViewById(R.id.chatting_system_divider);
        moreTextView = (TextView) rootView.findViewById(R.id.chatting_system_spread_moretxt);
        return rootView;
    }

	/**
	 * Left empty; all binding for this bubble happens in bindMessage.
	 */
	@Override
	public final void bindContent(ChatMsg msg, boolean isLeft, boolean isSending) {

	}

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isChatGroup) {
    	// The title starts as "", so the click handler passes an empty title when content has
    	// fewer than two fields. Java's split drops trailing empty strings, so "Sale|||" yields
    	// only one field.
    	String title = "";
    	String description = null;
    	String[] strings = null;
    	if (msg.getContent() != null) {
    		 strings = msg.getContent().split("\\|\\|\\|");
		}
        // The title and description need at least two "|||" fields in the content. With a single
        // field the description stays null and its view is hidden, and the title view is cleared.
        titleView.setText("");
        if(strings != null && strings.length >= 2) {
            title = strings[0];
            titleView.setText(EmojiParser.toEmojiSpannableText(mActivity, title));
            description = strings[1];
        }
        if(!TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.VISIBLE);
            Spannable spannable = EmojiParser.toEmojiSpannableText(mActivity, description);
            descriptionView.setText(spannable);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // Keeps a 16:9 box using integer math. With mWidth 960, 960 * 9 / 16 = 540.
        int startH = mWidth * 9 / 16;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = startH;
        imageView.setLayoutParams(layoutParams);
        imageView.setTag(msg.getFilePath());
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(msg.getFilePath(), imageView, ImageOptions.getDefaultOptions(), imageOptions);
        // Outside select mode the long press shows the default menu and consumes the event;
        // otherwise it returns false.
        parentView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (isNotSelectMode()) {
					bubbleHelper.showDefaultMenu(msg);
					return true;
				}
				return false;
			}
		});  
        // Copied into a final local so the anonymous click listener can read it.
        final String titleString = title;
        parentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops when onSelectClick returns false for this message.
				if (!onSelectClick(msg)) {
					return;
				}
				if (TextUtils.isEmpty(msg.getUrl()) || msg.getUrl().equals("http://")) {
            		if(!ChatMsgHelper.isKnownMsgType(msg.getDestroyDuration())){
            			return;
            		}
				}
            	// When getResereStr3() is set, it is reported through IggAgent.onEvent before any
            	// navigation.
            	if(!TextUtils.isEmpty(msg.getResereStr3())){
            		IggAgent.getInstance().onEvent(msg.getResereStr3());
            	}
            	// A getDestroyDuration() of 0 opens the browser with the bubble title, URL, chat
            	// friend, client message id, file path and getOtherRead() value.
            	if(msg.getDestroyDuration() == 0){
            		BrowserWebActivity.startWithShare(mActivity, titleString, msg.getUrl(), 
            				msg.getChatFriend(), msg.getClientMsgID(), msg.getFilePath(), msg.getOtherRead());
            	}else{
            		// Any other value goes to the router. getMd5() is split only when it is set;
            		// otherwise both fields stay null.
            		String title=null,object=null;
            		String[] strings = msg.getMd5() != null ? msg.getMd5().split("\\|\\|\\|") : null;
            		if(strings != null){
            			 if (strings.length > 0) {
    						title = strings[0];
    					}
            			 if (strings.length > 1) {
    						object = strings[1];
    					}
					}
            		// For 8000 the router gets the chat friend as its last argument. For other
            		// values it gets the second getMd5() field; for example "Shop|||42" routes
            		// title "Shop" with object "42".
            		if(msg.getDestroyDuration() == 8000){
            			ChatActionRouter.route(mActivity, msg.getDestroyDuration(),title, msg.getChatFriend());
            		}else{
            			ChatActionRouter.route(mActivity, msg.getDestroyDuration(),title, object);
            		}
				}
			}
		});

        // Padding is set from the padding3 dimensions, but the bottom edge uses padding2.
        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top
                , R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding2_bottom);

        super.bindMessage(msg, isChatGroup);
    }
}
