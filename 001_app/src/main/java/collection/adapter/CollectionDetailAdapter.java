/*
 * Shows the individual items of one collection, one row per CollectionItem, with the item's
 * collection type used directly as the view type. onCreateViewHolder builds text, image, voice or
 * video holders with the detail flag set. Text holders share a per-user item map and one
 * HolderSharedState, and they get long-click handling. onBindViewHolder binds each item with a
 * flag saying whether to show the sender's avatar. Voice holders all share one main-looper
 * Handler, which getHandler also returns.
 */
package collection.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.chat.room.ConvertUtil;
import app.main.ui.page.collection.list.adapter.holder.message.CollectionViewHolder;
import app.collection.holder.ImageHolder;
import app.collection.holder.TextHolder;
import app.collection.holder.VideoHolder;
import app.collection.holder.VoiceCollectionHolder;
import moment.collect.callback.CollectionItemCallback;
import moment.collect.callback.MomentCollectCallback;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionItem;

import java.util.LinkedList;
import java.util.List;

import shared.HolderSharedState;

public class CollectionDetailAdapter extends BaseListAdapter<CollectionItem, RecyclerView.ViewHolder> implements MomentCollectCallback {
    public CollectionItemCallback listener;
    public Handler mHandler;
    public LayoutInflater inflater;
    /**
     * Shared by all text holders through setUserItemsMap.
     */
    public ArrayMap<String, LinkedList<CollectionItem>> itemsByUser;
    public HolderSharedState helper;

    public CollectionDetailAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        itemsByUser = new ArrayMap<>();
        helper = new HolderSharedState();
    }

    @Override
    public void refreshCollect() {
        notifyDataSetChanged();
    }

    public void setListener(CollectionItemCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionItem item = getItems().get(position);
        // The avatar is shown only where the sender changes from the previous item
        boolean showAvatar = true;
        // The first row always shows its avatar. For senders A, A, B, avatars appear on rows 0 and
        // 2 only.
        if (position != 0) {
            CollectionItem lastItem = getItems().get(position - 1);
            if (lastItem != null && lastItem.getSourceUserName().equals(item.getSourceUserName())) {
                showAvatar = false;
            }
        }
        ((CollectionViewHolder) holder).bindAvatar(item, showAvatar);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_collection_detail_view, null);
        CollectionViewHolder viewHolder = null;
        // Types 0, 4, 6, 8 and 9 use the text holder, 1 and 7 use the image holder, 2 uses the
        // voice holder and 3 uses the video holder.
        switch (viewType) {
            case 0:
            case 4:
            case 6:
            case 8:
            case 9:
                TextHolder holder = new TextHolder(view, this, true);
                viewHolder = holder;
                holder.setUserItemsMap(itemsByUser);
                holder.setSharedState(helper);
                break;
            case 1:
            case 7:
                viewHolder = new ImageHolder(view, this, true);
                break;
            case 2:
                VoiceCollectionHolder voiceHolder = new VoiceCollectionHolder(view, this, true);
                viewHolder = voiceHolder;
                // The main-looper handler is created once and is the same one getHandler returns;
                // every voice holder gets it.
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
                voiceHolder.setHandler(mHandler);
                break;
            case 3:
                viewHolder = new VideoHolder(view, this, true);
                break;
        }
        viewHolder.initLayout();
        viewHolder.setActionListener(listener);
        // This is the same set of types that built a TextHolder above, which is why the cast
        // holds.
        if (viewType == 0
                || viewType == 4
                || viewType == 6
                || viewType == 8
                || viewType == 9) {
            ((TextHolder) viewHolder).setupLongClick();
        }
        return viewHolder;
    }

    /**
     * Compares items by id in a linear scan. When no item matches it returns 0, which cannot be
     * told apart from a match in the first row.
     */
    public int indexOf(CollectionItem item) {
        List<CollectionItem> list = getItems();
        int index = 0;
        for (CollectionItem collectionInfo : list) {
            if (item.getId().equals(collectionInfo.getId())) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Creates the handler lazily. Voice holders made before or after this call end up with the
     * same instance.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    @Override
    public int getItemViewType(int position) {
        CollectionItem item = getItems().get(position);
        return ConvertUtil.toInt(item.getICollectionType());
    }
}
