/*
 * Binds live notifications to list rows. Each row shows the formatted time, a title with the
 * sender's nickname, the room name and a cover image loaded by Universal Image Loader. Image size
 * and load options are computed once in the constructor and applied to every row. The cover falls
 * back to the avatar when the room has none.
 */
package com.syvitia.android.fenbevo.ui.live.notify;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.im.core.dao.model.LiveNotification;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;

public final class LiveNotificationAdapter extends SimpleListAdapter<LiveNotification> {

    private final LayoutInflater inflater4;

    /**
     * Shared by every row; item times are given in seconds and formatted as year/month/day
     * hours:minutes.
     */
    private SimpleDateFormat dateFormat = DateFormats.createFormat("yyyy/MM/dd HH:mm");
    private DisplayImageOptions imageOptions;
    private int imageWidth;
    private int imageHeight;

    public LiveNotificationAdapter(Context context) {
        super(context);
        this.inflater4 = LayoutInflater.from(context);

        // The image fills the screen width minus 48dp at an aspect ratio of 1.8: on a 1080px-wide
        // screen at density 3, 48dp is 144px, giving 936 by round(520.0) = 520 pixels.
        imageWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(48.0F);
        imageHeight = Math.round(imageWidth / 1.8f);

        DisplayImageOptions.Builder bdr = new DisplayImageOptions.Builder();
        // The same color fills the image slot for a missing URI, during loading and after a
        // failure.
        bdr.showImageForEmptyUri(R.color.live_notify_empty);
        bdr.showImageOnLoading(R.color.live_notify_empty);
        bdr.showImageOnFail(R.color.live_notify_empty);
        bdr.cacheInMemory(true);
        bdr.cacheOnDisk(true);
        bdr.considerExifParams(true);
        // Resetting before load keeps a recycled row from briefly showing the previous row's
        // cover.
        bdr.resetViewBeforeLoading(true);
        bdr.imageScaleType(ImageScaleType.EXACTLY);

        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha, halving
        // decoded bitmap memory.
        imageOptions = bdr.bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when the list has no recycled view to reuse.
        if (convertView == null) {
            convertView = inflater4.inflate(R.layout.item_live_notification, parent, false);
        }

        TextView tvTime = (TextView) ViewHolders.findView(convertView, R.id.tv_time);
        TextView tvTitle = (TextView) ViewHolders.findView(convertView, R.id.tv_title);
        ImageView imageView = (ImageView) ViewHolders.findView(convertView, R.id.iv_image);
        TextView tvContent = (TextView) ViewHolders.findView(convertView, R.id.tv_content);

        LiveNotification item = getItem(position);
        tvTime.setText(DateFormats.formatSeconds(item.getTime().longValue(), dateFormat));
        tvTitle.setText(mContext.getResources().getString(R.string.live_notice_txt_new, item.getNickName()));
        tvContent.setText(item.getRoomName());

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The fixed size is set on every bind, whether the row is new or recycled.
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        imageView.setLayoutParams(layoutParams);

        String coverPath = item.getRoomCover();
        // An empty or null room cover falls back to the sender's avatar.
        if (TextUtils.isEmpty(coverPath)) coverPath = item.getAvatar();
        ImageLoader.getInstance().displayImage(coverPath, imageView, imageOptions);

        View view = ViewHolders.findView(convertView, R.id.ll_bubble);
        // The bubble view is optional in the layout; when present, its relative padding is set
        // from dimension resources on each bind.
        if(view != null) {
            Resources res = mContext.getResources();
            ViewCompat.setPaddingRelative(view, res.getDimensionPixelOffset(R.dimen.chat_bubbles_padding3_left),
                    res.getDimensionPixelOffset(R.dimen.chat_bubbles_padding3_top),
                    res.getDimensionPixelOffset(R.dimen.chat_bubbles_padding3_right),
                    res.getDimensionPixelOffset(R.dimen.chat_bubbles_padding2_bottom));
        }

        return convertView;
    }
}
