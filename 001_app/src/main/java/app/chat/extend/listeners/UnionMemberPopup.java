/*
 * Builds the member list panel for a union chat room or a game room and keeps its list and count
 * label current. The room kind is worked out from unionName, so setUnionName must run before
 * createView, which inflates the view, stores the context and creates the adapter; refreshCount
 * and setOnlineOnly then need those views. setOnlineOnly rebuilds the list from locally held
 * members, then requestMembers asks the online module about the listed names, and the
 * BatchOnlineCallback answer calls refreshCount, which rebuilds again without sending a new
 * request.
 */
package app.chat.extend.listeners;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.chat.room.ChatRoomUtils;
import app.im.engine.core.module.gameroom.GroupRoomManager;
import app.compat.RtlCompat;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import app.ui.adapter.SearchMemberAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.ViewUtils;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UnionMemberPopup implements View.OnClickListener {
    public final int maxHeightDp = 216;

    public SearchMemberAdapter adapter;
    public TextView countText;
    public String unionName;

    public View llMainData, llMain, popMenuBackground;

    /**
     * Setting the name also parses the numeric room id from it, which the member lookups,
     * membership checks and count clicks use.
     */
    public void setUnionName(String mUnionName) {
        unionName = mUnionName;
        unionId = ChatRoomUtils.parseRoomId(unionName);
    }

    public long unionId;
    /**
     * Last resolved room kind; resolveType leaves it unchanged when the name matches neither kind,
     * and requestMembers and onClick read it without resolving again.
     */
    public int mType;
    public RefTracker dataRequester;
    public MemberActionListener actionListener;
    public BaseListAdapter.ItemClickListener itemListener = new SearchItemClickListener(this);
    /**
     * Both counts are overwritten by each list build and feed the count label.
     */
    public int totalCount = 0;
    public int onlineCount = 0;
    public Context mContext;
    public boolean onlineOnly;
    /**
     * Names of the members kept by the latest build, sent with the online info request; each build
     * replaces the list.
     */
    public List<String> userNames = new ArrayList<>();
    public WrapRecyclerView recyclerView;

    public interface MemberActionListener {
        void onUnionCountClick(long unionId);

        void onGameRoomCountClick(long unionId);

        void onClose();
    }

    public UnionMemberPopup(RefTracker dataRequester) {
        this.dataRequester = dataRequester;
    }

    public static SearchMemberAdapter getAdapter(UnionMemberPopup popup) {
        return popup.adapter;
    }

    public static long getUnionId(UnionMemberPopup popup) {
        return popup.unionId;
    }

    public static Context getContext(UnionMemberPopup popup) {
        return popup.mContext;
    }

    public boolean isUnionMember(long unionId) {
        return CoreProvider.getInstance().getUnionModule().isUnionMember(unionId);
    }

    public boolean isGameRoomMember(long unionId) {
        return CoreProvider.getInstance().getGameRoomModule().isGameRoomMember(unionId);
    }

    /**
     * request online info of the listed members.
     */
    public final void requestMembers() {
        // The two requests differ only in the boolean passed to the online module, and any other
        // type sends nothing. Run it after a build so userNames matches the shown list.
        if (mType == SearchMemberAdapter.TYPE_UNION) {
            CoreProvider.getInstance().getOnlineModule().requestBatchOnlineInfo(userNames, true,
                    new BatchOnlineCallback(this, dataRequester));
        } else if (mType == SearchMemberAdapter.TYPE_GAMEROOM) {
            CoreProvider.getInstance().getOnlineModule().requestBatchOnlineInfo(userNames, false,
                    new BatchOnlineCallback(this, dataRequester));
        }
    }

    // refresh list and count.
    public void refreshCount() {
        // Needs createView to have run first, because adapter, countText and mContext are set
        // there.
        if (resolveType() == SearchMemberAdapter.TYPE_UNION) {
            adapter.setItems(buildUnionMembers(unionId, onlineOnly));
        } else if (resolveType() == SearchMemberAdapter.TYPE_GAMEROOM) {
            adapter.setItems(buildGameRoomMembers(unionId, onlineOnly));
        }
        // The label is the member title followed by the online and total counts in parentheses,
        // formatted by RtlCompat.
        countText.setText(mContext.getString(R.string.group_profile_txt_gmember) + "(" + RtlCompat.formatIntFraction(onlineCount, totalCount) + ")");
    }

    public int resolveType() {
        if (ChatRoomUtils.isChatRoom(unionName)) {
            mType = SearchMemberAdapter.TYPE_UNION;
        } else if (ChatRoomUtils.isGameRoom(unionName)) {
            mType = SearchMemberAdapter.TYPE_GAMEROOM;
        }
        return mType;
    }

    public void setOnlineOnly(boolean onlineOnly) {
        // Before createView there is no adapter, and the call returns without even storing the
        // flag.
        if (adapter == null) return;
        this.onlineOnly = onlineOnly;
        if (resolveType() == SearchMemberAdapter.TYPE_UNION) {
            adapter.setItems(buildUnionMembers(unionId, onlineOnly));
        } else if (resolveType() == SearchMemberAdapter.TYPE_GAMEROOM) {
            adapter.setItems(buildGameRoomMembers(unionId, onlineOnly));
        }
        countText.setText(mContext.getString(R.string.group_profile_txt_gmember) + "(" + RtlCompat.formatIntFraction(onlineCount, totalCount) + ")");
        requestMembers();
    }

    @Override
    public void onClick(View v) {
        // Taps on the outer layout close the panel, and taps on the count label report the room id
        // by kind; an unresolved type sends nothing. actionListener must be set before either view
        // can be tapped.
        switch (v.getId()) {
            case R.id.ll_main:
                actionListener.onClose();
                break;
            case R.id.tv_count_btn:
                if (mType == SearchMemberAdapter.TYPE_UNION) {
                    actionListener.onUnionCountClick(unionId);
                } else if (mType == SearchMemberAdapter.TYPE_GAMEROOM) {
                    actionListener.onGameRoomCountClick(unionId);
                }
                break;
        }
    }

    /**
     * create view and add animation.
     */
    public View createView(Context context) {
        if (context == null) {
            return null;
        }
        mContext = context;
        // The panel is the screen width less 88 dp; on a 1080 px screen at density 3 that is 1080
        // - 264 = 816 px.
        int dataWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(88.0F);
        View llContentView = LayoutInflater.from(context).inflate(R.layout.layout_chat_union_memberlist, null);
        ViewUtils.setHardwareLayer(llContentView, true);
        llMainData = llContentView.findViewById(R.id.ll_main_data);
        popMenuBackground = llContentView.findViewById(R.id.pop_menu_bk);

        Animation dataAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        popMenuBackground.startAnimation(dataAnimation);

        llMain = llContentView.findViewById(R.id.ll_main);
        recyclerView = (WrapRecyclerView) llContentView.findViewById(R.id.lv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        countText = (TextView) llContentView.findViewById(R.id.tv_count_btn);
        countText.setOnClickListener(this);
        llMain.setOnClickListener(this);

        adapter = new SearchMemberAdapter(context);
        adapter.setOnItemClickListener(itemListener);
        // The adapter's type is fixed when it is created; a later name change updates mType but
        // not the adapter.
        adapter.setType(resolveType());
        recyclerView.setAdapter(adapter);

        ViewGroup.LayoutParams layoutParams = llMainData.getLayoutParams();
        layoutParams.width = dataWidth;
        llMainData.setLayoutParams(layoutParams);

        Animation startAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_popupwindow_in_start);
        llMainData.startAnimation(startAnimation);
        return llContentView;
    }

    public void setActionListener(MemberActionListener listener) {
        actionListener = listener;
    }

    /**
     * Builds beans from the union module's members of the given id. When the flag is set, only
     * members for which hasManagePermission is true are kept. Members whose online value equals
     * typeDefault count as online, and blank names stay out of userNames but are still listed.
     * With 10 members, 4 kept and 3 of those matching, onlineCount ends at 3 and totalCount at 4.
     */
    public List<SearchBean> buildUnionMembers(Long id, boolean onlineOnly) {
        List<UnionMemberInfo> list = CoreProvider.getInstance().getUnionModule().getUnionMembers(id);
        List<SearchBean> searchBeanList = new ArrayList<>();
        totalCount = list.size();
        onlineCount = 0;
        userNames = new ArrayList<>();
        for (UnionMemberInfo unionMemberInfo : list) {
            if (!onlineOnly || CoreProvider.getInstance().getUnionModule().hasManagePermission(id, unionMemberInfo.getUserName())) {
                if (unionMemberInfo.getIsOnline() == SearchMemberAdapter.typeDefault) {
                    onlineCount++;
                }
                if (!TextUtils.isEmpty(unionMemberInfo.getUserName())) {
                    userNames.add(unionMemberInfo.getUserName());
                }
                SearchBean searchBean = new SearchBean(unionMemberInfo);
                searchBeanList.add(searchBean);
            }
        }
        // This replaces the full-list size set before the loop, so the label counts only kept
        // members.
        totalCount = searchBeanList.size();
        return searchBeanList;
    }

    /**
     * Same filtering and counting as buildUnionMembers, but over the game room module's sorted
     * online members, with manage permission decided by each member's title type.
     */
    public List<SearchBean> buildGameRoomMembers(Long id, boolean onlineOnly) {
        GroupRoomManager gameRoomModule = CoreProvider.getInstance().getGameRoomModule();
        List<GameRoomMemberInfo> list = gameRoomModule.getSortedOnlineMembers(id);
        // Looked up once per build and read for each kept member below.
        Map<Long, Long> titleMap = gameRoomModule.getTitlePermissionMap(id);
        List<SearchBean> searchBeanList = new ArrayList<>();
        totalCount = list.size();
        onlineCount = 0;
        userNames = new ArrayList<>();
        for (GameRoomMemberInfo member : list) {
            if (!onlineOnly || gameRoomModule.hasManagePermission(id, member.getITitleType())) {
                if (member.getIsOnline() == SearchMemberAdapter.typeDefault) {
                    onlineCount++;
                }
                if (!TextUtils.isEmpty(member.getUserName())) {
                    userNames.add(member.getUserName());
                }
                SearchBean searchBean = new SearchBean(member);
                // permission of the member's title, 0 when not known
                Long permission = titleMap.get(member.getITitleType());
                if (permission == null) {
                    searchBean.permission = 0L;
                } else {
                    searchBean.permission = permission;
                }
                searchBeanList.add(searchBean);
            }
        }
        totalCount = searchBeanList.size();
        return searchBeanList;
    }

}
