/*
 * Shows a strip of game categories, optionally followed by one extra load-more cell. The
 * constructor fixes both options: alway hides names and showLoadMore adds the extra cell. Binding
 * either turns a holder into that cell, showing only addView, or fills it with an avatar, name and
 * count, so each branch has to restore the views the other hides. Taps and long presses on a row
 * go to the inherited itemClickListener with the holder's stored position.
 */
package app.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

@SuppressLint("DefaultLocale")
public class TopGameListAdapter extends BaseListAdapter<GameCategoryContentInfo, TopGameListAdapter.TopGameViewHolder> {

    private boolean showLoadMore;
    private boolean hideName = false;
    private Context mContext;

    public TopGameListAdapter(Context context, boolean alway, boolean showLoadMore) {
        super(context);
        mContext = context;
        this.showLoadMore = showLoadMore;
        hideName = alway;
    }

    @Override
    public int getItemCount() {
        // With showLoadMore the count is one more than the items, e.g. 5 items give 6 rows, the
        // last being the load-more cell.
        return showLoadMore ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    public void onBindViewHolder(TopGameViewHolder holder, int position) {
        // Any position at or past the item count is the load-more cell; with 5 items that is
        // position 5, which is also the position reported on tap, so listeners must handle an
        // index equal to items.size().
        if (position >= items.size() && showLoadMore) {
            holder.avatar.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE);
            holder.tv_name.setVisibility(View.GONE);
            holder.countView.setVisibility(View.GONE);
            holder.position = position;
            return;
        } else {
            // Only avatar and addView are reset here; name and count visibility are restored
            // further down.
            holder.avatar.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE);
        }

        GameCategoryContentInfo item = items.get(position);
        String iconThumb = item.getStrIconThumb();
        // Null and empty thumbnails are both passed as null.
        if (!TextUtils.isEmpty(iconThumb)) {
            holder.avatar.setAvatarGame(iconThumb);
        } else {
            holder.avatar.setAvatarGame(null);
        }
        if (hideName) {
            holder.tv_name.setVisibility(View.GONE);
            // The text is cleared as well so a hidden name never keeps an earlier item's value.
            holder.tv_name.setText("");
        } else {
            holder.tv_name.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getStrName())) {
                holder.tv_name.setText(item.getStrDefaultName());
            } else {
                holder.tv_name.setText(item.getStrName());
            }
        }
        holder.countView.setText(mContext.getString(R.string.news_txt_newsnum, String.valueOf(item.getIInformationCount())));
        // Needed because the load-more branch may have hidden the count on this holder at an
        // earlier bind.
        holder.countView.setVisibility(View.VISIBLE);
        holder.position = position;
    }

    @Override
    public TopGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_games_list_top, parent, false);
        return new TopGameViewHolder(convertView);
    }

    protected class TopGameViewHolder extends RecyclerView.u implements View.OnClickListener, View.OnLongClickListener {

        AvatarImageView avatar;
        TextView countView, tv_name;
        GlideImageView addView;
        public int position;

        public TopGameViewHolder(View convertView) {
            super(convertView);
            avatar = (AvatarImageView) convertView.findViewById(R.id.iv_head);
            countView = (TextView) convertView.findViewById(R.id.tv_num);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            addView = (GlideImageView) convertView.findViewById(R.id.iv_add);
            convertView.setOnClickListener(this);
            convertView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (itemClickListener != null) {
                return itemClickListener.onItemLongClick(position);
            }

            // Returning false leaves the long press unconsumed when no listener is set.
            return false;
        }
    }
}
