/*
 * Fills one page of the media grid with item cells. Built-in items show a drawable icon and a
 * text, through skin wrappers when isSkin is set. Other items load an image URL and a name. Each
 * cell also sets a red dot, a reminder text and a number badge from the item's flags. A tap on the
 * icon hands the dot view and the item to clickListener. MediaPagerAdapter creates one instance
 * per page over a sublist of its items.
 */
package com.syvitia.android.fenbevo.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.model.MediaItemBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class MediaGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The constructor replaces this initial list with the caller's list, which can be a subList
     * view of the pager's full list.
     */
    private List<MediaItemBean> mediaItems = new ArrayList<>();
    private SkinViewProvider skinConfig;

    /**
     * Read when the icon is tapped, not when the cell is bound, so a listener set after the cells
     * are drawn still receives taps.
     */
    public MediaPagerAdapter.OnMediaItemClickListener clickListener;

    public MediaGridAdapter(List<MediaItemBean> mediaItems, LayoutInflater inflater, SkinViewProvider skinConfig) {
        this.mediaItems = mediaItems;
        this.inflater = inflater;
        this.skinConfig = skinConfig;
    }

    @Override
    public final int getCount() {
        return mediaItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return mediaItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_media_gird_view, parent, false);
        }

        final MediaItemBean mediaItem = (MediaItemBean) getItem(position);

        // Each bind finds all five views again. Every badge below is set in both branches, because
        // a recycled convertView keeps the previous item's visibility.
        ImageView ivRed = ViewHolders.findView(convertView, R.id.media_gird_view_ib);
        TextView tvName = ViewHolders.findView(convertView, R.id.media_gird_view_tv);
        TextView tvNum = ViewHolders.findView(convertView, R.id.tv_num);
        TextView tvRed = ViewHolders.findView(convertView, R.id.tv_red);
        // Final because the click listener below passes this dot view, not the tapped icon, to
        // onMediaItemClick.
        final ImageView iv = ViewHolders.findView(convertView, R.id.iv_red);
        // A skin item sends its icon, name colour and dot drawable through SkinUtils wrappers
        // using skinConfig. A plain built-in item sets only the icon and the text, so its dot
        // keeps whatever drawable the view already had.
        if (mediaItem.isBuiltIn) {
            if (mediaItem.isSkin) {
                SkinUtils.setSrc(SkinUtils.wrapView(ivRed, skinConfig), mediaItem.builtInIcon);
                SkinUtils.setTextColor(SkinUtils.wrapView(tvName, skinConfig), R.color.skin_color_t33);
                tvName.setText(mediaItem.builtInTxt);
                SkinUtils.setSrc(SkinUtils.wrapView(iv, skinConfig), R.drawable.skin_ic_chat_bubbles3);
            } else {
                ivRed.setImageResource(mediaItem.builtInIcon);
                tvName.setText(mediaItem.builtInTxt);
            }

        } else {
            ImageLoader.getInstance().displayImage(mediaItem.gameAssistantImgUrl, ivRed, ImageOptions.getDefaultOptions());
            tvName.setText(mediaItem.gameAssistantName);
        }

        // 显示小红点
        if (mediaItem.isRedots) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        // tvRed绑定
        if (mediaItem.isShowRemind && mediaItem.remindTxtId > 0) {
            // Shown only when the item is flagged and remindTxtId is positive; setText(int) treats
            // remindTxtId as a string resource id, not as a number to print.
            tvRed.setVisibility(View.VISIBLE);
            tvRed.setText(mediaItem.remindTxtId);
        } else {
            tvRed.setVisibility(View.GONE);
        }
        // tvNum 显示
        if (mediaItem.num > 0) {
            // A count of 0 or less hides the badge; a count of 3 shows "3".
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(mediaItem.num));
        } else {
            tvNum.setVisibility(View.GONE);
        }
        // 点击事件
        ivRed.setOnClickListener(new View.OnClickListener() {
            // A new listener is attached on every bind, so it holds this position's item and not
            // the item the recycled view showed before.
            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMediaItemClick(iv, mediaItem);
                }
            }
        });
        return convertView;
    }

}
