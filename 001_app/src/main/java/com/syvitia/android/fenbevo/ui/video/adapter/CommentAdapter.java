/*
 * Lists comment rows from the inflated comment layout, reusing each row through a ViewHolder kept
 * in the view's tag. Every row gets the same values: a null avatar, empty name and text, and the
 * time formatted from 0.
 */
package com.syvitia.android.fenbevo.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;

public final class CommentAdapter extends SimpleListAdapter<Object> {
    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only fresh rows look up their views; recycled rows get their holder back from the tag,
        // which must therefore always be a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_game_video_comment_lst, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        getItem(position);

        viewHolder.avatarView.displayAvatar(null, 0, null);
        viewHolder.contentView.setText(null);
        viewHolder.nameView.setText(null);
        viewHolder.timeView.setText(TimeUtils.formatDateTime(0L));
        return convertView;
    }

    /**
     * Holds the avatar, name, comment and time views, found once for each inflated row.
     */
    private final class ViewHolder {
        public AvatarImageView avatarView;
        public OfficeTextView nameView;
        public TextView contentView;
        public TextView timeView;

        public ViewHolder(View convertView) {
            avatarView = (AvatarImageView)convertView. findViewById(R.id.avatar_view);
            nameView = (OfficeTextView)convertView. findViewById(R.id.tv_user_name);
            contentView = (TextView)convertView. findViewById(R.id.tv_comment);
            timeView = (TextView)convertView. findViewById(R.id.tv_time);
        }
    }
}
