/*
 * A quote-style holder with an extra share image, icon and title. The inherited final bindViews
 * does not set these three fields.
 */
package com.syvitia.android.fenbevo.moment.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分享的Moment的holder(分享比引用多了图标和标题)
 */
public final class ShareMomentViewHolder extends ReferMomentViewHolder {
    public ImageView shareImage;
    public ImageView shareIcon;
    public TextView shareTitle;
}
