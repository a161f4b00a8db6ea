/*
 * RecyclerView adapter for collected moments. getItemViewType turns each bean's collection type,
 * and for moment beans the moment's own type, into a view type code. d inflates one shared layout
 * and picks the holder subclass for that code, then hands the holder the moment callback,
 * selection map, source tag, shared cancellation source and momentsByUrl map. beanSelection is
 * null outside selection mode: setSingleBean creates it, and clearBeanSelection empties and drops
 * it. Both end in a full refresh so bound rows pick up the current map. Moment replacements and
 * translations are matched by moment id and refresh the whole list.
 */
package collection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.parse.util.ToastUtil;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.util.DeviceUtils;
import app.resources.strings.CoreProvider;
import app.sns.SnsDataCache;
import app.chat.room.ConvertUtil;
import app.collection.moment.ActivitiesCollectionHolder;
import app.collection.moment.ChatRoomCollectHolder;
import app.platform.main.ui.social.collection.adapter.holder.moment.CollectionContentHolder;
import app.collection.moment.ImagesMomentHolder;
import app.collection.moment.MomentAskCollectHolder;
import app.collection.moment.MomentCollectionHolder;
import app.collection.moment.MomentLinkHolder;
import app.collection.moment.MomentLiveHolder;
import app.collection.moment.MomentNewsHolder;
import app.collection.moment.SourceMomentHolder;
import app.collection.moment.UnionCollectionHolder;
import app.collection.moment.VideoCollectionHolder;
import app.collection.moment.YoutubeCollectionHolder;
import moment.collect.callback.MomentCollectCallback;
import moment.collect.callback.MomentCollectView;

import bolts.CancellationTokenSource;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Collection list adapter for Moment data type.
 *
 */
public class CollectionMomentAdapter extends BaseListAdapter<CollectionBean, RecyclerView.u> implements MomentCollectCallback {

    public android.view.LayoutInflater          inflater;
    /**
     * Keyed by collection id and passed by reference to the holders; null means not in selection
     * mode.
     */
    public android.support.v4.util.ArrayMap<Long, CollectionBean> beanSelection;

    public MomentCollectView actionListener;

    /**
     * One cancellation source shared by every holder created in d.
     */
    public CancellationTokenSource htmlLoader;
    public Map<String, LinkedList<CollectionItem>> itemsByUrl;
    /**
     * Shared with every moment holder and keyed by URL.
     */
    public Map<String, LinkedList<Moment>> momentsByUrl;
    public SnsDataCache selectionCache = new SnsDataCache();
    public String sourceTag;

    /**
     * Constructor
     */
    public CollectionMomentAdapter(Context context) {
        super(context);
        this.inflater = android.view.LayoutInflater.from(context);
        itemsByUrl = new android.support.v4.util.ArrayMap<>();
        momentsByUrl = new HashMap<>();
        htmlLoader = new CancellationTokenSource();
        this.selectionCache.clear();
    }

    /**
     * Reload data.
     */
    @Override
    public void refreshCollect() {
        notifyDataSetChanged();
    }

    /**
     * Find item by index id.
     * @return position of the item, or -1
     */
    public int findPositionById(long collectId) {
        // Linear scan that returns the index of the first bean with a matching collection id; -1
        // when none matches, including on an empty list.
        int position = 0;

        for (CollectionBean bean : getItems()) {
            if (bean.getICollectionId() == collectId) {
                return position;
            }

            position += 1;
        }

        return -1;
    }

    /**
     * Get selected collection items.
     */
    public Map<Long, CollectionBean> getBeanSelection() {
        return beanSelection;
    }

    /**
     * Clear collection item selection.
     */
    public void clearBeanSelection() {
        // Emptying the map before dropping it also empties the same map that holders still
        // reference, so no row keeps showing old selections.
        if (beanSelection != null) {
            beanSelection.clear();
        }
        beanSelection = null;
        notifyDataSetChanged();
    }

    /**
     * Save and refresh, or remove, collection data and notify list change.
     */
    public void removeBean(CollectionBean bean, int position, boolean shouldDelete) {
        // With shouldDelete true the bean is saved and its row stays in the list; with false the
        // row is removed from items. A position at or past the list size returns early, and a
        // negative position or a null bean leaves the list as it is.
        if (shouldDelete) {
            CoreProvider.getInstance().getCollectionModule().saveCollection(bean);
        }
        List<CollectionBean> items =this.items;

        if (items != null && position >= items.size()) {
            return;
        }

        if (bean != null && position >= 0) {
            if (!shouldDelete) {
                this.items.remove(position);
                qi(position);
            } else {
                oi(position);
            }
        }
    }


    @Override
    public void b(RecyclerView.u viewHolder, int position) {
        CollectionContentHolder contentHolder;
        CollectionBean bean = getItems().get(position);
        // Only CollectionContentHolder rows are bound here; the selection map is handed over first
        // because bindBean reads it.
        if (viewHolder instanceof CollectionContentHolder) {
            contentHolder = (CollectionContentHolder) viewHolder;
            contentHolder.setBeanSelection(beanSelection);
            contentHolder.bindBean(bean, contentHolder, position);
            contentHolder.setSourceTag(sourceTag);
        }
    }

    @Override
    public RecyclerView.u d(ViewGroup viewGroup, int viewType) {
        // All view types share this layout; only the holder class differs.
        View v = inflater.inflate(R.layout.layout_collection_view_moment, viewGroup, false);

        MomentCollectionHolder holder = null;
        // Every code that getItemViewType can return needs a case here, since initLayout below is
        // called on the chosen holder; codes 11 and 19 share the image holder.
        switch (viewType) {
            case 12:
                //link view
                holder = new MomentLinkHolder(v, this, false);
                break;
            case 13:
                holder = new VideoCollectionHolder(v, this, false);
                break;
            case 14: {
                holder = new MomentLiveHolder(v, this, false);
                break;
            }
            case 15: {
                holder = new ActivitiesCollectionHolder(v, this, false);
                break;
            }
            case 16: {
                holder = new MomentAskCollectHolder(v, this, false);
                break;
            }
            case 17:{
                holder = new MomentNewsHolder(v, this, false);
                break;
            }
            case 18:
                holder = new SourceMomentHolder(v, this,false);
                break;
            case 11:
            case 19:
                holder = new ImagesMomentHolder(v, this, false);
                break;
            case 20: {
                holder = new ChatRoomCollectHolder(v, this, false);
                break;

            }
            case 21: {
                holder = new UnionCollectionHolder(v, this, false);
                break;

            }
            case 22: {
                holder = new YoutubeCollectionHolder(v, this, false);
                break;

            }
            default:
                break;
        }

        holder.initLayout();
        holder.setCallback(actionListener);
        holder.setBeanSelection(beanSelection);
        holder.setSourceTag(sourceTag);

        // The holder is declared as MomentCollectionHolder, so every holder built here gets the
        // shared task source and moment map.
        if (holder instanceof MomentCollectionHolder) {
            MomentCollectionHolder momentHolder = (MomentCollectionHolder) holder;
            momentHolder.setTaskSource(htmlLoader);
            momentHolder.setMomentTasks(momentsByUrl);
        }

        return holder;
    }

    /**
     * Collection types 1 and 3 count as shares; a null item does not.
     */
    public boolean isShareType(CollectionItem item) {
        if (item == null) {
            return false;
        }
        if (1L == item.getICollectionType() ||
        3L == item.getICollectionType()) {
            return true;
        }

        return false;
    }

    @Override
    public int getItemViewType(int index) {
        // Example: a type 5 bean whose item2 has type 3 gets 21, and with no share item it gets
        // 20. Other types convert directly, and 12 or 13 are then refined from the moment when
        // item1 exists, otherwise becoming 11.
        CollectionBean bean = getItems().get(index);
        long collectionType = bean.getICollectionType();
        int itemType;
        if(collectionType == 5L) {
            if(isShareType(bean.item1) || isShareType(bean.item2)) {
                itemType = 21;
            } else {
                itemType = 20;
            }
        } else {
            itemType = ConvertUtil.toInt(collectionType);
        }
        if(itemType == 12 ||
           itemType == 13) {
            if(bean.item1 != null) {
                //real media type
                itemType = resolveMomentViewType(bean);
            } else {
                itemType = 11;
            }
        }

        return itemType;
    }

    /**
     * Resolve view type from moment item.
     */
    public final int resolveMomentViewType(CollectionBean bean) {
        // 11 is the fallback for a missing bean or moment and for moment types that no rule
        // matches.
        int viewType = 11;
        if (bean == null) {
            return viewType;
        }
        Moment moment = bean.mMoment;
        if (moment == null) {
            return viewType;
        }

        int momentType = moment.getType();

        // 15 survives only when the html URL is empty and no later rule picks another code.
        if (bean.mMoment.isCreateActivities()) {
            viewType = 15;
        }
        // A moment of type 15 always takes the else branch, so a type 15 moment with an empty html
        // URL still ends up as 12.
        if (TextUtils.isEmpty(bean.mMoment.getHtmlUrl()) && bean.mMoment.getType() != 15) {
            if (momentType == 9) {
                viewType = 14;
            } else if (bean.mMoment.isExistVideo() || momentType == 10) {
                viewType = 13;
            } else if (momentType == 101) {
                viewType = 16;
            } else {
                if (momentType == 102 ||
                        momentType == 103 ||
                        bean.mMoment.isReferMoment()) {
                    viewType = 18;
                } else if(momentType == 13) {
                    viewType = 19;
                } else if(momentType == 12) {
                    viewType = 17;
                }
            }
        } else {
            viewType = 12;
            if (momentType == 17) {
                viewType = 22;
            }
        }

        // Type 16 moments are decided by their room share data: room types 1000, 1001 and 1002
        // give 20, and any other gives 21. When the data is missing or is not valid JSON, the code
        // chosen above stands.
        if(bean.mMoment.getType() == 16) {
            if(bean.mMoment.mChatRoomShareBean == null &&
               !TextUtils.isEmpty(bean.mMoment.getRoomObj())) {
                // The parsed share bean is stored on the moment, so well-formed JSON is parsed at
                // most once per moment.
                try {
                    bean.mMoment.mChatRoomShareBean = new Gson().fromJson(bean.mMoment.getRoomObj(), ChatRoomShareBean.class);
                } catch (JsonSyntaxException e) {
                }
            }

            ChatRoomShareBean shareBean = bean.mMoment.mChatRoomShareBean;
            if(shareBean != null) {
                if(shareBean.roomtype != 1000 &&
                   shareBean.roomtype != 1001 &&
                   shareBean.roomtype != 1002) {
                    viewType = 21;
                } else {
                    viewType  = 20;
                }
            }
        }

        return viewType;
    }

    public void setSingleBean(CollectionBean bean) {
        // Enters selection mode with exactly one entry, or with an empty selection for a null
        // bean; once created, the map object is reused.
        if (beanSelection == null) {
            beanSelection = new android.support.v4.util.ArrayMap<>();
        }
        beanSelection.clear();
        if (bean != null) {
            beanSelection.put(bean.getICollectionId(), bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Find a moment object in data list.
     * @param target
     * @return Index of the moment object in list.
     */
    public int indexOfMoment(Moment target) {
        // Returns the first index whose non-empty moment id equals the target's; an empty target
        // id skips every row and gives -1.
        int index = -1;
        final String id1 = target.getMomentId();

        for (int idx = 0; idx < items.size(); ++ idx) {
            final CollectionBean bean = items.get(idx);
            final String id2 = bean.getMomentId();
            if (TextUtils.isEmpty(id2) || TextUtils.isEmpty(id1)) {
                continue;
            }
            if (id2.equals(id1)) {
                index = idx;
                break;
            }
        }

        return index;
    }

    /**
     * Replace moment object and notify list change.
     */
    public void replaceMoment(Moment newObj) {
        if (newObj != null) {
            // Only the first bean with an equal moment id is replaced (TextUtils.equals also
            // matches two null ids); the list is refreshed even when nothing matched.
            for (int i = 0; i < items.size(); i++) {
                CollectionBean bean = items.get(i);
                Moment r = bean.mMoment;
                new Gson();
                if (TextUtils.equals(newObj.getMomentId(), r.getMomentId())) {
                    // The old moment is handed newObj before the bean switches over to the new
                    // object.
                    bean.mMoment.setCollectMoment(newObj);
                    bean.mMoment = newObj;
                    items.set(i,bean);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Replace moment translation and notify ui change.
     */
    public void applyTranslation(boolean success, String momentId, String translation, boolean isTitle, String failReason) {
        // An empty id matches nothing, so nothing is updated.
        if (TextUtils.isEmpty(momentId)) {
            return;
        }
        int itemCount = getItemCount();
        new Gson();
        for (int i = 0; i < itemCount; i++) {
            CollectionBean bean = items.get(i);
            if(bean.mMoment == null){
                continue;
            }
            String momentId2 = bean.mMoment.getMomentId();
            try {
                if(!momentId.equals(momentId2)){
                    continue;
                }
                Moment moment = bean.mMoment;
                // A title translation only sets the title; a body translation also records whether
                // it succeeded.
                if(isTitle) {
                    moment.setTranslationTitle(translation);
                } else {
                    moment.setTranslation(translation, success, false);
                }
                bean.mMoment.setCollectMoment(moment);
                // Failure toasts prefer the offline message, then the given reason, then a generic
                // failure text.
                if (!success) {
                    if (!DeviceUtils.isNetworkConnected(mContext)) {
                        ToastUtil.showResShort(R.string.network_tips_error);
                    } else if (!TextUtils.isEmpty(failReason)) {
                        ToastUtil.showShort(failReason);
                    } else {
                        ToastUtil.showResShort(R.string.message_chat_msg_transfai);
                    }
                }
                // Stops at the first matching moment after a single refresh.
                notifyDataSetChanged();
                break;
            } catch (JsonSyntaxException e) {
            }
        }
    }

    /**
     * Set listener for moment collection event.
     */
    public void setActionListener(MomentCollectView collectionCallback) {
        this.actionListener = collectionCallback;
    }
}
