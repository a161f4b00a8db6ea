/*
 * Builds and pages the affiliation rows a user picks from, and reports each result to an
 * AffiliationListener. Local rows come from MomentUtils: buildAffiliationList runs off the UI
 * thread through AffiliationLoadCallable and reaches onAffiliationsLoaded through
 * AffiliationLoadContinuation. Remote rows come from loadList. With empty text it fetches game
 * categories through GameCategoryCallback, and otherwise it runs a network game search through
 * SearchGameCallback. setGameInfo has to run before buildAffiliationList, because gameBelong
 * decides whether the default game rows are added. The public fields and static accessors are the
 * state those callbacks read and move.
 */
package app.sns.moment;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SearchPostSnsAffiliationBean;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.search.NetSearchType;

import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

import bolts.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AffiliationPresenter extends ActivityDelegateImpl {

    /**
     * Public and may be null; AffiliationLoadContinuation and SearchGameCallback both null-check
     * it before calling.
     */
    public AffiliationListener listener;

    public int categoryId;
    public int gameBelong;
    public String chatRoomName;
    public String bigHeadImgUrl;

    public final int PAGE_SIZE = 20;

    public List<SearchPostSnsAffiliationBean> pageList = new ArrayList<>();

    /**
     * Rows kept across pages, in insertion order because they are LinkedHashMaps; a browse refresh
     * in loadList clears all three.
     */
    public LinkedHashMap<String, SearchPostSnsAffiliationBean> unionMap;
    public LinkedHashMap<String, SearchPostSnsAffiliationBean> followMap;
    public LinkedHashMap<String, SearchPostSnsAffiliationBean> otherMap;
    /**
     * Paging cursors for fetchGameCategories: iSkip and iTake for the main page, iFollowSkip and
     * iFollowTake for the followed page. A browse refresh resets them, except for iTake, which
     * stays at PAGE_SIZE. The static setters and SearchGameCallback move them between pages.
     */
    public long iSkip = 0;
    public int iTake =  PAGE_SIZE;
    public long iFollowSkip = 0;
    public int iFollowTake = PAGE_SIZE;

    public int searchOffset = 0;

    /**
     * Only returned, by getAffiliationItems and getAffiliationList; this class never adds to it.
     * searchResultList is appended to by SearchGameCallback and emptied on a search refresh.
     */
    public List<SearchPostSnsAffiliationBean> affiliationList = new ArrayList<>();
    public List<SearchPostSnsAffiliationBean> searchResultList = new ArrayList<>();

    public AffiliationPresenter(AffiliationListener listener) {
        this.listener = listener;
        unionMap = new LinkedHashMap<>();
        followMap = new LinkedHashMap<>();
        otherMap = new LinkedHashMap<>();
    }

    public List<SearchPostSnsAffiliationBean> getAffiliationItems() {
        return affiliationList;
    }

    /**
     * Returns rows in display order. With empty from, unions come from sortUnionsForSelect, room
     * type 2001 gets type 4 and every other union gets type 3; a search always gives type 3.
     * Example with empty from, gameBelong 7 and two unions: header (beanType 5), default row,
     * header (beanType 3), union, union, which is five rows.
     */
    public final List<SearchPostSnsAffiliationBean> buildAffiliationList(String from) {
        List<SearchPostSnsAffiliationBean> items = new ArrayList<>();
        boolean isFirst = true;
        List<UnionInfo> unionInfos;
        if (TextUtils.isEmpty(from)) {
            unionInfos = MomentUtils.sortUnionsForSelect();
        } else {
            unionInfos = MomentUtils.searchUnions(from);
        }
        int size = unionInfos.size();
        for (int i = 0; i < size; i++) {
            UnionInfo unionInfo = unionInfos.get(i);
            SearchPostSnsAffiliationBean bean = new SearchPostSnsAffiliationBean();
            // The union header is added once, before the first union, and that union is also
            // flagged isFirstIndex; an empty union list gets no union header.
            if (isFirst) {
                SearchPostSnsAffiliationBean data = new SearchPostSnsAffiliationBean();
                data.type = 1;
                data.beanType = 3;
                data.isFirstIndex = true;
                items.add(data);
                bean.isFirstIndex = true;
                isFirst = false;
            }
            if (TextUtils.isEmpty(from)) {
                // rooms of type 2001 get their own row type
                if (unionInfo.getIRoomType().longValue() == 2001L) {
                    bean.type = 4;
                } else {
                    bean.type = 3;
                }
            } else {
                bean.type = 3;
            }
            bean.unionInfo = unionInfo;
            items.add(bean);
        }

        // The default game block is only for browsing with gameBelong above 0. Its UnionInfo is
        // built from the values setGameInfo stored, not loaded from anywhere.
        if (TextUtils.isEmpty(from) && gameBelong > 0) {
            SearchPostSnsAffiliationBean header = new SearchPostSnsAffiliationBean();
            header.type = 1;
            header.beanType = 5;
            header.isFirstIndex = true;

            SearchPostSnsAffiliationBean defaultBean = new SearchPostSnsAffiliationBean();
            defaultBean.type = 5;
            defaultBean.isFirstIndex = true;
            defaultBean.beanType = 5;
            UnionInfo info = new UnionInfo();
            info.setIGameBelong(ConvertUtil.toLong(gameBelong));
            info.setPcChatRoomName(chatRoomName);
            info.setPcBigHeadImgUrl(bigHeadImgUrl);

            defaultBean.unionInfo = info;
            defaultBean.isDivision = true;
            // Both rows are inserted at index 0, the default first and the header after it, so the
            // header ends up on top with the default row under it.
            items.add(0, defaultBean);
            items.add(0, header);

        }
        return items;
    }

    public interface AffiliationListener {
        void onPageLoaded(int ret, boolean isAdd);

        void onSearchResultLoaded(List<SearchPostSnsAffiliationBean> searchResultList, boolean hasMore);

        void onAffiliationsLoaded(List<SearchPostSnsAffiliationBean> result);
    }

    public void loadAffiliations(final String from) {
        // The build runs on a Bolts background executor, and continueWith with UI_THREAD_EXECUTOR
        // hands the list to AffiliationLoadContinuation on the UI thread.
        Task.callInBackground(new AffiliationLoadCallable(this, from)).continueWith(new AffiliationLoadContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    public void setGameInfo(int categoryId, int gameBelong, String chatRoomName, String bigHeadImgUrl) {
        this.categoryId = categoryId;
        this.gameBelong = gameBelong;
        this.chatRoomName = chatRoomName;
        this.bigHeadImgUrl = bigHeadImgUrl;
    }

    /**
     * A refresh resets the cursors and clears earlier rows before the request goes out; without a
     * refresh the current cursors are sent, so the callback can add the next page.
     */
    public void loadList(boolean isRefresh, String from, boolean needDefault) {
        if (TextUtils.isEmpty(from)) {
            if (isRefresh) {
                iSkip = 0;
                iFollowSkip = 0;
                iFollowTake = PAGE_SIZE;
                unionMap.clear();
                followMap.clear();
                otherMap.clear();
            }
            // The cursors are read when this call is made, so any change a callback makes to them
            // applies to the next loadList.
            CoreProvider.getInstance().getGameAssistantModule().fetchGameCategories(1L, iSkip, iTake, iFollowSkip, iFollowTake,
                    new GameCategoryCallback(this, getRouter(), needDefault, isRefresh));
        } else {
            if (isRefresh) {
                searchOffset = 0;
                searchResultList.clear();
            }
            String searchKey = from;
            // SearchGameCallback appends hits to searchResultList, so a search without a refresh
            // adds new hits to the old ones.
            CoreProvider.getInstance().getSearchModule()
                    .searchNet(searchKey, searchOffset, NetSearchType.SEARCH_GAME, 0, 0,
                            new SearchGameCallback(this, getRouter(), isRefresh));
        }
    }

    /**
     * These accessors return the live fields, so a callback that changes a map or list through
     * them changes the presenter's own state.
     */
    public static List<SearchPostSnsAffiliationBean> getAffiliationList(AffiliationPresenter owner) {
        return owner.affiliationList;
    }

    public static String getBigHeadImgUrl(AffiliationPresenter owner) {
        return owner.bigHeadImgUrl;
    }

    public static String getChatRoomName(AffiliationPresenter owner) {
        return owner.chatRoomName;
    }

    public static LinkedHashMap<String, SearchPostSnsAffiliationBean> getFollowMap(AffiliationPresenter owner) {
        return owner.followMap;
    }

    public static int getGameBelong(AffiliationPresenter owner) {
        return owner.gameBelong;
    }

    public static AffiliationListener getListener(AffiliationPresenter owner) {
        return owner.listener;
    }

    public static LinkedHashMap<String, SearchPostSnsAffiliationBean> getOtherMap(AffiliationPresenter owner) {
        return owner.otherMap;
    }

    public static LinkedHashMap<String, SearchPostSnsAffiliationBean> getUnionMap(AffiliationPresenter owner) {
        return owner.unionMap;
    }

    public static long getSkip(AffiliationPresenter owner) {
        return owner.iSkip;
    }

    public static void setSkip(AffiliationPresenter owner, long skip) {
        owner.iSkip = skip;
    }

    public static long getFollowSkip(AffiliationPresenter owner) {
        return owner.iFollowSkip;
    }

    public static void setFollowSkip(AffiliationPresenter owner, long skip) {
        owner.iFollowSkip = skip;
    }

    public static void setFollowTake(AffiliationPresenter owner, int take) {
        owner.iFollowTake = take;
    }
}
