/*
 * Shows a three-column grid of action buttons and forwards each tap to an ActionListener. Each
 * button is a MoreItem holding an icon, a tint colour, a label and a click handler. refreshItems
 * rebuilds the shared items list that the adapter reads: the post entry comes first, link and
 * label come next only when the OptionsProvider allows them, and mention comes last. Each handler
 * checks the listener when tapped, so the listener may be set before or after the view exists.
 */
package com.syvitia.android.gametalk.ui.sns.add.view;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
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

public class MomentAddMoreFragment extends BaseSkinFragment {
    private RecyclerView recyclerView;
    private ItemAdapter adapter;


    /**
     * Built at field initialisation; the constructor builds the other three, so all exist before
     * any view does.
     */
    private MoreItem postItem = new MoreItem();
    private MoreItem linkItem;
    private MoreItem labelItem;
    private MoreItem mentionItem;
    private List<MoreItem> items;

    private ActionListener listener;
    private OptionsProvider optionsProvider;


    public MomentAddMoreFragment() {
        postItem.resId = R.drawable.svg_more_btn_changwen;
        postItem.strId = R.string.add_btn_post_long;
        postItem.colorId = R.color.c13;
        // Checks listener only when tapped, so taps made before removePresenter is called do
        // nothing.
        postItem.clickListener = v -> {
            if (listener != null) {
                listener.onPostClick();
            }
        };

        linkItem = new MoreItem();
        linkItem.resId = R.drawable.svg_more_btn_longtext_link;
        linkItem.strId = R.string.my_collection_txt_link;
        linkItem.colorId = R.color.c15;
        linkItem.clickListener = v -> {
            if (listener != null) {
                listener.onLinkClick();
            }
        };

        labelItem = new MoreItem();
        labelItem.resId = R.drawable.svg_more_btn_longtext_label;
        labelItem.strId = R.string.topic_txt_title;
        labelItem.colorId = R.color.c13;
        labelItem.clickListener = v -> {
            if (listener != null) {
                listener.onLabelClick();
            }
        };

        mentionItem = new MoreItem();
        mentionItem.resId = R.drawable.svg_more_btn_longtext_at;
        mentionItem.strId = R.string.youtube_friends;
        mentionItem.colorId = R.color.c16;
        mentionItem.clickListener = v -> {
            if (listener != null) {
                listener.onMentionClick();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_moment_add_more, container, false);
        initRecyclerView(view);
        initAdapter();
        return view;
    }

    /**
     * Must run after initRecyclerView, because it sets the adapter on recyclerView.
     */
    private void initAdapter() {
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        // Fills items once the adapter exists, so the first layout already shows them.
        refreshItems();
    }

    private void initRecyclerView(View v) {
        recyclerView = v.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    /**
     * Reuses the list object the adapter reads, then notifies the adapter if one exists; before
     * onCreateView it only builds the list. With no provider the grid has two entries. With both
     * options it has four, which fill one row of three and a second row of one.
     */
    public void refreshItems() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        items.add(postItem);
        if (optionsProvider != null && items != null) {
            if (optionsProvider.hasLinkOption()) {
                items.add(linkItem);
            }
            if (optionsProvider.hasLabelOption()) {
                items.add(labelItem);
            }
        }
        items.add(mentionItem);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Sets the listener that every item's click handler calls; passing null makes taps do nothing.
     */
    public void removePresenter(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onPostClick();

        void onLinkClick();

        void onMentionClick();

        void onLabelClick();

        /** Not offered by this grid; a listener may carry it for other menus. */
        default void onExtraOptionClick() {
        }
    }

    /**
     * Does not refresh the grid by itself. Call refreshItems afterwards, unless this is set before
     * onCreateView, which refreshes on its own.
     */
    public void setOptionsProvider(OptionsProvider provider) {
        this.optionsProvider = provider;
    }


    public interface OptionsProvider {
        boolean hasLinkOption();

        boolean hasLabelOption();
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_moment_add_more, parent, false);
            return new ItemViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int i) {
            // Positions come from getItemCount, so items is non-null whenever this runs.
            holder.bind(items.get(i));
        }

        @Override
        public int getItemCount() {
            // items is null until the first refreshItems call.
            return items == null ? 0 : items.size();
        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private GlideImageView iv;
        private TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            titleView = itemView.findViewById(R.id.tv);
        }

        /**
         * The click listener is rebound on every bind because holders are recycled across
         * positions.
         */
        public void bind(MoreItem item) {
            DrawableTinter.loadSvg(iv, item.resId, item.colorId);
            titleView.setText(item.strId);
            itemView.setOnClickListener(item.clickListener);

        }
    }

    /**
     * A plain holder with no checks; bind passes its ids straight to DrawableTinter and setText.
     */
    class MoreItem {
        @DrawableRes
        int resId;
        @StringRes
        int strId;
        @ColorRes
        int colorId;
        View.OnClickListener clickListener;
    }

}
