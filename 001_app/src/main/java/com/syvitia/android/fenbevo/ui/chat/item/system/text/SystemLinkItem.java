/*
 * Binds a chat bubble that shows link text with an optional "more" row and divider, and on tap
 * opens a browser page or sends an action to ChatActionRouter. createContentView stores the
 * content, divider and more views. bindMessage fills the text and reads up to three "|||" fields
 * from getMd5() as the title, description and more label. It then sets the row's visibility and
 * installs long-press and click listeners. Finally it binds the avatar and calls the base
 * bindMessage.
 */
package com.syvitia.android.fenbevo.ui.chat.item.system.text;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatActionRouter;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.agent.IggAgent;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.HashMap;

/**
 * 系统链接
 */
public class SystemLinkItem extends MessageItemBase {
    public TextView contentView;
    public TextView moreTextView;
    public View dividerView;
    public View moreView;

    @Override
    public final View createContentView(boolean isLeft) {
    	this.contentView = (TextView)this.rootView.findViewById(R.id.tv_content);
    	this.dividerView = this.rootView.findViewById(R.id.chatting_system_divider);
        this.moreTextView = (TextView) rootView.findViewById(R.id.chatting_system_spread_moretxt);
        // moreView is the same view as moreTextView, so hiding moreView hides the label itself.
        moreView = moreTextView;
    	return this.rootView;
    }

	/**
	 * Left empty; bindMessage does all the binding for this bubble.
	 */
	@Override
	public final void bindContent(ChatMsg msg, boolean isLeft, boolean isSending) {

	}

    @Override
    public final void bindMessage(final ChatMsg bean, boolean isChatGroup) {
        // Prefers the spannable already stored in mMessageBean and falls back to the raw content
        // string when it is null.
        if(bean.mMessageBean.mSpannableContent == null) {
            contentView.setText(bean.getContent());
        } else {
            contentView.setText(bean.mMessageBean.mSpannableContent);
        }

        String title = null;
        String description = null;
        String more = null;

        // A null or empty getMd5() leaves all three values null. "Shop|||Deals|||See all" fills
        // all three, while "Shop" fills only the title.
        if (!TextUtils.isEmpty(bean.getMd5())) {
        	String[] md5s = null;
        	String temp = bean.getMd5();
			md5s = temp.split("\\|\\|\\|");
        	
            if (md5s != null && md5s.length > 0){
            	title = md5s[0];
            }
            if (md5s != null && md5s.length > 1){
            	description = md5s[1];
            }
            if (md5s != null && md5s.length > 2){
            	more = md5s[2];
            }
        }
        
        // A missing third field, or the literal text "null", shows the default string resource
        // instead.
        if(TextUtils.isEmpty(more) || more.equals("null")) {
        	moreTextView.setText(R.string.offocoal_link_all);
		} else {
			moreTextView.setText(more);
		}
        setPaddingDimens(rootView.findViewById(R.id.rl_bubble), R.dimen.chat_bubbles_padding2_left
                , R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);

        
        // Action-type messages always show the more row and divider. Other messages hide them when
        // there is no URL and show them when there is one.
        if(ChatMsgHelper.isKnownMsgType(bean.getDestroyDuration())){
        	moreView.setVisibility(View.VISIBLE);
        	dividerView.setVisibility(View.VISIBLE);
        }else{
        	if (TextUtils.isEmpty(bean.getUrl())) {
    			moreView.setVisibility(View.GONE);
        		dividerView.setVisibility(View.GONE);
    		} else {
    			moreView.setVisibility(View.VISIBLE);
        		dividerView.setVisibility(View.VISIBLE);
    		}
        }
        parentView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Shows the menu only outside select mode, but returns false in every case, so the
				// long press is never reported as consumed.
				if (isNotSelectMode()) {
					bubbleHelper.showDefaultMenu(bean);
				}
				return false;
			}
		});  
        final String title2 = title;
        final String description2 = description;
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Nothing happens when onSelectClick returns false.
            	if (!onSelectClick(bean)) {
					return;
				}
            	if (TextUtils.isEmpty(bean.getUrl()) || bean.getUrl().equals("http://")) {
            		if(!ChatMsgHelper.isKnownMsgType(bean.getDestroyDuration())){
            			return;
            		}
				}
            	// A non-empty getResereStr3() is passed to IggAgent.onEvent first.
            	if(!TextUtils.isEmpty(bean.getResereStr3())){
            		IggAgent.getInstance().onEvent(bean.getResereStr3());
            	}
            	// Accepted types go to the router with the getMd5() title. The last argument is
            	// the chat friend for 8000 and the description field otherwise.
            	if(ChatMsgHelper.isKnownMsgType(bean.getDestroyDuration())){
            		if(bean.getDestroyDuration() == 8000){
            			ChatActionRouter.route(mActivity, bean.getDestroyDuration(), title2, bean.getChatFriend());
            		}else{
            			ChatActionRouter.route(mActivity, bean.getDestroyDuration(), title2, description2);
            		}
            		
            	}else{
            		// The browser title is the first content field when content has at least two
            		// fields. It is "" with fewer fields and null when content is null.
            		String titleStr = null;
            		if (bean.getContent() != null) {
            			String[] contents = bean.getContent().split("\\|\\|\\|");
            			titleStr = contents.length >= 2 ? contents[0] : "";
            		}
            		HashMap<String, String> objectPairs = null;
                    // Only a getWidth() of 1 adds share parameters from ChatTextUtils; otherwise
                    // null is passed.
                    if(bean.getWidth() == 1){
                    	objectPairs = ChatTextUtils.buildShareParams(mActivity);
                    }
            		
                    // When isPublicName returns false the page opens with startWithPost. Otherwise
                    // startWithParams also gets the chat friend, the client message id and an
                    // empty string.
                    if(!ContactLookup.isPublicName(bean.getChatFriend())){
                    	BrowserWebActivity.startWithPost(mActivity, titleStr, bean.getUrl(), objectPairs);
                    }
                    else{
                    	BrowserWebActivity.startWithParams(mActivity, titleStr, bean.getUrl(), objectPairs, true, 
                    			bean.getChatFriend(), bean.getClientMsgID(), "", false);
                    }
				}
            }
        });
        // The avatar is bound before the base class binding runs.
        bindAvatar(avatarView, bean);
        super.bindMessage(bean, isChatGroup);
    }
}
