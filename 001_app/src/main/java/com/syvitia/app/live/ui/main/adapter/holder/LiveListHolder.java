/*
 * Binds a LiveListBean to a live-stream list row: title, game tag, optional anchor name and
 * avatar, cover image, label badge, and a status badge with a formatted viewer count. bind must
 * run on every reuse of the holder, and each optional view is set in both branches, visible or
 * gone, so a recycled row keeps little from its previous item. The cover loads through Universal
 * Image Loader into a CoverImageListener, with a loading background as placeholder and the
 * anchor's head image as fallback. Row clicks go to the shared click listener with the last bound
 * position.
 */
package com.syvitia.app.live.ui.main.adapter.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.liveim.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.ui.widget.LiveFlashDrawable;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Locale;

public class LiveListHolder extends BaseHolder<LiveListBean> implements View.OnClickListener{

    protected TextView      anchorNameView;
    protected TextView      statusView;
    protected AvatarImageView avatarView;

    private TextView        labelView;
    private ImageView       coverView;
    private TextView        titleView;
    private TextView        gameNameView;
    private View            nameLayout;
    /**
     * When true, bind hides the anchor name and avatar; when false, bind shows them.
     */
    private boolean         showAnchor;

    /**
     * One loader target per holder, reused for every cover load into coverView, including the
     * fallback load.
     */
    ImageViewAware              coverLoader;
    DisplayImageOptions         displayOptions;

    public LiveListHolder(View itemView, boolean showAnchor) {
        super(itemView);
        this.showAnchor = showAnchor;
        labelView = (TextView) itemView.findViewById(R.id.tv_label);
        coverView = (ImageView) itemView.findViewById(R.id.iv_live_video);
        anchorNameView = (TextView) itemView.findViewById(R.id.liver_name);
        statusView = (TextView) itemView.findViewById(R.id.tv_live_status);
        titleView = (TextView) itemView.findViewById(R.id.live_title);
        gameNameView = (TextView) itemView.findViewById(R.id.tv_game_name);
        avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
        nameLayout = itemView.findViewById(R.id.ll_name);
        // SelectableLiveHolder replaces this listener with its own.
        itemView.setOnClickListener(this);

        coverLoader = new CoverImageListener(coverView, 240, 135);
        displayOptions = ImageOptions.getDefaultOptions();
    }

    /**
     * The view must already have layout params, or getLayoutParams returns null; the dp value is
     * converted to pixels before it is applied.
     */
    private static void setViewHeight(View view, int dp) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenUtil.dpToPx(dp);
        view.setLayoutParams(layoutParams);
    }

    public void bind(int pos, LiveListBean liveInfo) {
        // Stored so onClick reports the position of the item bound last.
        this.position = pos;
        final String roomTitle = liveInfo.getRoomName();
        if (!TextUtils.isEmpty(roomTitle)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(roomTitle);
        } else {
            titleView.setVisibility(View.GONE);
        }
        final String gameName = liveInfo.getTagName();
        if (!TextUtils.isEmpty(gameName)) {
            gameNameView.setText(gameName);
        } else {
            // Cleared explicitly so a recycled row does not keep the previous game name.
            gameNameView.setText("");
        }
        if (!showAnchor) {
            anchorNameView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            anchorNameView.setText(liveInfo.getAdminNickName());
            avatarView.setAvatar(JavaCallC.CheckUrl(liveInfo.getAdminHeadImg()));
        } else {
            anchorNameView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
        }

        // Without a room cover the anchor's avatar is shown; otherwise the avatar is the fallback on failure
        String url = JavaCallC.CheckUrl(liveInfo.getRoomCover());
        String authorUrl = liveInfo.getAdminHeadImg();
        // Clearing authorUrl stops onLoadingFailed from retrying with the same head image that
        // just failed.
        if (TextUtils.isEmpty(url)) {
            url = liveInfo.getAdminHeadImg();
            authorUrl = null;
        }
        // Copied into finals so the anonymous listener can capture them.
        final String loadedUrl = url;
        final String fallbackUrl = authorUrl;
        ImageLoader.getInstance().displayImage(url, coverLoader, displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    view.setBackgroundDrawable(null);
                } else {
                    view.setBackgroundResource(R.drawable.ic_live_loading);
                }
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                File file = null;
                if (!TextUtils.isEmpty(imageUri)) {
                    file = ImageLoader.getInstance().getDiskCache().get(imageUri);
                }
                // When the image is not in the disk cache, the previous drawable is cleared, so a
                // recycled row does not show the last item's cover while this one downloads; a
                // cache hit keeps the current drawable until the new one is set.
                if (null == file || !file.exists()) {
                    ImageView imageView = (ImageView) view;
                    imageView.setImageDrawable(null);
                }
                // This background stays as the placeholder until CoverImageListener or
                // onLoadingComplete removes it.
                view.setBackgroundResource(R.drawable.ic_live_loading);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The fallback is tried only when the failed URI is the cover requested here and a
                // head image exists; the retry passes no listener, so no callback here handles its
                // outcome.
                if (TextUtils.isEmpty(imageUri) || !imageUri.equals(loadedUrl) || fallbackUrl == null) {
                    view.setBackgroundResource(R.drawable.ic_live_loading);
                } else {
                    ImageLoader.getInstance().displayImage(fallbackUrl, coverLoader, displayOptions, null, null);
                }
            }
        });

        final String label = liveInfo.getLabel();
        if (!TextUtils.isEmpty(label)) {
            labelView.setVisibility(View.VISIBLE);
            // A new LiveFlashDrawable is built and started on every bind that has a label; the
            // else branch drops it by clearing the background.
            LiveFlashDrawable bg = new LiveFlashDrawable(itemView.getContext(), R.drawable.ic_live_label_twin);
            bg.setBackgroundColorId(R.color.color_live_statu_label_bg);
            bg.start();
            labelView.setBackgroundDrawable(bg);
            labelView.setText(label);
        } else {
            labelView.setVisibility(View.GONE);
            labelView.setBackgroundDrawable(null);
        }
        // Status 1 shows the member count over a started LiveFlashDrawable, statuses 2 and 3
        // render identically with the history icon and count, status 4 shows a text label with no
        // icon, and any other value hides the badge.
        final long status = liveInfo.getStatus();
        if (status == 1) {
            statusView.setVisibility(View.VISIBLE);
            LiveFlashDrawable bg = new LiveFlashDrawable(itemView.getContext(), R.drawable.ic_live_status_twin);
            bg.setBackgroundColorId(R.color.color_live_statu_bg);
            bg.start();
            statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_watch_num, 0, 0, 0);
            statusView.setText(formatCount(liveInfo.getMemberCount()));
            statusView.setBackgroundDrawable(bg);
        } else if (status == 2) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_history_num, 0, 0, 0);
            statusView.setText(formatCount(liveInfo.getMemberCount()));
            statusView.setBackgroundResource(R.drawable.bg_rounded_live_replay_status);
        } else if (status == 3) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_history_num, 0, 0, 0);
            statusView.setText(formatCount(liveInfo.getMemberCount()));
            statusView.setBackgroundResource(R.drawable.bg_rounded_live_replay_status);
        } else if (status == 4) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0 ,0, 0);
            statusView.setText(R.string.live_scene_txt_livevideo);
            statusView.setBackgroundResource(R.drawable.bg_rounded_live_replay_status);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the position stored by the last bind, not the adapter's current position.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, position);
        }
    }

    /**
     * Counts from 10,000,000 up use millions with one decimal, counts from 1,000 use thousands,
     * and smaller ones print as is; for example 12,345,678 gives "12.3m", 2,500,000 gives
     * "2500.0k", 1,500 gives "1.5k" and 999 gives "999". Locale.ENGLISH keeps the decimal point a
     * dot whatever the device locale.
     */
    private static String formatCount(long value) {
        if (value >= 10000000) {
            return String.format(Locale.ENGLISH, "%.1fm", value / 1000000.0f);
        } else if (value >= 1000) {
            return String.format(Locale.ENGLISH, "%.1fk", value / 1000.0f);
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Compact mode hides the game name and sets the name area to 55dp instead of 71dp; nameLayout
     * must already have layout params.
     */
    public final void setCompact(boolean compact) {
        if (compact) {
            gameNameView.setVisibility(View.GONE);
            setViewHeight(nameLayout, 55);
        } else {
            gameNameView.setVisibility(View.VISIBLE);
            setViewHeight(nameLayout, 71);
        }
    }
}
