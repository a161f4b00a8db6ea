/*
 * Lists collection beans using message-style holders only, with view types 0–6. It uses the same
 * type mapping as the bean adapter but without the moment branches. Each row is bound with the
 * shared selection map, the keyword and a display nick name. The nick name is built on every bind
 * from the collection's stored items and the source user name. The selection lives in beansById:
 * setSingleBean sets it, and clearBeans drops it.
 */
package collection.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;
import app.sns.SnsDataCache;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.main.ui.page.collection.list.adapter.holder.message.CollectionViewHolder;
import app.collection.holder.GameInfoHolder;
import app.collection.holder.ImageHolder;
import app.collection.holder.MoreTextHolder;
import app.collection.holder.MoreTextImageHolder;
import app.collection.holder.TextHolder;
import app.collection.holder.VideoHolder;
import app.collection.holder.VoiceCollectionHolder;
import moment.collect.callback.CollectionItemCallback;
import moment.collect.callback.MomentCollectCallback;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import shared.HolderSharedState;

public class CollectionMsgAdapter extends BaseListAdapter<CollectionBean, RecyclerView.ViewHolder> implements MomentCollectCallback {
    public LayoutInflater inflater;
    public Map<String, LinkedList<CollectionItem>> itemsByUser;
    /**
     * Null until setSingleBean runs, and set back to null by clearBeans.
     */
    public ArrayMap<Long, CollectionBean> beansById;
    public SnsDataCache tracker = new SnsDataCache();
    public HolderSharedState helper;
    /**
     * Handed to holders through setActionListener when they are created; it is not passed again on
     * bind.
     */
    public CollectionItemCallback listener;
    public String keyword;

    public CollectionMsgAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        itemsByUser = new ArrayMap<>();
        helper = new HolderSharedState();
        tracker.clear();
    }

    @Override
    public void refreshCollect() {
        notifyDataSetChanged();
    }

    /**
     * Unlike the detail adapter's indexOf, a missing id gives -1 here.
     */
    public int indexOfId(long id) {
        List<CollectionBean> list = getItems();
        int index = 0;
        for (CollectionBean bean : list) {
            if (bean.getICollectionId() == id) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public Map<Long, CollectionBean> getBeans() {
        return beansById;
    }

    /**
     * The map is emptied before the reference is dropped, so holders still holding the old map see
     * no selection. Later binds then pass null.
     */
    public void clearBeans() {
        if (beansById != null) {
            beansById.clear();
        }
        beansById = null;
        notifyDataSetChanged();
    }

    public void setListener(CollectionItemCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionBean bean = getItems().get(position);
        if (holder instanceof CollectionViewHolder) {
            CollectionViewHolder viewHolder = (CollectionViewHolder) holder;
            viewHolder.setBeanSelection(beansById);
            viewHolder.bindBean(bean, viewHolder, position);
            viewHolder.setSourceTag(keyword);
            // The nick name is recomputed on every bind, and each computation fetches the
            // collection's items from the collection module.
            viewHolder.setNickName(buildNickName(bean));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.layout_collection_msg_view, parent, false);
        CollectionViewHolder viewHolder = null;
        // Only view types 0–6 have holders here; any other type leaves viewHolder null, and the
        // setup below is skipped.
        switch (viewType) {
            case 0:
                TextHolder holder = new TextHolder(view, this, false);
                viewHolder = holder;
                holder.setUserItemsMap(itemsByUser);
                holder.setSharedState(helper);
                break;
            case 1:
                viewHolder = new ImageHolder(view, this, false);
                break;
            case 2:
                viewHolder = new VoiceCollectionHolder(view, this, false);
                break;
            case 3:
                viewHolder = new VideoHolder(view, this, false);
                break;
            case 4:
                MoreTextHolder moreTextHolder = new MoreTextHolder(view, this, false);
                viewHolder = moreTextHolder;
                moreTextHolder.setUserItemsMap(itemsByUser);
                moreTextHolder.setSharedState(helper);
                break;
            case 5:
                MoreTextImageHolder moreTextImageHolder = new MoreTextImageHolder(view, this, false);
                viewHolder = moreTextImageHolder;
                moreTextImageHolder.setUserItemsMap(itemsByUser);
                moreTextImageHolder.setSharedState(helper);
                break;
            case 6:
                viewHolder = new GameInfoHolder(view, this, false);
                break;
        }
        if (viewHolder != null) {
            viewHolder.initLayout();
            viewHolder.setActionListener(listener);
            viewHolder.setBeanSelection(beansById);
            viewHolder.setSourceTag(keyword);
        }
        return viewHolder;
    }

    /**
     * True only for a non-null item of collection type 1 or 3. Used to send a merged bean to the
     * text-and-image holder.
     */
    public boolean isSupportedType(CollectionItem item) {
        if (item == null) {
            return false;
        }
        if (1L == item.getICollectionType()) {
            return true;
        }
        return 3L == item.getICollectionType();
    }

    @Override
    public int getItemViewType(int position) {
        CollectionBean bean = getItems().get(position);
        long type = bean.getICollectionType();
        int cvt_type;
        // Merged collections: 21 when either item has type 1 or 3, else 20
        if (bean.getICollectionType() == 5L) {
            if (!isSupportedType(bean.item1) && !isSupportedType(bean.item2)) {
                cvt_type = 20;
            } else {
                cvt_type = 21;
            }
        } else {
            cvt_type = ConvertUtil.toInt(type);
        }

        // Types without a case here, including the moment types 12 and 13 that the bean adapter
        // handles, are returned unchanged.
        switch (cvt_type) {
            case 0:
            case 4:
            case 6:
            case 8:
            case 9:
                return 0;
            case 1:
            case 7:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 11:
                return 6;
            case 20:
                return 4;
            case 21:
                return 5;
        }
        return cvt_type;
    }

    public void setSingleBean(CollectionBean bean) {
        if (beansById == null) {
            beansById = new ArrayMap<>();
        } else {
            beansById.clear();
        }
        if (bean != null) {
            beansById.put(bean.getICollectionId(), bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null bean and for a collection with no stored items. A room id gives the
     * bean's source nick, or the single group-chat title when the room is a group with an empty
     * nick. Offline and public names give the stored nick, except that an offline name uses the
     * user module's nick when a user record exists. Any other source gets a combined title built
     * from two sender names.
     */
    public final String buildNickName(CollectionBean collectionBean) {

        if (collectionBean == null)
            return null;

        List<CollectionItem> items = CoreProvider.getInstance().getCollectionModule().getCollectionItems(collectionBean.getICollectionId());
        if (items == null || items.isEmpty())
            return null;

        if (ChatRoomUtils.isRoomId(collectionBean.getSourceUserName())) {
            if (ChatRoomUtils.isGroup(collectionBean.getSourceUserName()) &&
                    TextUtils.isEmpty(collectionBean.getSourceNickName()) ) {
                return mContext.getString(R.string.groupchat_txt_title_single);
            }
            return collectionBean.getSourceNickName();
        } else if (ContactHelper.isOfflineName(collectionBean.getSourceUserName()) ||
                ContactHelper.isPublicName(collectionBean.getSourceUserName())) {
            String nick = collectionBean.getSourceNickName();
            if (ContactHelper.isOfflineName(collectionBean.getSourceUserName())) {
                UserInfo userInfo = CoreProvider.getInstance().getUserModule().getUserInfo(collectionBean.getSourceUserName());
                nick = (userInfo != null) ? userInfo.getNickName() : nick;
            }

            return nick;
        }

        // Collect the first two distinct sender nick names of the merged items
        String nick1 = "";
        String nick2 = "";
        for (CollectionItem item : items) {
            if (TextUtils.isEmpty(nick1)) {
                nick1 = item.getSourceNickName();
            } else if (item.getSourceNickName() != null && !item.getSourceNickName().equals(nick1)) {
                nick2 = item.getSourceNickName();
            }
            if (!TextUtils.isEmpty(nick1) && !TextUtils.isEmpty(nick2)) {
                break;
            }
        }
        // With a single distinct sender, nick2 falls back to the bean's source nick. If that
        // equals nick1, the collecting user's nick replaces nick1. For example, items all from A
        // with source nick A give the collector's nick and A.
        if (TextUtils.isEmpty(nick2))
            nick2 = collectionBean.getSourceNickName();
        if (TextUtils.equals(nick1, nick2))
            nick1 = collectionBean.getColUserNickName();
        return mContext.getString(R.string.my_collection_title_and, nick1, nick2);
    }
}
