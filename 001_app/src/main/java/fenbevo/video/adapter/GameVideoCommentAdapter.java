/*
 * Lists comments with one row per GroupModule, each showing the author's avatar, nickname, comment
 * text and formatted time. Row views are inflated once and reused, and each keeps its holder as
 * the view's default tag so later binds skip the findViewById lookups.
 */
package fenbevo.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.video.events.GroupModule;
import app.view.adapter.BaseListAdapter;
import album.media.TimeFormatUtil;
import app.imageshow.glide.ViewTags;

public class GameVideoCommentAdapter extends BaseListAdapter<GroupModule> {

    public GameVideoCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_game_video_comment_lst, parent, false);
            holder = new CommentViewHolder(convertView);

            ViewTags.setDefaultTag(convertView, holder);
        } else {
            // Works only because every row view was tagged with a CommentViewHolder in the inflate
            // branch above.
            holder = (CommentViewHolder) ViewTags.getDefaultTag(convertView);
        }


        GroupModule groupModule = getItem(position);
        // The avatar is keyed by userName while the label shows nickName, so these two fields may
        // hold different text.
        holder.avatar_view.setAvatar(groupModule.userName, 0, groupModule.headUrl);
        holder.comment.setText(groupModule.comment);
        holder.userName.setText(groupModule.nickName);
        holder.tv_time.setText(TimeFormatUtil.formatDateTime(groupModule.timeStamp));

        return convertView;
    }

    private class CommentViewHolder {
        private AvatarImageView avatar_view;
        private OfficeTextView userName;
        private TextView comment;
        private TextView tv_time;

        public CommentViewHolder(View view) {
            avatar_view = (AvatarImageView) view.findViewById(R.id.avatar_view);
            userName = (OfficeTextView) view.findViewById(R.id.tv_user_name);
            comment = (TextView) view.findViewById(R.id.tv_comment);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }

}
