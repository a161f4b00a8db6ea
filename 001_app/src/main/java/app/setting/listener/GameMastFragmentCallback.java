/*
 * Receives results from the top-gamer presenter and applies them to the fragment's list adapter.
 * First loads and latest results replace the adapter's items, while load-more results are filtered
 * by the fragment and appended. Follow results update the matching gamer in place, post a
 * FollowEvent on the default EventBus and clear that gamer's pending selection. Errors show a
 * toast or go to the fragment's empty view and pull helper. onHasMore ends the refresh with a
 * no-more flag.
 */
package app.setting.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.setting.GameMastFragment;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.FollowEvent;

import app.account.binding.TopGamerPresenter;
import app.parse.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GameMastFragmentCallback implements TopGamerPresenter.TopGamerView {
    public final GameMastFragment activity;

    public GameMastFragmentCallback(GameMastFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onTopGamers(List<TopGamer> list) {
        GameMastFragment.getGamerAdapter(activity).setItems(list);
    }

    @Override
    public void onMoreTopGamers(List<TopGamer> list) {

        // The fragment filters the page before appending; a null or empty result appends nothing.
        List<TopGamer> newGamers = activity.filterNewGamers(list);
        if (newGamers != null && newGamers.size() > 0  ) {

            GameMastFragment.getGamerAdapter(activity).appendItems(newGamers);
        }
    }

    @Override
    public void onLatestTopGamers(List<TopGamer> list) {
        GameMastFragment.getGamerAdapter(activity).setItems(list);
        // Passing false here matches what onHasMore(true) passes, so the list is not marked as
        // having no more pages.
        activity.finishRefresh(false);
    }

    @Override
    public void onGameAssistantSet(String pcUserName, boolean isFollow) {
        activity.updateFollowState(pcUserName,isFollow);
    }

    @Override
    public void onAssistantSet(String pcUserName, long isFollow) {
        // Only the first gamer with a non-empty, equal name is changed. For example, isFollow 1
        // sets iFollowed to 1 and raises iFollowingCount by one; any other value is stored and
        // lowers the count by one.
        for (TopGamer gamer : GameMastFragment.getGamerAdapter(activity).getItems()) {
            if (!TextUtils.isEmpty(gamer.pcUserName) && gamer.pcUserName.equals(pcUserName)) {
                gamer.iFollowed = isFollow;
                if (isFollow == 1L) {
                    gamer.iFollowingCount += 1;
                } else {
                    gamer.iFollowingCount -= 1;
                }
                break;
            }
        }
        FollowEvent event = new FollowEvent();
        event.userName = pcUserName;
        event.isFollow = isFollow == 1L;
        event.action = 3346;
        EventBus.getDefault().post(event);
        // Clearing the selection after the update lets the follow button for this gamer send
        // requests again.
        GameMastFragment.getGamerAdapter(activity).removeSelection(pcUserName);
    }

    @Override
    public void onAssistantSetError(int iFollow, String pcUserName) {
        ToastUtil.showResShort(R.string.common_txt_serviceerror);
        // On failure the selection is also cleared and the list redrawn, so the row's follow
        // button can be clicked again.
        GameMastFragment.getGamerAdapter(activity).removeSelectionAndRefresh(pcUserName);
    }

    @Override
    public void onSettingGame(String gameIcon) {

    }

    @Override
    public void onLoadError(int error) {
        activity.updateEmptyView();

        if (activity.pullHelper != null) {
            activity.pullHelper.showError(error);
        }
    }

    @Override
    public void onHasMore(boolean hasMore) {
        activity.finishRefresh(!hasMore);
    }

}
