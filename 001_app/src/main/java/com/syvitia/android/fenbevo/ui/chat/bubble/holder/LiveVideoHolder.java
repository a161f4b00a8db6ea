/*
 * Shows a shared live room or recorded video. bindMessage asks the live module to parse the
 * content XML and length into a LiveListBean. It loads the bean's room cover into a fixed-ratio
 * image and titles the bubble with the host's display name and the room name. A tap opens the live
 * profile screen for the room, for the recorded video, or for both, depending on which items the
 * parsed bean holds. createContentView sets the image height once per view from the screen width,
 * and every bind reuses that height.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class LiveVideoHolder extends MessageItemBase {

    private ImageView videoImage;
    private TextView moreText;
    private TextView titleText;

    @Override
    public final View createContentView(boolean isSelfMsg) {
        videoImage = (ImageView) rootView.findViewById(R.id.chatting_item_video_image);
        titleText = (TextView) rootView.findViewById(R.id.tv_live_title);
        videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        moreText = (TextView) rootView.findViewById(R.id.tv_more);
        // The cast requires the image's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoImage.getLayoutParams();
        // mActivity must already be set here, since the resources come from it.
        Resources resources = mActivity.getResources();
        // The available width is the screen width minus two line spaces, one avatar, two edge
        // margins and two 24 dp gaps.
        int w = ScreenUtil.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.chat_view_linespace) * 2 -
                resources.getDimensionPixelOffset(R.dimen.avatar_lst_item) - resources.getDimensionPixelOffset(R.dimen.chat_view_edge_margin) * 2 - ScreenUtil.dpToPx(24.0F) * 2;
        // Applies a 1.8 width-to-height ratio; for example, a width of 540 px gives a 300 px tall
        // image. Only the height is set, and the width stays as laid out.
        params.height = (int) (w / 1.8);
        return rootView;
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isSelfMsg) {
        bindNickname(nicknameView, msg);

        // The result is dereferenced at once, so the parser must return a non-null bean.
        final LiveListBean liveListBean = CoreModuleHolder.getInstance().getLiveModule().parseShareXml(msg.getContent(), msg.getLength());

        final String roomCover = liveListBean.getRoomCover();

        // The cover URL goes straight to the loader; an empty one shows the live loading drawable.
        String uri = roomCover;

        // The same live loading drawable stands in while loading, on failure and for an empty URI.
        // The bitmap is decoded as RGB_565, downsampled by powers of two and cached in memory and
        // on disk.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.ic_live_loading);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.showImageOnFail(R.drawable.ic_live_loading);
        builder.showImageOnLoading(R.drawable.ic_live_loading);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        ImageLoader.getInstance().displayImage(uri, videoImage, builder.build());

        // Formats the title as "name:room name", with the name resolved by ContactLookup from the
        // admin user name and nickname.
        titleText.setText(String.format("%s:%s", ContactLookup.resolveDisplayName(liveListBean.getAdminUsername(),
                liveListBean.getAdminNickName()), liveListBean.getRoomName()));

        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectClick(msg)) {
                    CoreModuleHolder.getInstance().getLiveModule();
                    // The room and video checks are independent, so a bean holding both items
                    // starts both screens.
                    if (liveListBean.roomItem != null) {
                        LiveCenterProfileActivity.start(mActivity, liveListBean.getRoomId(),
                                liveListBean.getAdminHeadImg(), liveListBean.getAdminNickName(), roomCover);
                    }
                    if (liveListBean.videoItem != null) {
                        HistoryVideoItem videoItem = liveListBean.videoItem;
                        // Casts narrow the video id and follow flag to int, and the view count
                        // goes through ValueUtils.parseInt; tVideoTag must be non-null.
                        LiveCenterProfileActivity.startVideo(mActivity, (int) videoItem.iVideoId, videoItem.pcVideoUrl, liveListBean.getRoomId(),
                                roomCover, liveListBean.getAdminNickName(), liveListBean.getAdminHeadImg(), ValueUtils.parseInt(Long.valueOf(videoItem.iViewCount)), (int) videoItem.iFollowed, videoItem.pcAdminUserName, liveListBean.getAdminLevel(), videoItem.pcVideoTitle, videoItem.tVideoTag.iTagId, videoItem.iAnchorUin);
                    }
                }
            }
        });

        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        bindAvatar(avatarView, msg);
        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left,
                R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right,
                R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, isSelfMsg);
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {

        if (!isSelfMsg) {
            bindSendState(msg);
        }
        bindReadState(isSelfMsg, isLastOne, msg.getStatus().intValue());
    }

    @Override
    public final void onBindExtra(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {
        super.onBindExtra(msg, isSelfMsg, isLastOne);
        // parentView fills both container slots, followed by the title and "more" text views.
        applyBubbleSkin(isSelfMsg, isLastOne, parentView, parentView, titleText, moreText);
    }
}
