/*
 * Renders a shared-content message as a bubble with text and an optional cover image. bindMessage
 * starts from the message's url and content. When the ext payload is non-empty, it overrides both
 * from a JSON bean chosen by the message's length field. The text gets emoji spans, a tap opens
 * the shared detail from the message's file path, and a long press opens the message menu. The
 * cover and the play icon are chosen from the image url and the reserve int value, and then the
 * parent binder runs.
 */
package app.chat.bubble2;

import com.bumptech.glide.request.RequestOptions;
import app.analytics2.IGGAgent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.chat.bubble.BaseChatItemView;
import app.contact.helper.ContactHelper;
import app.imageshow.glide.RequestOptionsFactory;
import app.moment.ui.SnsDetailLauncher;
import app.skin3.SkinManager;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;

public class ChatShareBubble extends BaseChatItemView {

    public TextView        contentView;
    public TextView        moreView;
    /**
     * Only found for received messages. It stays null for sent ones, where the padding goes on
     * parentView instead.
     */
    public LinearLayout bubblesLayout;
    public RelativeLayout  videoLayout;
    public GlideImageView  coverImage;
    public ImageView       playIcon;
    /**
     * 22dp is converted to pixels once, at class load. bindMessage passes it as the emoji size.
     */
    public static final int cornerRadius = DisplayUtils.dpToPx(22.0F);

    @Override
    public View createContentView(boolean sendMsg) {
        if (!sendMsg) {
            bubblesLayout = itemView.findViewById(R.id.ll_bubbles);
        }
        contentView = itemView.findViewById(R.id.tv_content);
        videoLayout = itemView.findViewById(R.id.rl_chat_moment_video);
        coverImage = itemView.findViewById(R.id.iv_chat_moment_image);
        playIcon = itemView.findViewById(R.id.iv_chat_moment_play);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        moreView = itemView.findViewById(R.id.tv_more);
        return itemView;
    }

    @Override
    public void bindContent(ChatMsg chatMsg, boolean sendMsg, boolean isMsg) {
        super.bindContent(chatMsg, sendMsg, isMsg);
        applyBubbleStyle(sendMsg, isMsg, parentView, bubblesLayout, contentView, moreView);
    }

    @Override
    public void bindBody(ChatMsg chatMsg, boolean sendMsg, boolean isMsg) {
        // Send-state updates are skipped for sent bubbles and for status 11. The read receipt is
        // updated in every case.
        if (!sendMsg && chatMsg.getStatus() != 11)
            updateSendState(chatMsg);
        updateReadReceipt(sendMsg, isMsg, chatMsg.getStatus());
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean sendMsg) {
        bindAvatar(avatarView, chatMsg);
        bindSenderName(nicknameView, chatMsg);

        String imageContent = chatMsg.getUrl();
        String content = chatMsg.getContent();
        // An empty ext keeps the plain url and content. A length value other than 9, 10 or 12 also
        // keeps them.
        if (!TextUtils.isEmpty(chatMsg.getExt())) {
            Gson gson = new Gson();
            if (chatMsg.getLength() == 9) {//游戏直播
                LiveShareBean liveShareBean = gson.fromJson(chatMsg.getExt(), LiveShareBean.class);
                if (liveShareBean != null) {
                    // sharemode 1 builds the text from the room name and room id. Any other mode
                    // uses the admin's display name.
                    content = liveShareBean.sharemode == 1 ? mActivity.getString(R.string.gamelive_app_txt_sharewg, liveShareBean.roomname, String.valueOf(liveShareBean.roomid))
                            : mActivity.getString(R.string.live_share_txt_gamecircle, ContactHelper.getDisplayName(liveShareBean.adminusername, liveShareBean.adminnickname));
                    imageContent = liveShareBean.roomcover;
                    // A missing room cover falls back to the admin's head image.
                    if (TextUtils.isEmpty(imageContent)) {
                        imageContent = liveShareBean.adminheadimg;
                    }
                }
            } else if (chatMsg.getLength() == 10) {//直播历史
                LiveHistoryShareBean liveHistoryShareBean = gson.fromJson(chatMsg.getExt(), LiveHistoryShareBean.class);
                if (liveHistoryShareBean != null) {
                    content = mActivity.getString(R.string.live_share_txt_gamecircle, ContactHelper.getDisplayName(liveHistoryShareBean.adminusername, liveHistoryShareBean.adminnickname));
                    imageContent = liveHistoryShareBean.videocover;
                    // Likewise, a missing video cover falls back to the admin's head image.
                    if (TextUtils.isEmpty(imageContent)) {
                        imageContent = liveHistoryShareBean.adminheadimg;
                    }
                }
            } else if (chatMsg.getLength() == 12) {//分享资讯
                NewsShareBean bean = new Gson().fromJson(chatMsg.getExt(), NewsShareBean.class);
                // Unlike the other two cases, title and thumb replace the content and image even
                // when they are empty.
                content = bean.title;
                imageContent = bean.thumb;
            }
        }
        // If the text is still empty after parsing, the image placeholder string is shown instead.
        if (!TextUtils.isEmpty(content)) {
            SpannableString sString = SpannableString.valueOf(content);
            EmojiUtils.applyEmojiWithSize(mActivity, sString, cornerRadius);
            contentView.setText(sString);
        } else {
            contentView.setText(R.string.recent_chat_msg_image);
        }
        // Both handlers capture this chatMsg, so each rebind replaces them with handlers for the
        // new message.
        parentView.setOnClickListener(view -> {
            SnsDetailLauncher.openDetailDefault(mActivity, chatMsg.getFilePath());
            IGGAgent.getInstance().onEvent("03027000");
        });
        // The long press is consumed only when the menu is shown.
        parentView.setOnLongClickListener(v -> {
            if (!isSelectModeOff())
                return false;

            chatAdapterHelper.showMenu(chatMsg);
            return true;
        });
        //设置视频图像
        RequestOptions options;
        // With no image, a reserve int of 5 still shows the video area, with the skin placeholder
        // and the play icon. Any other value hides the area.
        if (TextUtils.isEmpty(imageContent)) {
            if (chatMsg.getResereInt1() == 5) {
                videoLayout.setVisibility(View.VISIBLE);
                coverImage.setImageDrawable(SkinManager.getPlaceholder(itemView.getContext()));
                playIcon.setVisibility(View.VISIBLE);
            } else
                videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
            options = RequestOptionsFactory.withAutoCache(SkinManager.getPlaceholder(itemView.getContext()));
            // Values 5 and 1 load the cover with auto-cache options and the skin placeholder, and
            // show the play icon only for 5. Other values hide the icon and switch to resource
            // options built around the ic_links_empty drawable.
            if (chatMsg.getResereInt1() == 5 || chatMsg.getResereInt1() == 1) {
                if (chatMsg.getResereInt1() == 5) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
            } else {
                playIcon.setVisibility(View.GONE);
                options = RequestOptionsFactory.resourceOptions(true, R.drawable.ic_links_empty, R.drawable.ic_links_empty);
            }
            ImageShow.getInstance().displayImageWithOptions(itemView.getContext(), imageContent, coverImage, options);
        }
        // Sent bubbles pad parentView and received ones pad the inner bubblesLayout. Both use the
        // same padding2 dimensions.
        if (sendMsg)
            setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right,
                    R.dimen.chat_bubbles_padding2_bottom);
        else
            setViewPadding(bubblesLayout, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right,
                    R.dimen.chat_bubbles_padding2_bottom);

        super.bindMessage(chatMsg, sendMsg);
    }
}
