/*
 * Feeds one page of emojis to a GridView, reusing recycled cells and setting the image only for
 * emojis of type 1. Each cell is tagged with its emoji under tag_first, which is how the pager's
 * click handler learns which emoji was tapped.
 */
package com.syvitia.app.live.ui.live.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.live.model.SimpleEmojiChat;

import java.util.List;

/**
 * 表情列表
 */
public final class EmojiGridAdapter extends BaseAdapter {

    /** 填充器 **/
    private LayoutInflater inflater;

    /** 表情列表 **/
    public List<SimpleEmojiChat> emojis;

    public EmojiGridAdapter(LayoutInflater inflater, List<SimpleEmojiChat> emojis) {
        this.inflater = inflater;
        this.emojis = emojis;
    }

    @Override
    public synchronized int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used to tell cells apart; every item reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_emoji_item, parent, false);
        }
        ImageView imageView = (ImageView) ViewHolders.findView(convertView, R.id.image);
        SimpleEmojiChat emoji = emojis.get(position);
        switch (emoji.EmojiType) {
            case 1:
                imageView.setImageResource(emoji.emojiResId);
                break;
            default:
                break;
        }
        // The tag is set on every call, so a recycled cell always carries the emoji for its
        // current position.
        convertView.setTag(R.id.tag_first, emoji);
        return convertView;
    }

}
