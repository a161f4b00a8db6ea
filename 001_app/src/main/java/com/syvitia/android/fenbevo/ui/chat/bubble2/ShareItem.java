/*
 * Displays a shared-content message as a caption plus an optional cover image. The caption and the
 * image URL start as the message content and URL. When ext holds JSON, they are overridden by a
 * bean chosen by the message length, which serves as a share-type code. The caption is rendered
 * with emoji. The image area and the play icon depend on resereInt1. A click opens the moment
 * detail screen by file path. onBindExtra applies the bubble skin after the base extra binding.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble2;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.moment.MomentDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 分享消息显示
 * 
 */
public class ShareItem extends MessageItemBase {

    /**
     * Computed once when the class loads: 22dp converted to pixels for the emoji size in the
     * caption.
     */
    private final static int titleTextSize = ScreenUtil.dpToPx(22.0F);

    private TextView titleView;

    /**
     * Looked up only for received messages and left null for sent ones, so applyBubbleSkin gets
     * null there for sent messages.
     */
    private LinearLayout bubblesLayout;
    private RelativeLayout videoLayout;
    private ImageView coverImage;
    private ImageView playIcon;
    
    private TextView moreView;
    

    @Override
    public final View createContentView(boolean isSelf) {
        if (!isSelf) {
            bubblesLayout = (LinearLayout) rootView.findViewById(R.id.ll_bubbles);
        }
        titleView = (TextView) rootView.findViewById(R.id.tv_content);
        videoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_chat_moment_video);
        coverImage = (ImageView) rootView.findViewById(R.id.iv_chat_moment_image);
        playIcon = (ImageView) rootView.findViewById(R.id.iv_chat_moment_play);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        
        moreView = (TextView) rootView.findViewById(R.id.tv_more);
        return rootView;
    }

    @Override
    public final void bindContent(ChatMsg msg, final boolean isSelf, boolean fromOld) {
    }
    
    @Override
    public final void onBindExtra(ChatMsg msg, final boolean isSelf, boolean fromOld) {
        super.onBindExtra(msg, isSelf, fromOld);
        
        // Skins the outer view, the inner layout and both text views.
        applyBubbleSkin(isSelf, fromOld, parentView, bubblesLayout, titleView, moreView);
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean isSelf) {
        bindAvatar(avatarView, msg);
        bindNickname(nicknameView, msg);

        // Despite the name, this holds the cover image URL; it is overridden below and finally
        // passed to displayImage.
        String title = msg.getUrl();
        String content  = msg.getContent();

        if (!TextUtils.isEmpty(msg.getExt())) {
            Gson gson = new Gson();
            // Only lengths 9, 10 and 12 select a bean; any other value keeps the URL and content
            // defaults.
            if (msg.getLength() == 9) {
                // 直播分享
                LiveShareBean shareBean = gson.fromJson(msg.getExt(), LiveShareBean.class);

                if (shareBean !=  null) {
                    // A sharemode of 1 formats the room name and id; any other value formats the
                    // admin's resolved display name.
                    if (shareBean.sharemode != 1) {
                        content = mActivity.getString(R.string.live_share_txt_gamecircle, ContactLookup.resolveDisplayName(shareBean.adminusername, shareBean.adminnickname));
                    } else {
                        content = mActivity.getString(R.string.gamelive_app_txt_sharewg, shareBean.roomname, String.valueOf(shareBean.roomid));
                    }
                    title = shareBean.roomcover;
                    
                    // Falls back to the admin's head image when the room has no cover.
                    if (TextUtils.isEmpty(shareBean.roomcover)) {
                        title = shareBean.adminheadimg;
                    }
                }
            } else if (msg.getLength() == 10) {
                // 直播回放分享
                LiveHistoryShareBean shareBean = gson.fromJson(msg.getExt(), LiveHistoryShareBean.class);

                if (shareBean !=  null) {
                    content = mActivity.getString(R.string.live_share_txt_gamecircle, ContactLookup.resolveDisplayName(shareBean.adminusername, shareBean.adminnickname));
                    // Uses the video cover, with the same head-image fallback as a live share.
                    title = shareBean.videocover;
                    
                    if (TextUtils.isEmpty(shareBean.videocover)) {
                        title = shareBean.adminheadimg;
                    }
                }
            } else if (msg.getLength() == 12) {
                // 资讯分享
                NewsShareBean shareBean = new Gson().fromJson(msg.getExt(), NewsShareBean.class);
                // For a news share, the article title becomes the caption and its thumbnail
                // becomes the image.
                content = shareBean.title;
                title = shareBean.thumb;
            }
        }
        // An empty caption after all overrides shows the fallback string resource instead.
        if (!TextUtils.isEmpty(content)) {
            SpannableString spanText = SpannableString.valueOf(content);
            CharSequence charSequence = EmojiParser.parseEmoji(mActivity, spanText, titleTextSize);
            titleView.setText(charSequence);
        } else {
            titleView.setText(R.string.recent_chat_msg_image);
        }
        
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen by file path on every click, with no check on the path.
                MomentDetailActivity.launch(mActivity, msg.getFilePath());
                IggAgent.getInstance().onEvent("03027000");
            }
        });
        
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
        
        // With a URL, values 5 and 1 of resereInt1 keep the default image options, and only 5
        // shows the play icon. Any other value, for example 3, hides the icon and uses options
        // with the ic_links_empty placeholder.
        if (!TextUtils.isEmpty(title)) {
            videoLayout.setVisibility(View.VISIBLE);
            
            DisplayImageOptions imageOptions = ImageOptions.getDefaultOptions();
            if (msg.getResereInt1() == 5 
                    || msg.getResereInt1() == 1) {
                if (msg.getResereInt1() == 5) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
            } else {
                playIcon.setVisibility(View.GONE);
                imageOptions = ImageOptions.buildOptions(true, R.drawable.ic_links_empty, R.drawable.ic_links_empty);
            }
            ImageLoader.getInstance().displayImage(title, coverImage, imageOptions);
        } else if (msg.getResereInt1() == 5) {
            videoLayout.setVisibility(View.VISIBLE);
            coverImage.setImageResource(R.drawable.image_loading);
            playIcon.setVisibility(View.VISIBLE);
        } else {
            videoLayout.setVisibility(View.GONE);
        }

        // Sent messages pad parentView, while received ones pad the inner bubbles layout.
        if (isSelf) {
            setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        } else {
            setPaddingDimens(bubblesLayout, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        }

        super.bindMessage(msg, isSelf);
    }

}
