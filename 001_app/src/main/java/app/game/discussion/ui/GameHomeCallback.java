/*
 * Takes the game home data loaded through the moment-detail listener and fills the fragment's
 * sections, or reports an error. Each GameProfileHomeBean carries one section chosen by dataType:
 * 1 banners, 2 gift packs, 3 top gamers and 4 admins; other types are skipped. The pull-to-refresh
 * indicator stops first on both the load path and the error path. onMomentResult updates follow
 * states in the talent and admin lists.
 */
package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameHomeFragment;
import com.syvitia.android.fenbevo.ui.game.model.GameProfileHomeBean;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListActivity;
import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;
import com.syvitia.android.pelvobex.R;

import app.community.game.moment.MomentDetailView;
import app.error.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

// Fills the game home page with the loaded sections
public class GameHomeCallback implements MomentDetailView.MomentDetailListener {

        private final GameHomeFragment fragment;

        public GameHomeCallback(GameHomeFragment fragment) {
            this.fragment = fragment;
        }

    @Override
        public void onMomentsLoaded(List<GameProfileHomeBean> gameProfileHomeBeanList) {
            // This runs before the null check, so the indicator stops even when the list is null.
            fragment.pullRefreshLayout.refreshComplete();
            if (gameProfileHomeBeanList != null) {
                for (GameProfileHomeBean gameProfileHomeBean : gameProfileHomeBeanList) {
                    // banner
                    if (gameProfileHomeBean.dataType == 1) {
                        // An empty banner list leaves the layout as it was; this method makes it
                        // visible but never hides it.
                        if (gameProfileHomeBean.gameBannerInfoList != null && !gameProfileHomeBean.gameBannerInfoList.isEmpty()) {
                            fragment.bannerLayout.setVisibility(View.VISIBLE);
                            fragment.setBannerData(gameProfileHomeBean.gameBannerInfoList);
                        }
                    }
                    // Gift Pack
                    else if (gameProfileHomeBean.dataType == 2) {
                        if (gameProfileHomeBean.giftSimpleInfoList != null && !gameProfileHomeBean.giftSimpleInfoList.isEmpty()) {
                            fragment.giftLayout.setVisibility(View.VISIBLE);

                            // The raw list holds the views returned by createGiftView.
                            List giftList = new ArrayList<>();
                            for (final MeltaVikGiftSimpleInfo meltaVikGiftSimpleInfo : gameProfileHomeBean.giftSimpleInfoList) {
                                // The check comes before the add, so at most two views are built;
                                // for example, five gifts give two views, and the more tip shows
                                // because 5 > 2.
                                if (giftList.size() >= 2) {
                                    break;
                                }
                                giftList.add(fragment.createGiftView(meltaVikGiftSimpleInfo));

                            }
                            fragment.giftGrid.setAdapter(fragment.new ViewListAdapter(giftList));
                            fragment.giftMoreFeed.setTipAndMoreVisibility(R.string.gamepage_txt_bundle,
                                gameProfileHomeBean.giftSimpleInfoList.size() > 2);
                            // Each load replaces the earlier click listener. The activity and
                            // profileActivity are checked again when clicked, because either may
                            // be gone by then.
                            fragment.giftMoreFeed.setOnClickListener(v -> {
                                if (fragment.getSafeActivity() == null || fragment.profileActivity == null) {
                                    return;
                                }
                                NorbeRiaGameGiftListActivity.start(fragment.getSafeActivity(),
                                    fragment.gameBelongId,
                                    null, null, fragment.profileActivity.getGameName());
                            });
                        }
                    } else if (gameProfileHomeBean.dataType == 3) {
                        if (gameProfileHomeBean.topGamerList != null && !gameProfileHomeBean.topGamerList.isEmpty()) {
                            fragment.setTalentData(gameProfileHomeBean.topGamerList);
                        } else {
                            // Unlike the banner and gift sections, the talent layout is hidden
                            // when its list is null or empty.
                            fragment.talentLayout.setVisibility(View.GONE);
                        }
                    } else if (gameProfileHomeBean.dataType == 4) {
                        // The admin list is passed on as received, null included.
                        fragment.setAdminList(gameProfileHomeBean.communityAdminInfoList);
                    }
                }
            }
        }

    /**
     * Refresh also stops on failure, before the game info is shown again from the profile detail and the error toast appears.
     */
    @Override
        public void onMomentError(int error) {
            fragment.pullRefreshLayout.refreshComplete();
            fragment.refreshGameInfo();
            ErrorMessages.showErrorToast(error);
        }

    @Override
        public void onMomentResult(int error, String momentId, boolean isDelete) {
            // Error 0 means success: the same id and delete flag go to each list that exists.
            if (error == 0) {
                if (fragment.talentList != null) {
                    fragment.talentList.updateFollowState(momentId, isDelete);
                }
                if (fragment.adminInfoListView != null) {
                    fragment.adminInfoListView.setFollowState(momentId, isDelete);
                }
            } else {
                // A nonzero error only shows a toast and leaves both lists unchanged.
                ErrorMessages.showErrorToast(error);
            }
        }
}
