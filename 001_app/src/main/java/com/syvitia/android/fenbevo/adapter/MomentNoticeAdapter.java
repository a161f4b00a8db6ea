/*
 * Renders the pinned rows above a moment feed in a RecyclerView, one row per MomentNoticeBean.
 * onBindViewHolder picks the layout by bean type: 0 is a filter button, 1 a pinned moment, 2 a
 * union announcement, and anything else an empty row. Taps go to OnMomentNoticeListener, which is
 * called without a null check and so must be set before the rows can be tapped. The row list is
 * held by reference and replaced through setList.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.MomentNoticeBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 置顶公告
 */
public final class MomentNoticeAdapter extends RecyclerView.Adapter<MomentNoticeAdapter.MomentNoticeViewHolder> {

    /**
     * Public and held by reference, so outside edits show only after a notify call.
     */
    public List<MomentNoticeBean> notices = new ArrayList<>();
    public OnMomentNoticeListener listener;

    private Context mContext;

    public MomentNoticeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public final MomentNoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_moment_notice, parent, false);
        return new MomentNoticeViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(MomentNoticeViewHolder holder, int position) {
        final MomentNoticeBean bean = notices.get(position);

        // Reset first because a recycled holder keeps the last row's visibility.
        holder.contentView.setVisibility(View.VISIBLE);
        holder.filterView.setVisibility(View.GONE);
        // 第一个
        if (bean.isFirst()) {
            // The first row has no divider above it.
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // 最后一个
        if (bean.isLast()) {
            // Only the last row gets 10 dp of bottom padding; other rows reset it to zero so
            // recycled holders lose it.
            ViewCompat.setPaddingRelative(holder.itemView, 0, 0, 0, ScreenUtil.dpToPx(10.0F));
        } else {
            ViewCompat.setPaddingRelative(holder.itemView, 0, 0, 0, 0);
        }

        // The time shows by default; the union branch may swap it for the unread dot.
        holder.timeView.setVisibility(View.VISIBLE);
        holder.newMsgDot.setVisibility(View.GONE);
        switch (bean.getType()) {
        case 0:
            holder.contentView.setVisibility(View.GONE);
            holder.filterView.setVisibility(View.VISIBLE);
            // Clears any content click left from a reused holder, since only the filter button
            // acts here.
            holder.contentView.setOnClickListener(null);
            holder.filterButton.setText(bean.getShowStr());
            holder.filterButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onFilterClick();
                }

            });
            break;
        case 1:
            final Moment moment = bean.getMoment();

            String content = moment.getContent();
            // Type 11 moments store their text Base64-encoded; it is decoded as UTF-8 before
            // display and gets its own icon.
            if (moment.getType() == 11) {
                content = ValueUtils.decodeUtf8(Base64.decode(content, Base64.DEFAULT), "");
                holder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_sns_cheats));
            } else {
                holder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.posts_top));
            }

            // Video and image posts prefix a label string to the raw text; plain posts are parsed
            // as HTML.
            if (moment.isExistVideo()) {
                holder.nameView.setText(mContext.getString(R.string.recent_chat_msg_video) + content);
            } else if (moment.isExistMedias()) {
                holder.nameView.setText(mContext.getString(R.string.recent_chat_msg_image) + content);
            } else {
                holder.nameView.setText(Html.fromHtml(content));
            }

            // Only hours and minutes of the timestamp are shown.
            holder.timeView.setText(DateFormats.formatSecondsPattern(moment.getTimestamp(), "HH:mm"));

            holder.contentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onNoticeClick(bean);
                }

            });
            break;
        case 2:
            final UnionNotice unionNotice = bean.getUnionNotice();

            holder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.posts_announcement));
            holder.nameView.setText(EmojiParser.parseEmoji(mContext, unionNotice.getTTitle(), ScreenUtil.dpToPx(22.0F)));

            // The unread state comes from the latest notice of the same union, not from this bean,
            // so a newer unread notice also lights the dot here, and the dot then replaces the
            // time.
            UnionNotice unionNoticeTemp = CoreModuleHolder.getInstance().getUnionModule().getLatestNotice(unionNotice.getUnionId());
            if (unionNoticeTemp != null && !unionNoticeTemp.getIsRead()) {
                holder.newMsgDot.setVisibility(View.VISIBLE);
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setText(DateFormats.formatSecondsPattern(unionNotice.getITime(), "HH:mm"));
            }
            holder.contentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onNoticeClick(bean);
                }

            });
            break;
        default:
            holder.contentView.setVisibility(View.GONE);
            holder.filterView.setVisibility(View.GONE);
            // Unknown types hide both layouts and drop the content click.
            holder.iconView.setImageResource(-1);
            holder.contentView.setOnClickListener(null);
            break;
        }
    }

    @Override
    public final int getItemCount() {
        return notices.size();
    }

    public interface OnMomentNoticeListener {

        public void onFilterClick();

        public void onNoticeClick(MomentNoticeBean bean);

    }

    /**
     * Looks up the row's child views once, when the holder is created.
     */
    final class MomentNoticeViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView timeView;
        ImageView newMsgDot;
        View contentView;
        View filterView;
        TextView filterButton;
        View divider;

        public MomentNoticeViewHolder(View v) {
            super(v);
            iconView = (ImageView) v.findViewById(R.id.img_ic);
            nameView = (TextView) v.findViewById(R.id.post_name);
            timeView = (TextView) v.findViewById(R.id.tv_time);
            newMsgDot = (ImageView) v.findViewById(R.id.iv_new_msg);
            contentView = v.findViewById(R.id.ll_content);
            filterView = v.findViewById(R.id.ll_filter);
            filterButton = (TextView) v.findViewById(R.id.filter_btn);
            divider = v.findViewById(R.id.divider);
        }

    }


    /** Replaces the rows and redraws. */
    public void setList(List<MomentNoticeBean> list) {
        // null becomes an empty list; otherwise the given list is kept as is, not copied.
        notices = list != null ? list : new ArrayList<MomentNoticeBean>();
        notifyDataSetChanged();
    }

    public List<MomentNoticeBean> getList() {
        return notices;
    }

    /** Drops every row and redraws. */
    public void clear() {
        // Clears in place, so it also empties a list the caller passed to setList.
        notices.clear();
        notifyDataSetChanged();
    }

    /**
     * Must be set before binding rows the user can tap, because the click handlers call it
     * directly.
     */
    public void setListener(OnMomentNoticeListener listener) {
        this.listener = listener;
    }
}
