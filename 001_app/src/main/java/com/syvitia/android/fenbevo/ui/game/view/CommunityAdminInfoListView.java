/*
 * Vertical view that lists community admins in a feed widget, under a header row that can show a
 * manage tip and a more link. The feed is given an AdminDataBridge built from this view.
 * setAdminInfos swaps in a new list and asks the feed to redraw. Follow changes are applied by
 * searching the list for a matching pcUserName and then refreshing or restyling just that one row.
 * The manage click is reported through an optional ItemClickListener.
 */
package com.syvitia.android.fenbevo.ui.game.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvitia.android.im.core.model.CommunityAdminInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed1_More;
import com.pelvobex.appres.view.CommonFeed2_1;

import shared.app.client.main.ui.game.view.AdminDataBridge;

import java.util.List;

public class CommunityAdminInfoListView extends LinearLayout {

    public CommonFeed2_1 adminFeedView;
    public CommonFeed1_More adminMoreView;
    public List<CommunityAdminInfo> communityAdminInfoList;
    /**
     * Set by setOnItemClickListener; the manage click does nothing while it is null.
     */
    public ItemClickListener itemClickListener;

    public CommunityAdminInfoListView(Context context) {
        super(context);
        initView(context);
    }

    public CommunityAdminInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommunityAdminInfoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CommunityAdminInfoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_talent_list, this);
        setOrientation(VERTICAL);

        adminMoreView = (CommonFeed1_More) findViewById(R.id.feed1_more_admin);
        adminFeedView = (CommonFeed2_1) findViewById(R.id.common_feed2_1);

        // Each of the four constructors runs initView, so the layout is inflated and the bridge
        // attached once per instance.
        adminFeedView.setI_dataBridge(new AdminDataBridge(this));
    }

    /**
     * Callbacks for row taps, follow and unfollow by position, and the manage link; only
     * onManageClick is called from this class.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onFollowClick(int position, CommunityAdminInfo item);

        void onUnfollowClick(int position, CommunityAdminInfo item);

        void onManageClick();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setAdminInfos(List<CommunityAdminInfo> adminInfos, boolean isShowMore, boolean isAdd) {
        adminMoreView.setTipAndMoreVisibility(R.string.gamepage_txt_manage_1, isShowMore);
        // A new click listener is set on every call, replacing the previous one.
        adminMoreView.setOnClickListener((v) -> {
            if (itemClickListener != null) {
                itemClickListener.onManageClick();
            }
        });
        // The caller's list itself is kept, so isAdd appends an empty CommunityAdminInfo to that
        // same list, and a null list skips the append. Two calls with isAdd on the same list add
        // two such entries.
        communityAdminInfoList = adminInfos;
        if (isAdd) {
            if (communityAdminInfoList != null) {
                communityAdminInfoList.add(new CommunityAdminInfo());
            }
        }
        // The redraw is requested even when the list is null.
        adminFeedView.notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        adminFeedView.refreshItemAt(position);
    }

    public void setFollowBtnAnimGone(String pcUserName) {
        // Only the first entry whose pcUserName equals the argument is touched. Entries with empty
        // names are skipped, and a null argument matches nothing. If no view holder is returned
        // for that row, nothing changes.
        if (communityAdminInfoList != null && !communityAdminInfoList.isEmpty()) {
            for (int i = 0; i < communityAdminInfoList.size(); i++) {
                CommunityAdminInfo adminInfo = communityAdminInfoList.get(i);
                if (!TextUtils.isEmpty(adminInfo.pcUserName) && adminInfo.pcUserName.equals(pcUserName)) { // 1.查找相应的adminInfo
                    CommonFeed2_1.ItemViewHolder viewHolder = adminFeedView.getViewHolderAt(i); // 2.通过i获取对应的viewholder
                    if (viewHolder != null) {
                        try {
                            if (viewHolder.followButton != null) {
                                viewHolder.followButton.setStatus(5);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        }
    }

    public void setFollowState(String myPcUserName, boolean isFollow) {
        if (communityAdminInfoList != null && !communityAdminInfoList.isEmpty()) {
            for (int i = 0; i < communityAdminInfoList.size(); i++) {
                CommunityAdminInfo adminInfo = communityAdminInfoList.get(i);
                if (!TextUtils.isEmpty(adminInfo.pcUserName) && adminInfo.pcUserName.equals(myPcUserName)) { // 1.查找相应的adminInfo
                    // Stores 1 for followed and 0 for not followed, then redraws only that row
                    // through refreshItem.
                    adminInfo.iIsFollowed = isFollow ? 1L : 0L; // 2.修改相应的adminInfo
                    refreshItem(i); // 3.重置对应的viewholder
                    break;
                }
            }
        }
    }

}
