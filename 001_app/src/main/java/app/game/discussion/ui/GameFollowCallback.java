/*
 * Handles the results of game-detail selection for the discussion fragment. A chosen game brings
 * up a download prompt that opens a store page or URL, with blank ids filled from the fragment's
 * game details. A follow result either restores the follow button status on error or updates the
 * follow flag, fan count and per-game focus flags. Fetched game info opens the package menu. The
 * callbacks read and change the fragment's gameDetailInfo and selectedGameDetails.
 */
package app.game.discussion.ui;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.analytics.event.GameMainPageEvent;
import app.community.game.moment.GameDetailSelectView;
import app.error.ErrorMessages;
import app.ui.dialog.DialogFactory;
import app.ui.util.IntentUtils;

public class GameFollowCallback implements GameDetailSelectView.GameDetailSelectListener {

    public final GameDiscussionFragment fragment;

    public GameFollowCallback(GameDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameSelected(String pcGameId, String pcOpenUrl) {
        // No prompt without the hosting activity, which both the dialog and the store launch need.
        if (fragment.profileActivity == null) {
            return;
        }

        // Arguments take priority; fragment values only fill blanks, so a supplied id or URL is
        // never replaced.
        if (fragment.gameDetailInfo != null) {
            if (TextUtils.isEmpty(pcGameId) && !TextUtils.isEmpty(fragment.gameDetailInfo.pcOpenId)) {
                pcGameId = fragment.gameDetailInfo.pcOpenId;
            }
            if (TextUtils.isEmpty(pcOpenUrl) && !TextUtils.isEmpty(fragment.gameDetailInfo.pcOpenUrl)) {
                pcOpenUrl = fragment.gameDetailInfo.pcOpenUrl;
            }
        }

        // With neither an id nor a URL there is nothing to open, so no prompt is shown.
        if (TextUtils.isEmpty(pcGameId) && TextUtils.isEmpty(pcOpenUrl)) {
            return;
        }

        // Copied into final locals so the lambda can capture them, since the parameters were
        // reassigned above.
        final String openId = pcGameId;
        final String openUrl = pcOpenUrl;
        DialogFactory.createNoticeMessageResDialog(fragment.profileActivity
                , R.string.me_txt_tiedgame_googleplay, R.string.common_download
                , R.string.btn_cancel
                , (dialog, which) -> {
                    dialog.dismiss();
                    IntentUtils.openStoreOrUrl(fragment.profileActivity, openId, openUrl);
                    // The download event is reported only when game details exist; the store
                    // launch itself does not depend on them.
                    if (fragment.gameDetailInfo != null) {
                        GameMainPageEvent.reportDown(fragment.gameDetailInfo.iGameBelongId);
                    }
                }, null).show();
    }

    @Override
    public void onSelectResult(int errorCode, boolean isFollow, String pcGameId) {
        // On failure the button status is restored by the isFollow flag: 4 when isFollow is true,
        // 1 otherwise.
        if (errorCode != 0) {
            ErrorMessages.showErrorToast(errorCode);
            if (isFollow) {
                fragment.followButton.setStatus(4);
            } else {
                fragment.followButton.setStatus(1);
            }
        } else {
            if (fragment.gameDetailInfo == null) {
                return;
            }

            // isFollow true sets iFollowFlag to 0 and zeroes the focus flag on every selected
            // game; false sets it to 1 and marks only the first game whose id equals pcGameId.
            if (isFollow) {
                fragment.gameDetailInfo.iFollowFlag = 0;
                if (fragment.selectedGameDetails != null && !fragment.selectedGameDetails.isEmpty()) {
                    for (SelectGameDetail item : fragment.selectedGameDetails) {
                        item.setIFocusGame(0L);
                    }
                }
            } else {
                fragment.gameDetailInfo.iFollowFlag = 1;
                if (fragment.selectedGameDetails != null && !fragment.selectedGameDetails.isEmpty()) {
                    for (SelectGameDetail item : fragment.selectedGameDetails) {
                        if (!TextUtils.isEmpty(pcGameId) && pcGameId.equals(item.getPcGameId())) {
                            item.setIFocusGame(1L);
                            break;
                        }
                    }
                }
            }

            // The fan count follows the new flag, and the decrement is clamped: 5 becomes 4, but 0
            // stays 0 instead of going to -1.
            if (fragment.gameDetailInfo.iFollowFlag == 1) {
                fragment.gameDetailInfo.iFansCount += 1;
            } else {
                fragment.gameDetailInfo.iFansCount =
                        fragment.gameDetailInfo.iFansCount > 0 ?
                                fragment.gameDetailInfo.iFansCount - 1 : 0;
            }
            // When isFollow is false the presenter drops gameBelongId from its selection;
            // updateFollowState runs last so it sees the updated flag and count.
            if (!isFollow) {
                fragment.getPresenter().removeSelected(fragment.gameBelongId);
            }
            fragment.updateFollowState();
        }
    }

    @Override
    public void onGameInfo(int errorCode, GBCSimpleGameInfo gameInfo) {
        // Non-zero codes are ignored here without a toast, unlike in the follow result above.
        if (errorCode == 0) {
            fragment.showPackageMenu(gameInfo);
        }
    }
}
