/*
 * Backs an expandable search list with three result sets, one per contact type, each kept free of
 * repeated IDs by a parallel ID set. With a negative filterType all three groups appear, each
 * capped at five rows; otherwise the list collapses to one group holding only the filtered set.
 * Every group ends with an extra footer child, bound from a null bean, that shows either a
 * show-more button or a result count. Taps reach the caller through ItemListener, and the result
 * and loading setters call notifyDataSetChanged to rebind.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.CommonFeed2_2;
import com.pelvobex.appres.view.CommonList1;
import com.pelvobex.appres.view.widget.OfficeTextView;

import album.media.AvatarUrls;
import app.imageshow.glide.ViewTags;
import app.ui.util.AnimationHelper;
import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 0 游戏群  1 公会群  2 联系人
 */
public class SearchContactAdapter extends BaseExpandableListAdapter{

    /**
     * onItemClicked gets a contact type (0, 1, 2, or 100 for a public user) with the row's data,
     * onShowMore the type tagged on the footer, and onFilterChanged the active filter when a
     * filtered footer binds without a prior show-more tap.
     */
    public interface ItemListener{
        void onItemClicked(int contactType, Object data);
        void onShowMore(int contactType);
        void onFilterChanged(int contactType);
    }

    /**
     * Rows per group before the footer offers show-more; applies only when no filter is set.
     */
    private static final int GROUP_FILTER_VISIBLE_MAX = 5;

    public LayoutInflater inflater;
    public String keyword;
    public Context mContext;
    public ItemListener listener;
    public List<SearchBean> [] results = new ArrayList[3]; // 0 游戏群  1 公会群  2 好友
    /**
     * Per-type IDs already held in results, used by addResults and setResults to drop repeats;
     * cleared and filled together with the matching list.
     */
    public HashSet<String> [] resultIds = new HashSet[3];
    /**
     * In filtered mode, picks the footer's show-more button (true) or result count (false).
     */
    public boolean showAll;
    public boolean loading;
    public int filterType = -1; // < 0 表示全部显示
    /**
     * Set by a show-more tap and cleared by the next footer bind, which then skips the
     * onFilterChanged call.
     */
    public boolean showMoreClicked;

    public SearchContactAdapter(Context mContext, ItemListener itemListener){
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.listener = itemListener;
        for(int i=0; i<3; i++){
            results[i] = new ArrayList<>();
            resultIds[i] = new HashSet<>();
        }
    }
    /**
     * Returns the live list for the type, not a copy; showType must be 0, 1 or 2.
     */
    public List<SearchBean> getResults(int showType){
       return results[showType];
    }

    /**
     * Values of 3 or more are ignored, and any negative value goes back to showing all groups; the
     * list is not rebound here.
     */
    public void setFilterType(int filterType){
        if(filterType < 3){
            this.filterType = filterType;
        }
    }

    /**
     * Identity is reset to 0 so a recycled name view does not keep the previous item's identity;
     * friend rows set their own afterwards.
     */
    public final void applyKeyword(OfficeTextView tvName){
        tvName.setKeyWordLowerCase(keyword);
        tvName.setIdentity(0L);
    }

    @Override
    public View getChildView(final int contactType, int position, boolean isLastChild, View convertView, ViewGroup parent) {
        // Rows are recycled, so every part is hidden first and only the views the current item
        // needs are shown again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_contact_local_lst_item, parent, false);
        }
        CommonFeed2_2 viewRoom = (CommonFeed2_2)ViewFinder.findView(convertView,R.id.view_room);
        CommonList1 viewUser = (CommonList1)ViewFinder.findView(convertView,R.id.view_user);
        TextView tvShowmore = (TextView)ViewFinder.findView(convertView,R.id.tv_showmore);
        TextView tvShowDatacnt = (TextView)ViewFinder.findView(convertView,R.id.tv_showdatacnt);

        View lineView = ViewFinder.findView(convertView, R.id.view_line);

        viewUser.resetViews();
        viewRoom.setVisibility(View.GONE);
        viewUser.setVisibility(View.GONE);
        tvShowmore.setVisibility(View.GONE);
        tvShowDatacnt.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);

        applyKeyword(viewUser.getTvName());
        applyKeyword(viewRoom.getTvName());

        // Null at the footer position, in which case only the footer block below fills the row.
        SearchBean searchBean = getChild(contactType, position);
        if(searchBean != null) {
            if(searchBean.friend != null){
                viewUser.setVisibility(View.VISIBLE);
                final UserInfo userInfo = searchBean.friend;
                long verifyType = userInfo.getIIdentityFlag();
                viewUser.getTvName().setIdentity(verifyType);
                viewUser.getTvName().setName(searchBean.headString);
                viewUser.getIvAvatar().setIdentity(verifyType);
                viewUser.getIvAvatar().loadUserAvatar(userInfo.getUserName(), userInfo.getSex(), userInfo.getPcSmallHeadImgUrl());
                viewUser.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onItemClicked(2, userInfo);
                    }
                });
            }else{
                if(searchBean.gameRoomInfo != null){
                    viewRoom.setVisibility(View.VISIBLE);
                    final GameRoomInfo gameRoomInfo = searchBean.gameRoomInfo;
                    // Member text is app member count over room member count, for example 12/40,
                    // followed by the owner label and nickname when the nickname is not empty.
                    StringBuilder sb = new StringBuilder(gameRoomInfo.getIAppMemberCount().longValue() + "/" + gameRoomInfo.getIRoomMemberCount().longValue());
                    if (!TextUtils.isEmpty(gameRoomInfo.pcOwnerNickName)) {
                        sb.append("  |  ").append(mContext.getResources().getString(R.string.group_profile_member_txt_lord)).append("：").append(gameRoomInfo.pcOwnerNickName);
                    }
                    viewRoom.setFeedInfo(gameRoomInfo.getPcSmallHeadImgUrl(),
                            null, searchBean.headString, sb.toString(), gameRoomInfo.getTTopic());
                    viewRoom.getTvName().setNameWithMedals(searchBean.headString,gameRoomInfo.mMedalInfoList);
                    viewRoom.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onItemClicked(0, gameRoomInfo);
                        }
                    });
                }else if(searchBean.unionInfo != null){
                    viewRoom.setVisibility(View.VISIBLE);
                    final UnionInfo unionInfo = searchBean.unionInfo;
                    // Union rows show only the room member count, with the same optional owner
                    // suffix.
                    StringBuilder member = new StringBuilder(unionInfo.getIRoomMemberCount()+"");

                    if (!TextUtils.isEmpty(unionInfo.pcOwnerNickName)) {
                        member.append("  |  ").append(mContext.getResources().getString(R.string.group_profile_member_txt_lord)).append("：").
                                append(unionInfo.pcOwnerNickName);
                    }

                    viewRoom.setFeedInfo(AvatarUrls.getUnionAvatarUrl(unionInfo), null, searchBean.headString,
                            member.toString(),
                            unionInfo.getPcIntroduce());
                    viewRoom.getTvName().setNameWithMedals(searchBean.headString, unionInfo.mMedalInfoList);
                    viewRoom.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onItemClicked(1, unionInfo);
                        }
                    });
                }else if(searchBean.pubUserInfo != null){
                    // Public users reuse the user row without identity or sex, and are reported
                    // with contact type 100.
                    viewUser.setVisibility(View.VISIBLE);
                    final PubUserInfo pubUserInfo = searchBean.pubUserInfo;
                    viewUser.getIvAvatar().loadAvatar(pubUserInfo.getPcUserName(), pubUserInfo.getPcSmallImgUrl());
                    viewUser.getTvName().setName(searchBean.headString);
                    viewUser.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onItemClicked(100, pubUserInfo);
                        }
                    });
                }
            }
        }

        // Footer row. Unfiltered with more than five results, or filtered with showAll, it shows
        // show-more; otherwise a count. For example, 8 unfiltered friends give 6 children: rows 0
        // to 4, then show-more at 5.
        if(position == getChildrenCount(contactType) - 1){
            if((filterType < 0 && results[contactType].size() > GROUP_FILTER_VISIBLE_MAX) || (filterType >= 0 && showAll)){
                // The click handler reads the type back from this tag, falling back to 0 when no
                // tag is set.
                ViewTags.setDefaultTag(tvShowmore, filterType < 0 ? contactType : filterType);
                tvShowmore.setVisibility(View.VISIBLE);
                // The divider goes under every footer except the last group's.
                if(contactType != getGroupCount() - 1) {
                    lineView.setVisibility(View.VISIBLE);
                }
                tvShowmore.setOnClickListener(view -> {
                    Object tag = ViewTags.getDefaultTag(view);
                    int type = tag == null ? 0 : (Integer)tag;
                    if(listener != null){
                        showMoreClicked = true;
                        listener.onShowMore(type);
                    }
                });
            }else if(filterType >= 0 && !showAll){
                String text = mContext.getString(R.string.contacs_btn_showmore2,String.valueOf(results[filterType].size()));
                tvShowDatacnt.setText(text);
                tvShowDatacnt.setVisibility(View.VISIBLE);
            }else{
                String text = mContext.getString(R.string.contacs_btn_showmore2,String.valueOf(results[contactType].size()));
                tvShowDatacnt.setText(text);
                tvShowDatacnt.setVisibility(View.VISIBLE);
            }
            // A show-more tap is consumed on the next footer bind; otherwise a filtered footer
            // hides show-more again and reports the filter through onFilterChanged.
            if(showMoreClicked){
                showMoreClicked = false;
            }else {
                if (filterType >= 0) {
                    tvShowmore.setVisibility(View.GONE);
                    if(listener != null){
                        listener.onFilterChanged(filterType);
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int contactType) {
        // Counts include one footer child. Unfiltered, rows are capped at five, so 3 results give
        // 4 and 9 give 6; filtered, every result of the filter type counts and contactType is
        // ignored.
        if(filterType < 0){
            if(results[contactType].size() > GROUP_FILTER_VISIBLE_MAX){
                return 1 + GROUP_FILTER_VISIBLE_MAX;
            }else{
                return 1 + results[contactType].size();
            }
        }else{
            return 1 + results[filterType].size();
        }
    }

    @Override
    public SearchBean getChild(int contactType, int position) {
        // Null marks the footer at the last position; filtered mode reads the filter's list
        // whatever group is asked for.
        if(filterType < 0) {
            if (position == getChildrenCount(contactType) - 1) {
                return null;
            } else {
                return results[contactType].get(position);
            }
        }else{
            if (position == results[filterType].size()) {
                return null;
            } else {
                return results[filterType].get(position);
            }
        }
    }

    @Override
    public long getChildId(int contactType, int position) {
        // Positions serve as IDs, in line with hasStableIds returning false.
        return position;
    }

    @Override
    public boolean isChildSelectable(int contactType, int position) {
        // The list never selects rows; taps are handled by click listeners set on the inner views
        // in getChildView.
        return false;
    }

    @Override
    public int getGroupCount() {
        if(filterType < 0){
            return 3;
        }else{
            return 1;
        }
    }

    @Override
    public SearchBean getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // Header views are cached in a ViewHolder kept in the view's default tag, so only newly
        // inflated headers look them up.
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.search_local_group_item, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_group_title);
            holder.progressView = (ImageView)view.findViewById(R.id.prg_title);
            ViewTags.setDefaultTag(view, holder);
        }else {
            holder = (ViewHolder) ViewTags.getDefaultTag(view);
        }
        // Unfiltered, the title follows the group position; filtered, the single header takes the
        // filter type's title.
        if(filterType < 0) {
            switch (groupPosition) {
                case 100:
                    holder.titleView.setText(R.string.contacts_list_txt_officialaccounts);
                    break;
                case 0:
                    holder.titleView.setText(R.string.contact_txt_gamegroup);
                    break;
                case 1:
                    holder.titleView.setText(R.string.common_guildgourup);
                    break;
                case 2:
                    holder.titleView.setText(R.string.common_user);
                    break;
            }
        }else{
            switch (filterType) {
                case 100:
                    holder.titleView.setText(R.string.contacts_list_txt_officialaccounts);
                    break;
                case 0:
                    holder.titleView.setText(R.string.contact_txt_gamegroup);
                    break;
                case 1:
                    holder.titleView.setText(R.string.common_guildgourup);
                    break;
                case 2:
                    holder.titleView.setText(R.string.common_user);
                    break;
            }
        }
        // While loading, a spinner animation is built from the progress drawable and started
        // unless it reports having started; otherwise any running animation is cancelled and the
        // spinner hidden.
        if(loading){
            holder.progressView.setVisibility(View.VISIBLE);
            Animation anim = AnimationHelper.createDrawableAnimation(holder.progressView.getDrawable());
            if(!anim.hasStarted()) {
                holder.progressView.startAnimation(anim);
            }
        }else{
            Animation anim = holder.progressView.getAnimation();
            if(anim != null)
                anim.cancel();
            holder.progressView.setVisibility(View.GONE);
        }
        return view;
    }
    private static class ViewHolder{
        public TextView titleView;
        public ImageView progressView;
    }
    /**
     * Appends items whose IDs are not yet stored for this type, keeping their order; repeats,
     * including repeats within items, are skipped.
     */
    public void addResults(int showType, List<SearchBean> items){
        for(SearchBean bean : items){
            if(!resultIds[showType].contains(bean.getId())){
                resultIds[showType].add(bean.getId());
                results[showType].add(bean);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Replaces this type's results: list and ID set are cleared, then refilled with the same
     * repeat check as addResults.
     */
    public void setResults(int showType, List<SearchBean> items){
        results[showType].clear();
        resultIds[showType].clear();
        for(SearchBean bean : items){
            if(!resultIds[showType].contains(bean.getId())){
                resultIds[showType].add(bean.getId());
                results[showType].add(bean);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does not rebind; the value takes effect at the next footer bind.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /**
     * Rebinds so each group header shows or hides its spinner.
     */
    public void setLoading(boolean loading){
        this.loading = loading;
        notifyDataSetChanged();
    }
}
