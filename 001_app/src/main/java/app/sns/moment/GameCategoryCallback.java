/*
 * Turns a game category list reply into the flat, sectioned list given to AffiliationPresenter's
 * listener, storing it through the presenter's static accessors on its shared maps and list. On
 * code 0 it files followed categories into the union map and the rest into the follow or other map
 * by recommend weight. It then rebuilds the list with header rows (type 1) before each group, an
 * optional add row (type 6) and an optional division row pinned on top. Last it updates the paging
 * skips and delivers the list; any other code goes to onPageLoaded.
 */
package app.sns.moment;

import com.syvitia.android.fenbevo.model.SearchPostSnsAffiliationBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.GetGameCategoryListResponse;

import app.chat.room.ConvertUtil;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameCategoryCallback extends CacheHolder<GetGameCategoryListResponse> {
    private final AffiliationPresenter presenter;
    /**
     * includeDivision is read only on failure, where it is passed to onPageLoaded; showAddItem
     * decides the add row and whether the first header appears when the union map is empty.
     */
    private final boolean includeDivision, showAddItem;

    public GameCategoryCallback(AffiliationPresenter presenter, RefTracker router,
                                boolean showAddItem, boolean includeDivision) {
        super(router);
        this.presenter = presenter;
        this.showAddItem = showAddItem;
        this.includeDivision = includeDivision;
    }

    @Override
    public void onEvent2(int code, GetGameCategoryListResponse data) {
        switch (code) {
            case 0:

                // Each map is keyed by the game belong id as a string, so a repeated id replaces
                // the earlier bean, and no map is cleared in this method.
                GameCategory[] games = data.ptFollowGameCategoryList;
                if (games != null && games.length > 0) {
                    for (GameCategory game : games) {
                        SearchPostSnsAffiliationBean bean = new SearchPostSnsAffiliationBean();
                        bean.type = 2;
                        bean.gameCategory = game;
                        AffiliationPresenter.getUnionMap(presenter).put(String.valueOf(game.iGameBelongId), bean);
                    }
                }
                games = data.ptGameCategoryList;
                if (games != null && games.length > 0) {
                    for (GameCategory game : games) {
                        SearchPostSnsAffiliationBean bean = new SearchPostSnsAffiliationBean();
                        bean.type = 2;
                        bean.gameCategory = game;
                        // Only a weight above 10000 goes to the follow map: 10001 lands there,
                        // while exactly 10000 goes to the other map.
                        if (game.iRecommendWeight > 10000) {
                            AffiliationPresenter.getFollowMap(presenter).put(String.valueOf(game.iGameBelongId), bean);
                        } else {
                            AffiliationPresenter.getOtherMap(presenter).put(String.valueOf(game.iGameBelongId), bean);
                        }
                    }
                }
                // The list is rebuilt from the maps on each reply, so it holds every entry the
                // maps have kept so far, not just this page's.
                AffiliationPresenter.getAffiliationList(presenter).clear();

                // The first header (beanType 0) appears when there are union entries or an add row
                // to sit under it; with neither, the list starts at the follow group.
                if (!AffiliationPresenter.getUnionMap(presenter).isEmpty() || showAddItem) {
                    SearchPostSnsAffiliationBean sectionBean = new SearchPostSnsAffiliationBean();
                    sectionBean.type = 1;
                    sectionBean.beanType = 0;
                    AffiliationPresenter.getAffiliationList(presenter).add(sectionBean);
                }

                if (!AffiliationPresenter.getUnionMap(presenter).isEmpty()) {
                    AffiliationPresenter.getAffiliationList(presenter).addAll(AffiliationPresenter.getUnionMap(presenter).values());
                }
                if (showAddItem) {
                    SearchPostSnsAffiliationBean addBean = new SearchPostSnsAffiliationBean();
                    addBean.type = 6;
                    AffiliationPresenter.getAffiliationList(presenter).add(addBean);
                }

                // Headers with beanType 1 and 2 open the follow and other groups, and each is
                // added only when its map is non-empty.
                if (!AffiliationPresenter.getFollowMap(presenter).isEmpty()) {
                    SearchPostSnsAffiliationBean bean = new SearchPostSnsAffiliationBean();
                    bean.type = 1;
                    bean.beanType = 1;
                    AffiliationPresenter.getAffiliationList(presenter).add(bean);
                    AffiliationPresenter.getAffiliationList(presenter).addAll(AffiliationPresenter.getFollowMap(presenter).values());
                }

                if (!AffiliationPresenter.getOtherMap(presenter).isEmpty()) {
                    SearchPostSnsAffiliationBean bean = new SearchPostSnsAffiliationBean();
                    bean.type = 1;
                    bean.beanType = 2;
                    AffiliationPresenter.getAffiliationList(presenter).add(bean);
                    AffiliationPresenter.getAffiliationList(presenter).addAll(AffiliationPresenter.getOtherMap(presenter).values());
                }

                // Unless the game belong is -2, a header and a division row (type 5, beanType 4,
                // isDivision set) are built from the presenter's game belong, chat room name and
                // big head image.
                if (AffiliationPresenter.getGameBelong(presenter) != -2) {
                    SearchPostSnsAffiliationBean header = new SearchPostSnsAffiliationBean();
                    header.type = 1;
                    header.beanType = 4;
                    SearchPostSnsAffiliationBean item = new SearchPostSnsAffiliationBean();
                    item.type = 5;
                    item.beanType = 4;

                    GameCategory category = new GameCategory();
                    category.iGameBelongId = ConvertUtil.toLong(AffiliationPresenter.getGameBelong(presenter));
                    SKBuiltinString_t name = new SKBuiltinString_t();
                    name.pcBuff = AffiliationPresenter.getChatRoomName(presenter);
                    category.tDefaultName = name;
                    SKBuiltinString_t thumb = new SKBuiltinString_t();
                    thumb.pcBuff = AffiliationPresenter.getBigHeadImgUrl(presenter);
                    category.tIconThumb = thumb;
                    item.gameCategory = category;
                    item.isDivision = true;

                    // header ends up first, followed by the item
                    AffiliationPresenter.getAffiliationList(presenter).add(0, item);
                    AffiliationPresenter.getAffiliationList(presenter).add(0, header);
                }

                boolean hasMoreFollowPages = false, hasMorePages = false;
                // An unchanged follow skip resets the follow take to 0 and reports no more follow
                // pages; otherwise the new skip is stored and more pages are flagged, e.g. a
                // stored 20 and a reply of 40 give a skip of 40 and hasMoreFollowPages true.
                if (AffiliationPresenter.getFollowSkip(presenter) == data.iFollowNextSkip) {
                    AffiliationPresenter.setFollowTake(presenter, 0);
                } else {
                    AffiliationPresenter.setFollowSkip(presenter, data.iFollowNextSkip);
                    hasMoreFollowPages = true;
                }
                // The main skip flags more pages when the reply's next skip is 0 or differs from
                // the stored one; an unchanged non-zero skip, such as 30 twice, ends paging.
                if (data.iNextSkip == 0 || AffiliationPresenter.getSkip(presenter) != data.iNextSkip) {
                    AffiliationPresenter.setSkip(presenter, data.iNextSkip);
                    hasMorePages = true;
                }
                // With no listener, the list is still rebuilt but not delivered.
                if (AffiliationPresenter.getListener(presenter)!=null) {
                    AffiliationPresenter.getListener(presenter).onSearchResultLoaded(AffiliationPresenter.getAffiliationList(presenter), hasMoreFollowPages || hasMorePages);
                }
                break;
            default:
                if (AffiliationPresenter.getListener(presenter)!=null) {
                    AffiliationPresenter.getListener(presenter).onPageLoaded(code, includeDivision);
                }
                break;
        }
    }

}
