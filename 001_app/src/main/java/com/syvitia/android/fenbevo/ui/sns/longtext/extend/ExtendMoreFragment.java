/*
 * Builds the grid of extra actions shown in the long-text editor's more panel. newInstance stores
 * a union-text flag in the arguments, and onViewCreated reads it to choose the tiles. Without the
 * flag there are four tiles (at-friends, topic, link, YouTube); with it there are only link and
 * YouTube. The grid has three columns, so four tiles fill one full row and start a second, while
 * two tiles leave the first row part empty. Each tile's click forwards to the MoreItemListener
 * field at the moment of the click.
 */
package com.syvitia.android.fenbevo.ui.sns.longtext.extend;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseSkinFragment;

import app.ui.helper.DrawableTinter;

import java.util.ArrayList;
import java.util.List;

public class ExtendMoreFragment extends BaseSkinFragment {

    public RecyclerView recyclerView;

    public ItemAdapter adapter;
    public MoreItemListener listener;

    public List<MoreItem> items;
    public MoreItem linkItem;
    public MoreItem atItem;
    public MoreItem labelItem;
    public MoreItem youtubeItem;

    public void setListener(MoreItemListener listener) {
        this.listener = listener;
    }

    /**
     * Must be the way instances are made, because onViewCreated reads the flag from the arguments
     * without checking for null.
     */
    public static ExtendMoreFragment newInstance(boolean isUnionText) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_is_union_text", isUnionText);
        ExtendMoreFragment fragment = new ExtendMoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null until onViewCreated has filled the list.
     */
    public static List getItems(ExtendMoreFragment fragment) {
        return fragment.items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_longtext_extend_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv);

        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        // The key must match the one written in newInstance, or the flag reads as false and all
        // four tiles appear.
        boolean isUnion = getArguments().getBoolean("bundle_is_union_text");
        items = new ArrayList<>();
        // Tile order follows the add order: at-friends and topic come first when shown, then link
        // and YouTube.
        if (!isUnion) {
            atItem = new MoreItem();
            atItem.resId = R.drawable.svg_more_btn_longtext_at;
            atItem.strId = R.string.youtube_friends;
            atItem.colorRes = R.color.c16;
            // Each lambda reads the listener field at click time, so setListener still takes
            // effect after the tiles are built.
            atItem.clickListener = v -> {
                if (listener != null) {
                    listener.onAtFriendsClicked();
                }
            };
            items.add(atItem);
            labelItem = new MoreItem();
            labelItem.resId = R.drawable.svg_more_btn_longtext_label;
            labelItem.strId = R.string.topic_txt_title;
            labelItem.colorRes = R.color.c13;
            labelItem.clickListener = v -> {
                if (listener != null) {
                    listener.onTopicClicked();
                }
            };
            items.add(labelItem);
        }
        linkItem = new MoreItem();
        linkItem.resId = R.drawable.svg_more_btn_longtext_link;
        linkItem.strId = R.string.my_collection_txt_link;
        linkItem.colorRes = R.color.c15;
        linkItem.clickListener = v -> {
            if (listener != null) {
                listener.onLinkClicked();
            }
        };
        items.add(linkItem);
        youtubeItem = new MoreItem();
        youtubeItem.resId = R.drawable.svg_more_btn_youtube_link;
        youtubeItem.strId = R.string.lpost_txt_addyoutube;
        youtubeItem.colorRes = R.color.c14;
        youtubeItem.clickListener = v -> {
            if (listener != null) {
                listener.onYoutubeClicked();
            }
        };
        items.add(youtubeItem);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        public GlideImageView icon;
        public TextView titleView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv);
            titleView = itemView.findViewById(R.id.tv);
        }

        /**
         * Tints the SVG with the item's colour, sets the title from its string resource and
         * replaces any click listener left on a recycled view.
         */
        public void bind(MoreItem item) {
            DrawableTinter.tintSvg(icon, item.resId, item.colorRes);
            titleView.setText(item.strId);
            itemView.setOnClickListener(item.clickListener);
        }
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_moment_add_more, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // Returns zero while items is still null, which covers the window between attaching
            // the adapter and building the list.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Holds resource IDs rather than loaded values: a drawable, a string and the colour used to
     * tint the drawable, plus the tile's click handler.
     */
    class MoreItem {
        public int resId;
        public int strId;
        public int colorRes;
        public View.OnClickListener clickListener;
    }

    public interface MoreItemListener {

        void onLinkClicked();

        void onAtFriendsClicked();

        void onTopicClicked();

        void onYoutubeClicked();
    }
}
