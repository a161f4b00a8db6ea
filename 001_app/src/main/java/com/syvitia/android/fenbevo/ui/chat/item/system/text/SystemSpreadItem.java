/*
 * Binds a share bubble with a title, an optional description, a large image and a "read all" row,
 * and on tap opens a browser page or sends an action to ChatActionRouter. createContentView must
 * run first, since bindMessage writes to the views it stores. The content supplies the title and
 * description separated by "|||". getMd5() supplies the router title, the router object and the
 * more label as its first three fields. Tap handling branches on getDestroyDuration(): 0 opens the
 * URL when there is one, values accepted by isKnownMsgType go to the router, and any other value
 * opens the browser with the content title.
 */
package com.syvitia.android.fenbevo.ui.chat.item.system.text;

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
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 系统分享
 */
public class SystemSpreadItem extends MessageItemBase {
    public LinearLayout readAllLayout;
    public ImageView imageView;
    public TextView titleView;
    public TextView descriptionView;
    public View dividerView;
    public TextView moreTextView;
    
    /**
     * Image width in pixels is the screen width less 40dp, for example 1080 - 120 = 960 at density
     * 3.
     */
    private int mWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(40.0F);
    /**
     * Loading listener passed to displayImage for this bubble.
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
	 * Left empty; bindMessage does all the binding.
	 */
	@Override
	public final void bindContent(ChatMsg msg, boolean isLeft, boolean isSending) {

	}

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isChatGroup) {
    	String title = "";
    	String description = null;
    	String[] strings = null;
    	// Content holds the title and description joined by "|||". Both are used only when there
    	// are at least two fields; with one field, the title stays "" and the title view is cleared.
    	if (msg.getContent() != null) {
    		 strings = msg.getContent().split("\\|\\|\\|");
		}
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
        

        if(!ChatMsgHelper.isKnownMsgType(msg.getDestroyDuration()) && TextUtils.isEmpty(msg.getUrl())) {
            readAllLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }else{
        	readAllLayout.setVisibility(View.VISIBLE);
        	dividerView.setVisibility(View.VISIBLE);
        }

        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top
                , R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding2_bottom);

        // Uses a 604:482 ratio in double math, then truncates. With mWidth 960, 960 / 604 * 482 is
        // about 766.09, giving 766 px.
        int startH = (int)(((double) mWidth / 604) * 482);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = startH;
        imageView.setLayoutParams(layoutParams);
        imageView.setTag(msg.getFilePath());
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(msg.getFilePath(), imageView, ImageOptions.getDefaultOptions(), imageOptions);
        // Consumes the long press and shows the menu only outside select mode.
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
        // Final copy of the title for use inside the click listener.
        final String titleString = title;
        parentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops when onSelectClick returns false.
				if (!onSelectClick(msg)) {
					return;
				}
				if (TextUtils.isEmpty(msg.getUrl()) || msg.getUrl().equals("http://")) {
            		if(!ChatMsgHelper.isKnownMsgType(msg.getDestroyDuration())){
            			return;
            		}
				}
            	// A set getResereStr3() is reported through IggAgent.onEvent before navigating.
            	if(!TextUtils.isEmpty(msg.getResereStr3())){
            		IggAgent.getInstance().onEvent(msg.getResereStr3());
            	}
            	// With 0, a real URL opens through start when isPublicName is false. Otherwise it
            	// opens through startWithShare with an empty title, the friend, the message id and
            	// the file path. Without a real URL nothing opens.
            	if(msg.getDestroyDuration() == 0){
            		if(!TextUtils.isEmpty(msg.getUrl()) && !msg.getUrl().equals("http://")){
            			if(!ContactLookup.isPublicName(msg.getChatFriend())){
							BrowserWebActivity.start(mActivity, "", msg.getUrl());
						}
						else{
							BrowserWebActivity.startWithShare(mActivity, "", msg.getUrl(), 
									msg.getChatFriend(), msg.getClientMsgID(), msg.getFilePath(), false);
						}
					}
            	}else if(ChatMsgHelper.isKnownMsgType(msg.getDestroyDuration())){
            		// getMd5() is split only when it is set; otherwise both fields stay null.
            		// Its first field is the title and its second is the object passed to the
            		// router.
            		String[] strings = msg.getMd5() != null ? msg.getMd5().split("\\|\\|\\|") : null;
            		String title=null,object=null;
            		if(strings != null){
            			 if (strings.length > 0) {
            				 title = strings[0];
    					}
            			 if (strings.length > 1) {
    						object = strings[1];
    					}
					}
            		// For 8000 the router gets the chat friend. For other values it gets the
            		// second getMd5() field, which is null when absent.
            		if(msg.getDestroyDuration() == 8000){
            			ChatActionRouter.route(mActivity, msg.getDestroyDuration(),title, msg.getChatFriend());
            		}else{
            			ChatActionRouter.route(mActivity, msg.getDestroyDuration(),title, object);
            		}
            		
            	}else{
            		// titleString is the content's first field, or "" when content had fewer than
            		// two fields.
            		String titleStr = titleString;
            		HashMap<String, String> objectPairs = null;

            		// Share parameters are built only when getWidth() is 1; otherwise null is
            		// passed.
            		if(msg.getWidth() == 1){
            			objectPairs = ChatTextUtils.buildShareParams(mActivity);
            		}

                    // A name rejected by isPublicName opens through startWithPost. Other names
                    // open through startWithParams with the friend, message id and file path.
                    if(!ContactLookup.isPublicName(msg.getChatFriend())){
            			BrowserWebActivity.startWithPost(mActivity, titleStr, msg.getUrl(), objectPairs);
					}
                    else{
                    	BrowserWebActivity.startWithParams(mActivity, titleStr, msg.getUrl(), objectPairs, true, 
                    			msg.getChatFriend(), msg.getClientMsgID(), msg.getFilePath(), false);
                    }
				}
				
				
			}
		});
        
        // The more label is the third getMd5() field. With fewer than three fields, an empty third
        // field or the text "null", the default string is used. Because split drops trailing empty
        // strings, "A|||B|||" has only two fields and falls back, while "A|||B|||More" shows
        // "More".
        String[] md5s = !TextUtils.isEmpty(msg.getMd5()) ? msg.getMd5().split("\\|\\|\\|") : null;
        if (!TextUtils.isEmpty(msg.getMd5()) && md5s!= null && md5s.length >= 3 ) {
			
        	if(TextUtils.isEmpty(md5s[2]) || "null".equals(md5s[2])){
        		moreTextView.setText(R.string.offocoal_link_all);
			} else {
				moreTextView.setText(md5s[2]);
			}
		}else{
			 moreTextView.setText(R.string.offocoal_link_all);
		}
        // The base binding runs after all views and listeners are set.
        super.bindMessage(msg, isChatGroup);
    }
}
