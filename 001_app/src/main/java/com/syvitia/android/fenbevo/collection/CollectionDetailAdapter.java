/*
 * Shows the individual items inside one collection entry, one row per item, choosing the holder
 * directly from each item's collection type. onCreateViewHolder builds text, image, voice or video
 * holders, passing true as the third argument where CollectionAdapter passes false. Text holders
 * share one groupedItems map and one CancellationTokenSource, and voice holders share a single
 * main-looper Handler. After a text holder inflates its content, it gets a long-press listener on
 * its content text. onBindViewHolder passes each item with a flag computed from the previous row's
 * source user name, and hides the divider on the last row.
 */
package com.syvitia.android.fenbevo.collection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bolts.CancellationTokenSource;

import com.syvitia.android.fenbevo.collection.holder.CollectionBaseHolder;
import com.syvitia.android.fenbevo.collection.holder.CollectionImageHolder;
import com.syvitia.android.fenbevo.collection.holder.CollectionTxtHolder;
import com.syvitia.android.fenbevo.collection.holder.CollectionTxtHolder$1;
import com.syvitia.android.fenbevo.collection.holder.CollectionVideoHolder;
import com.syvitia.android.fenbevo.collection.holder.CollectionVoiceHolder;
import com.syvitia.android.fenbevo.ui.collection.listener.ActionListener;
import com.syvitia.android.fenbevo.ui.collection.listener.CollectionListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.util.ValueUtils;

import java.util.LinkedList;

public final class CollectionDetailAdapter extends BaseListAdapter<CollectionItem, RecyclerView.ViewHolder> implements ActionListener {
    public CollectionListener listener;

    /**
     * The same instance goes to every text holder this adapter creates, as with executor below.
     */
    private ArrayMap<String, LinkedList<CollectionItem>> groupedItems;
    private CancellationTokenSource executor;

    private LayoutInflater inflater;
    /**
     * Public and created lazily in onCreateViewHolder the first time a voice row is built.
     */
    public Handler mHandler;

    public CollectionDetailAdapter(Context context) {
        super(context);

        inflater = LayoutInflater.from(context);

        groupedItems = new ArrayMap<>();
        executor = new CancellationTokenSource();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CollectionBaseHolder holder = null;
        // Inflated with a null parent, so the layout_ attributes on the XML root are dropped and
        // RecyclerView supplies default params.
        View view = inflater.inflate(R.layout.layout_collection_detail_view, null);
        switch (viewType) {
            case 0:
            case 4:
            case 6:
            case 8:
            case 9:
                holder = new CollectionTxtHolder(view, this, true);
                ((CollectionTxtHolder) holder).setPendingItems(groupedItems);
                ((CollectionTxtHolder) holder).setTaskExecutor(executor);
                break;
            case 1:
            case 7:
                holder = new CollectionImageHolder(view, this, true);
                break;
            case 2:
                holder = new CollectionVoiceHolder(view, this, true);
                // The Handler is created once on the main looper and assigned to every voice
                // holder.
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
                ((CollectionVoiceHolder) holder).mHandler = mHandler;
                break;
            case 3:
                holder = new CollectionVideoHolder(view, this, true);
                break;
            default:
                break;
        }
        // inflateContent runs before the second switch, which reads contentText; a null
        // contentText leaves the row without the long-press listener.
        holder.inflateContent();
        holder.actionListener = listener;

        switch (viewType) {
            case 0:
            case 4:
            case 6:
            case 8:
            case 9:
                CollectionTxtHolder txtHolder = (CollectionTxtHolder) holder;
                // 长按菜单
                if (txtHolder.contentText != null) {
                    txtHolder.contentText.setOnLongClickListener(new CollectionTxtHolder$1(txtHolder));
                }
                break;
            default: {
                break;
            }
        }

        return holder;
    }

    @Override
    public void onActionPerformed() {
        notifyDataSetChanged();
    }

    /**
     * No remapping here: the raw collection type is the view type. onCreateViewHolder's cases are
     * therefore the collection types themselves (0, 4, 6, 8, 9 text; 1, 7 image; 2 voice; 3
     * video).
     */
    @Override
    public int getItemViewType(int position) {
        CollectionItem item = getItems().get(position);
        return ValueUtils.parseInt(item.getICollectionType());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first row always gets true. A later row gets false only when the previous item's
        // source user name equals this one's, so two consecutive items from one user give true,
        // then false.
        boolean isSameUser = true;
        CollectionItem item = getItems().get(position);
        if (position != 0) {
            CollectionItem prevItem = getItems().get(position - 1);
            if (prevItem != null && prevItem.getSourceUserName().equals(item.getSourceUserName())) {
                isSameUser = false;
            }
        }

        ((CollectionBaseHolder) holder).bindItem(item, isSameUser);

        // The last row's divider is made INVISIBLE, not GONE, so the row keeps its height.
        if (position == getItemCount() - 1) {
            CollectionBaseHolder baseHolder = (CollectionBaseHolder) holder;
            if (baseHolder.lineView != null) {
                baseHolder.lineView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Matches on getId() equality with the argument's id, so the argument must not be null.
     * Returns the first matching position, or 0 when nothing matches.
     */
    public int indexOf(CollectionItem collection) {
        int pos = 0;
        for (CollectionItem cm : getItems()) {
            if (collection.getId().equals(cm.getId())) {
                return pos;
            }
            ++pos;
        }
        return 0;
    }
}
