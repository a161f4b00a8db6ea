/*
 * Shows online search results in a RecyclerView as rows that are headers, header-bottoms, footers
 * or results of one NetSearchType. getItemViewType maps each NetSearchBean to a NetSearchType
 * ordinal, onCreateViewHolder turns that ordinal into a layout and holder class, and
 * onBindViewHolder fills the holder from the bean. The keyword fields set by setKeyWord and the
 * listener set by setListener are shared state read on every bind, so they must be set before rows
 * are bound; rows already on screen only show a new keyword once they are bound again.
 */
package app.search.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.search.NetSearchType;
import com.syvitia.im.core.module.search.model.NetSearchBean;
import com.pelvobex.appres.view.CommonFeed1_More;

import app.client.common.base.view.adapter.CommonViewHolder;
import app.view.adapter.ViewFinder;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.game.storage.MingleConfig;
import search.holder.ContactSearchHolder;
import search.holder.FeedSearchHolder;
import search.holder.GroupSearchHolder;
import search.holder.LiveSearchHolder;
import search.holder.MomentSearchHolder;
import search.holder.UserSearchHolder;

public class NetSearchAdapter extends BaseListAdapter<NetSearchBean,
        RecyclerView.ViewHolder> {

    /**
     * Callbacks for this list; onTypeMoreClick is fired here from a section header, while the
     * whole listener is handed to each result holder after it is bound.
     */
    public interface NetSearchItemListener {

        void onItemAction(int action, NetSearchBean bean);

        void onTypeMoreClick(NetSearchType type);

        void onItemClick(NetSearchBean bean);

        void onItemMore(NetSearchBean bean);
    }

    public String keyWord;
    /**
     * Lower-cased copy of keyWord; this, not keyWord, is what every result holder receives for
     * matching.
     */
    public String lowerKeyWord;

    /**
     * Snapshot taken from MingleConfig in setKeyWord; only MomentSearchHolder receives it.
     */
    public String pinyinKeyWord;

    public NetSearchItemListener listener;

    public NetSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null == holder) {
            return;
        }
        // The position indexes getItems() directly, so it must be in range of the current list.
        NetSearchBean bean = getItems().get(position);
        // Header and footer flags are tested on the bean before the holder class, so a header bean
        // always goes to bindHead, matching the HEAD view type given by getItemViewType.
        if (bean.isHead) {
            bindHead(holder, position, bean);
        } else if (bean.isFoot) {
            bindFoot(holder, bean);
        } else if (holder instanceof UserSearchHolder) {
            UserSearchHolder searchHolder = (UserSearchHolder) holder;
            searchHolder.bind(bean, lowerKeyWord);
            searchHolder.setListener(listener);
        } else if (holder instanceof MomentSearchHolder) {
            MomentSearchHolder searchHolder = (MomentSearchHolder) holder;
            searchHolder.bind(bean, lowerKeyWord, pinyinKeyWord);
            searchHolder.setListener(listener);
        } else if (holder instanceof LiveSearchHolder) {
            LiveSearchHolder searchHolder = (LiveSearchHolder) holder;
            searchHolder.bind(bean, lowerKeyWord);
            searchHolder.setListener(listener);
        } else if (holder instanceof ContactSearchHolder) {
            ContactSearchHolder searchHolder = (ContactSearchHolder) holder;
            // ContactSearchHolder is the only holder that also receives the adapter position.
            searchHolder.bind(position, bean, lowerKeyWord);
            searchHolder.setListener(listener);
        } else if (holder instanceof GroupSearchHolder) {
            GroupSearchHolder searchHolder = (GroupSearchHolder) holder;
            searchHolder.bind(bean, lowerKeyWord);
            searchHolder.setListener(listener);
        } else if (holder instanceof FeedSearchHolder) {
            FeedSearchHolder searchHolder = (FeedSearchHolder) holder;
            searchHolder.bind(bean, lowerKeyWord);
            searchHolder.setListener(listener);
        }
    }

    /**
     * Fills a section header: the title comes from getTitleRes, the divider above it is hidden for
     * the very first row, and the more button is shown only when the bean asks for it.
     */
    public final void bindHead(RecyclerView.ViewHolder holder, int position, NetSearchBean bean) {
        CommonFeed1_More more = ViewFinder.findView(holder.itemView, R.id.tv_head);
        View line = ViewFinder.findView(holder.itemView, R.id.v_line);
        more.setData(getTitleRes(bean.searchType));
        // For example a header at position 0 hides its top divider, while one at position 5 shows
        // it to separate it from the previous section.
        line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        View bottomLine = ViewFinder.findView(holder.itemView, R.id.v_live_bottom_line);
        bottomLine.setVisibility(View.GONE);
        if (bean.isShowMore) {
            more.setMoreVisibility(View.VISIBLE);
            more.setOnClickListener(view -> {
                if (null != listener) {
                    listener.onTypeMoreClick(bean.searchType);
                }
            });
        } else {
            // Holders are recycled, so the click listener must be cleared here; otherwise a header
            // reused for a section without more would still fire onTypeMoreClick with the earlier
            // section's type.
            more.setOnClickListener(null);
            more.setMoreVisibility(View.GONE);
        }
    }

    public final void bindFoot(RecyclerView.ViewHolder holder, NetSearchBean bean) {
        // Footer rows have nothing to bind.
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater inflate = LayoutInflater.from(context);
        // viewType is compared with enum ordinals because getItemViewType returns NetSearchType
        // ordinals; header, footer and header-bottom rows share the plain CommonViewHolder.
        if (NetSearchType.HEAD.ordinal() == viewType) {
            View view = inflate.inflate(R.layout.item_net_search_head, viewGroup,
                    false);
            return new CommonViewHolder(view);
        } else if (NetSearchType.FOOT.ordinal() == viewType) {
            View view = inflate.inflate(R.layout.item_net_search_foot, viewGroup,
                    false);
            return new CommonViewHolder(view);
        } else if (NetSearchType.HEADBOTTOM.ordinal() == viewType) {
            View view = inflate.inflate(R.layout.item_net_search_headbottom, viewGroup,
                    false);
            return new CommonViewHolder(view);
        } else if (NetSearchType.SEARCH_USER.ordinal() == viewType
                || NetSearchType.SEARCH_GAMEROOM.ordinal() == viewType) {
            View view = inflate.inflate(R.layout.item_net_search_contact,
                    viewGroup, false);
            return new UserSearchHolder(view);
        } else if (NetSearchType.SEARCH_GAME.ordinal() == viewType) {
            // Games get their own layout but still use UserSearchHolder for binding.
            View view = inflate.inflate(R.layout.item_net_search_game,
                    viewGroup, false);
            return new UserSearchHolder(view);
        } else if (NetSearchType.SEARCH_UNION.ordinal() == viewType) {
            View view = inflate.inflate(R.layout.item_net_search_group,
                    viewGroup, false);
            return new GroupSearchHolder(view);
        } else if (NetSearchType.SEARCH_NEWCHATROOM.ordinal() == viewType) {
            View view = inflate.inflate(R.layout.item_net_search_chatroom,
                    viewGroup, false);
            return new FeedSearchHolder(view);
        } else if (NetSearchType.SEARCH_SNS.ordinal() == viewType) {
            View view = inflate.inflate(R.layout.item_net_search_sns,
                    viewGroup, false);
            return new MomentSearchHolder(view);
        }
        return null;
    }

    /**
     * Returns the string resource for a section title, or 0 for any type not listed here, such as
     * SEARCH_GAMEROOM.
     */
    public final int getTitleRes(NetSearchType searchType) {
        if (searchType == NetSearchType.SEARCH_GAME) {
            return R.string.tab_game;
        } else if (searchType == NetSearchType.SEARCH_SNS) {
            return R.string.gameprofile_txt_discuss;
        } else if (searchType == NetSearchType.SEARCH_USER) {
            return R.string.common_user;
        } else if (searchType == NetSearchType.SEARCH_UNION) {
            return R.string.common_guildgroup;
        } else if (searchType == NetSearchType.SEARCH_PUBUSER) {
            return R.string.contacts_list_txt_officialaccounts;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        NetSearchBean bean = getItems().get(position);
        // A null bean yields -1, which matches no branch in onCreateViewHolder.
        if (null == bean) {
            return -1;
        }
        // Flags win over searchType, in the order head, head-bottom, foot; for example a
        // SEARCH_UNION bean with isNewChatRoom() true returns SEARCH_NEWCHATROOM's ordinal, so it
        // is inflated with the chatroom layout and FeedSearchHolder instead of the group layout.
        if (bean.isHead) {
            return NetSearchType.HEAD.ordinal();
        } else if (bean.isHeadBottom) {
            return NetSearchType.HEADBOTTOM.ordinal();
        } else if (bean.isFoot) {
            return NetSearchType.FOOT.ordinal();
        } else if (bean.searchType == NetSearchType.SEARCH_UNION
                && bean.isNewChatRoom()) {
            return NetSearchType.SEARCH_NEWCHATROOM.ordinal();
        }
        return bean.searchType.ordinal();
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        // A null keyword leaves lowerKeyWord null; toLowerCase uses the default locale.
        lowerKeyWord = keyWord == null ? null : this.keyWord.toLowerCase();
        // The pinyin keyword is read at call time, so a later change in MingleConfig is not seen
        // until setKeyWord is called again.
        pinyinKeyWord = MingleConfig.getPinyinKeyWord();
    }

    public void setListener(NetSearchItemListener listener) {
        this.listener = listener;
    }
}
