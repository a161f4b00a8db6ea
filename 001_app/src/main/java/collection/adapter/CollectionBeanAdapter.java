/*
 * Displays collection beans in a RecyclerView, with each row drawn either by a message-style
 * holder (view types 0–6) or by a moment-style holder (view types 11–22). getItemViewType turns a
 * bean's collection type into a view type, sending moment-backed beans through getMomentViewType.
 * onCreateViewHolder uses isMomentViewType to pick the layout and then builds the matching holder.
 * onBindViewHolder passes the bean, the selection map and the keyword to the holder. All holders
 * from one adapter share the selection map, the per-user maps and one HolderSharedState, and they
 * are given the listeners only when created, so both listeners should be set before the list first
 * lays out.
 */
package collection.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.DeviceUtils;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.sns.SnsDataCache;
import app.chat.room.ConvertUtil;
import app.collection.holder.GameInfoHolder;
import app.collection.holder.ImageHolder;
import app.collection.holder.MoreTextHolder;
import app.collection.holder.MoreTextImageHolder;
import app.collection.holder.TextHolder;
import app.collection.holder.VideoHolder;
import app.collection.holder.VoiceCollectionHolder;
import app.collection.moment.ActivitiesCollectionHolder;
import app.collection.moment.ChatRoomCollectHolder;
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
import moment.collect.callback.CollectionItemCallback;
import moment.collect.callback.MomentCollectCallback;
import moment.collect.callback.MomentCollectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import shared.HolderSharedState;

public class CollectionBeanAdapter extends BaseListAdapter<CollectionBean, RecyclerView.ViewHolder> implements MomentCollectCallback {
    /**
     * Handed to moment holders through setCallback at creation time; a later
     * setOnItemClickListener does not reach holders already built.
     */
    public MomentCollectView clickListener;
    public LayoutInflater inflater;
    /**
     * Shared by the holders for view types 0, 4 and 5 through setUserItemsMap, so the holders see
     * each other's entries.
     */
    public Map<String, LinkedList<CollectionItem>> itemsByUser;
    /**
     * Selected beans keyed by collection id. The map stays null until setSingleBean first runs,
     * and holders created or bound before then receive null.
     */
    public ArrayMap<Long, CollectionBean> beansById;
    /**
     * Handed only to moment holders, through setUserMomentsMap.
     */
    public Map<String, LinkedList<Moment>> momentsByUser;
    public SnsDataCache tracker = new SnsDataCache();
    /**
     * One instance shared by the text-style holders and the moment holders this adapter creates.
     */
    public HolderSharedState helper;
    /**
     * Given to holders as their source tag both when they are created and on each bind, so a
     * setKeyword followed by a refresh reaches existing rows.
     */
    public String keyword;

    public CollectionBeanAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        itemsByUser = new ArrayMap<>();
        momentsByUser = new HashMap<>();
        helper = new HolderSharedState();
        tracker.clear();
    }

    @Override
    public void refreshCollect() {
        // Called back by holders through MomentCollectCallback; it rebinds every visible row
        // rather than just the one that changed.
        notifyDataSetChanged();
    }

    public Map<Long, CollectionBean> getBeans() {
        // Returns the adapter's own map, not a copy, and it is null before any setSingleBean call.
        return beansById;
    }

    public void setOnItemClickListener(MomentCollectView listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionBean bean = getItems().get(position);
        // Holders from the moment package are bound through bindData, and holders from the message
        // package through bindBean. Holders of any other class are left unbound.
        if (holder instanceof app.main.ui.page.collection.list.adapter.holder.moment.CollectionViewHolder) {
            app.main.ui.page.collection.list.adapter.holder.moment.CollectionViewHolder viewHolder = (app.main.ui.page.collection.list.adapter.holder.moment.CollectionViewHolder) holder;
            // The selection map is passed again on each bind so the holder holds the current map
            // even if it was still null when the holder was created.
            viewHolder.setBeanSelection(beansById);
            viewHolder.bindData(bean, viewHolder, position);
            viewHolder.setSourceTag(keyword);
        } else if (holder instanceof app.main.ui.page.collection.list.adapter.holder.message.CollectionViewHolder) {
            app.main.ui.page.collection.list.adapter.holder.message.CollectionViewHolder viewHolder = (app.main.ui.page.collection.list.adapter.holder.message.CollectionViewHolder) holder;
            viewHolder.setBeanSelection(beansById);
            viewHolder.bindBean(bean, viewHolder, position);
            viewHolder.setSourceTag(keyword);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The view type alone picks the layout. For example, 13 is in the 11–22 range and gets the
        // moment layout, while 4 gets the plain collection layout.
        boolean isMoment = isMomentViewType(viewType);
        if (isMoment) {
            view = inflater.inflate(R.layout.layout_collection_view_moment, parent, false);
        } else {
            view = inflater.inflate(R.layout.layout_collection_view, parent, false);
        }
        app.main.ui.page.collection.list.adapter.holder.message.CollectionViewHolder viewHolder = null;
        MomentCollectionHolder momentHolder = null;
        // Message holders are built for types 0–6 and moment holders for 11–22. Types 11 and 19
        // share ImagesMomentHolder.
        switch (viewType) {
            case 0:
                TextHolder textHolder = new TextHolder(view, this, false);
                viewHolder = textHolder;
                textHolder.setUserItemsMap(itemsByUser);
                textHolder.setSharedState(helper);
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
            case 11:
            case 19:
                momentHolder = new ImagesMomentHolder(view, this, false);
                break;
            case 12:
                momentHolder = new MomentLinkHolder(view, this, false);
                break;
            case 13:
                momentHolder = new VideoCollectionHolder(view, this, false);
                break;
            case 14:
                momentHolder = new MomentLiveHolder(view, this, false);
                break;
            case 15:
                momentHolder = new ActivitiesCollectionHolder(view, this, false);
                break;
            case 16:
                momentHolder = new MomentAskCollectHolder(view, this, false);
                break;
            case 17:
                momentHolder = new MomentNewsHolder(view, this, false);
                break;
            case 18:
                momentHolder = new SourceMomentHolder(view, this, false);
                break;
            case 20:
                momentHolder = new ChatRoomCollectHolder(view, this, false);
                break;
            case 21:
                momentHolder = new UnionCollectionHolder(view, this, false);
                break;
            case 22:
                momentHolder = new YoutubeCollectionHolder(view, this, false);
                break;
        }
        // Moment holders get clickListener and the moments map, while message holders get
        // eventListener instead. Both kinds receive the selection map and the keyword here, before
        // their first bind.
        if (momentHolder != null) {
            momentHolder.inflateContent();
            momentHolder.setCallback(clickListener);
            momentHolder.setBeanSelection(beansById);
            momentHolder.setSourceTag(keyword);
            if (isMoment && momentHolder instanceof MomentCollectionHolder) {
                momentHolder.setSharedState(helper);
                momentHolder.setUserMomentsMap(momentsByUser);
            }
            return momentHolder;
        } else if (viewHolder != null) {
            viewHolder.initLayout();
            viewHolder.setActionListener(eventListener);
            viewHolder.setBeanSelection(beansById);
            viewHolder.setSourceTag(keyword);
            return viewHolder;
        }
        return momentHolder;
    }

    /**
     * Returns true only for a non-null item whose collection type is 1 or 3. A merged bean with at
     * least one such item is drawn by the text-and-image holder rather than the text-only one.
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
            if (isSupportedType(bean.item1) || isSupportedType(bean.item2)) {
                cvt_type = 21;
            } else {
                cvt_type = 20;
            }
        } else {
            // Every collection type other than the merged one goes straight through
            // ConvertUtil.toInt.
            cvt_type = ConvertUtil.toInt(type);
        }
        // The mapping is many-to-one. Collection types 0, 4, 6, 8 and 9 all use view type 0; 1 and
        // 7 use 1; 11 uses the game holder (6); merged types 20 and 21 use 4 and 5. Values without
        // a case are returned unchanged, so 10 yields 10.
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
            case 12:
            case 13:
                // Types 12 and 13 get a moment-specific view type only when item1 is set.
                // Otherwise they fall back to the image moment type 11.
                if (bean.item1 != null) {
                    return getMomentViewType(bean);
                } else {
                    return 11;
                }
            case 20:
                return 4;
            case 21:
                return 5;
        }
        return cvt_type;
    }

    /**
     * Starts from 15 for a moment that creates activities and 11 for any other. When the moment
     * has no HTML URL and its type is not 15, a type-specific value may replace that base. When it
     * has a URL, or its type is 15, the result is 22 for type 17 and 12 for anything else. For
     * example, type 10 without a URL gives 13, and type 9 with a URL gives 12. A null bean or
     * moment yields 11.
     */
    public final int getMomentViewType(CollectionBean bean) {
        if (bean == null)
            return 11;
        Moment moment = bean.mMoment;
        if (moment == null)
            return 11;
        int type = bean.mMoment.getType();
        int viewType;
        if (bean.mMoment.isCreateActivities()) {
            viewType = 15;
        } else {
            viewType = 11;
        }
        // The branches are checked in order, so a type-9 moment that also has video still gets 14.
        // Types matching no branch keep the base value of 11 or 15.
        if (TextUtils.isEmpty(bean.mMoment.getHtmlUrl()) && bean.mMoment.getType() != 15) {
            if (type == 9) {
                viewType = 14;
            } else if (bean.mMoment.isExistVideo() || type == 10) {
                viewType = 13;
            } else if (type == 101) {
                viewType = 16;
            } else if (type == 102 || type == 103 || bean.mMoment.isReferMoment()) {
                viewType = 18;
            } else if (type == 13) {
                viewType = 19;
            } else if (type == 12) {
                viewType = 17;
            }
        } else {
            if (type == 17) {
                viewType = 22;
            } else {
                viewType = 12;
            }

        }
        // For room-share moments (type 16) this override runs last, replacing whatever the earlier
        // branches chose.
        if (bean.mMoment.getType().intValue() == 16) {
            if (bean.mMoment.mChatRoomShareBean == null && !TextUtils.isEmpty(bean.mMoment.getRoomObj())) {
                //解析房间信息数据
                try {
                    // The parsed room data is cached on the moment, so later calls skip the JSON
                    // parse. If the JSON is malformed, mChatRoomShareBean stays null and the
                    // earlier view type is kept.
                    ChatRoomShareBean cbean = new Gson().fromJson(bean.mMoment.getRoomObj(), ChatRoomShareBean.class);
                    bean.mMoment.mChatRoomShareBean = cbean;
                } catch (JsonSyntaxException e) {
                }
            }
            if (bean.mMoment.mChatRoomShareBean != null) {
                int roomType = bean.mMoment.mChatRoomShareBean.roomtype;
                // Room types 1000, 1001 and 1002 use ChatRoomCollectHolder (20); every other
                // parsed room type uses UnionCollectionHolder (21).
                if (roomType == 1000
                        || roomType == 1001
                        || roomType == 1002)

                    viewType = 20;
                else
                    viewType = 21;
            }
        }
        return viewType;
    }

    /**
     * Replaces the selection with at most one bean, and a null argument just empties it. The
     * existing map is cleared in place rather than replaced, so holders that kept a reference see
     * the change.
     */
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

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * In multi-select mode the bean is written back through the collection module before any
     * position check, and the row is only redrawn. Otherwise the row is removed from the list. A
     * null bean, a negative position or a position at or past the end changes nothing on screen.
     */
    public void removeItem(CollectionBean bean, int pos, boolean isMultipSelection) {
        if (isMultipSelection) {
            CoreProvider.getInstance().getCollectionModule().updateCollection(bean);
        }
        if (items == null || pos < items.size()) {
            if (bean != null && pos >= 0) {
                if (!isMultipSelection) {
                    items.remove(pos);
                    notifyItemRemovedAt(pos);
                } else {
                    notifyItemChangedAt(pos);
                }
            }
        }
    }

    /**
     * Takes a view type despite the parameter name, and returns true exactly for the moment holder
     * range 11 through 22.
     */
    public final boolean isMomentViewType(int position) {
        boolean isMoment;
        switch (position) {
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                isMoment = true;
                break;
            default:
                isMoment = false;
                break;
        }
        return isMoment;
    }

    /**
     * Scans the rows for the first bean whose moment id matches, stores the text as the translated
     * title or body, and then rebinds and stops. On failure it shows one toast: a network error
     * when offline, otherwise errorDes if present, otherwise a generic translation-failed message.
     * An empty moment id returns at once.
     */
    public void updateTranslation(boolean status, String momentid, String content, boolean isTitle, String errorDes) {
        if (TextUtils.isEmpty(momentid))
            return;
        int size = getItemCount();
        Gson gson = new Gson();
        for (int i = 0; i < size; i++) {
            CollectionBean item = items.get(i);
            try {
                if (item.mMoment != null && momentid.equals(item.mMoment.getMomentId())) {
                    Moment moment = item.mMoment;
                    if (isTitle) {
                        moment.setTranslationTitle(content);
                    } else {
                        moment.setTranslation(content, status, false);
                    }
                    item.mMoment.setCollectMoment(moment);
                    if (!status) {
                        if (!DeviceUtils.isNetworkConnected(mContext))
                            ToastUtil.showResShort(R.string.network_tips_error);
                        else if (!TextUtils.isEmpty(errorDes))
                            ToastUtil.showShort(errorDes);
                        else
                            ToastUtil.showResShort(R.string.message_chat_msg_transfai);
                    }
                    notifyDataSetChanged();
                    break;
                }
            } catch (JsonSyntaxException e) {
            }
        }
    }

    /**
     * Handed to message holders through setActionListener at creation time only.
     */
    public CollectionItemCallback eventListener;

    public void setEventListener(CollectionItemCallback listener) {
        this.eventListener = listener;
    }

}
